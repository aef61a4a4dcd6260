/*
 * Manages the current user's shortcut entries in the pub_fast table: adding one from the index
 * page, adding and removing in a batch from the management page, deleting by function name, and
 * listing them. Each action returns an ArrayList whose slot 0 holds data (or null, or the
 * submitted vos on some failures), slot 1 holds "true" or "false", and slot 2 holds a message;
 * onQuery adds the total row count as a fourth slot. Writes run between ETTransaction begin and
 * commit and are rolled back on any exception. checkForAddMax runs before every insert, and its
 * BusinessException message is passed back to the caller as the reply text.
 */
package et.common.bc.pub;

import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.FastDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FastVO;
import et.common.vo.pub.FuncregisterVO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.json.JSONObject;

public class CFastBO extends CCommonBO {

	/**
	 * 方法功能描述：接收用户选择的要添加到快捷方式的功能
	 * onSaveIndex作用：在index界面添加快捷方式
	 * @param vos
	 *            JSONArray前台传过来数据
	 *     webInfos
	 *            除集合外的其它动态数据集
	 * @return VOS 后台的数据集
	 *         false or true
	 *         info 返回的信息
	 *         ...  其它指定参数
	 */
	public ArrayList onSaveindex(SuperVO[] vos, JSONObject webInfos) {
		// funtext becomes the shortcut's display name; funurl is stored as fun_id and is also the
		// primary key used to look up the function registry row.
		String funtext = webInfos.getString("funtext");
		String funurl = webInfos.getString("funurl");
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();
		FastVO fastvo = new FastVO();
		SuperDMO dmo = new SuperDMO();
		ETTransaction tx = new ETTransaction();
		try {
			tx.begin();
			// 获取功能树表上的相应参数并添加到pub_fast表里面
			FuncregisterVO fvo = (FuncregisterVO) dmo.findByPrimaryKey(FuncregisterVO.class,funurl);
			fastvo.setUserandcorp_id(env.getCurrUser().getRef_userandcorp_id());
			fastvo.setFun_name(funtext);
			fastvo.setFun_id(funurl);
			fastvo.setFun_url(fvo.getFun_url());
			fastvo.setFun_code(fvo.getFun_code());
			fastvo.setTemp_var1(fvo.getFun_desc());
		    //判断快捷方式不能超过10个
			checkForAddMax(env.getCurrUser().getRef_userandcorp_id());
			dmo.insert(fastvo);
			tx.commit();
			// Slot 0 is null because the index page only needs the flag and message.
			rets.add(null);
			rets.add("true");
			rets.add("快捷方式添加成功");


		} catch (Exception e) {

			tx.rollback();

			log.error("快捷方式", e);
			rets.add(null);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if( e instanceof SQLException ) {
				// A database error that names the unique index IDX_PUBFAST_U is reported as an
				// existing shortcut; other SQL errors get a general database failure message.
				if(e.getMessage().indexOf("IDX_PUBFAST_U") != -1) {
					rets.add("已存在快捷方式！");
				}
				else {
					rets.add("数据库操作失败！");
				}
			} else {
				rets.add("快捷方式增加失败");
			}
		}
		return rets;
	}
	/**
	 * 方法功能描述：接收用户选择的要添加到快捷方式的功能
	 * onSave作用：在快捷方式管理界面添加快捷方式
	 * @param vos
	 *            JSONArray前台传过来数据
	 *     webInfos
	 *            除集合外的其它动态数据集
	 * @return VOS 后台的数据集
	 *         false or true
	 *         info 返回的信息
	 *         ...  其它指定参数
	 */
	public ArrayList onSave(SuperVO[] vos, JSONObject webInfos) {
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();
		String user_id = env.getCurrUser().getUser_id();
		String corp_id = env.getCurrUser().getCorp_id();
		String userandcorpid = env.getCurrUser().getRef_userandcorp_id();
		SuperDMO dmo = new SuperDMO();
        ETTransaction tx = new ETTransaction();
		try {
			tx.begin();
			// Each row's temp_int1 flag is compared with fast_id: "1" with an empty fast_id is a
			// newly ticked function and is inserted, and "0" with a non-empty fast_id is an
			// existing shortcut that was unticked and is deleted. Any other combination is left
			// unchanged, for example "1" with fast_id "F1".
			for (int i = 0; i < vos.length; i++) {
				if (vos[i].getAttributeValue("temp_int1").toString().equals("1")
						&& vos[i].getAttributeValue("fast_id").toString().equals("")) {
					FastVO fastvo = new FastVO();
					fastvo.setUserandcorp_id(env.getCurrUser().getRef_userandcorp_id());
					fastvo.setFun_name(vos[i].getAttributeValue("fun_name").toString());
					fastvo.setFun_url(vos[i].getAttributeValue("fun_url").toString());
					fastvo.setFun_code(vos[i].getAttributeValue("fun_code").toString());
					fastvo.setFun_id(vos[i].getAttributeValue("fun_id").toString());
				    //判断快捷方式不能超过10个
					checkForAddMax(env.getCurrUser().getRef_userandcorp_id());
					dmo.insert(fastvo);
				} else if (vos[i].getAttributeValue("temp_int1").toString().equals("0")
						&& !vos[i].getAttributeValue("fast_id").toString().equals("")) {
					SuperVO oldvo = dmo.findByPrimaryKey(FastVO.class, vos[i].getAttributeValue("fast_id").toString());
					// A shortcut is deleted only if its stored userandcorp_id matches the current
					// user's. A missing row or a mismatch is skipped without an error.
					if (oldvo != null && userandcorpid.equals(String.valueOf(oldvo.getAttributeValue("userandcorp_id")))) {
						dmo.deleteByPK(FastVO.class, vos[i].getAttributeValue("fast_id").toString());
					}
				}
			}
			tx.commit();
			// The list is reloaded after commit so that slot 0 returns the user's shortcuts as now
			// saved.
			FastDMO fastdmo = new FastDMO();
			SuperVO[] retQuery = fastdmo.findFunfast(user_id,corp_id,userandcorpid);
			rets.add(retQuery);
			rets.add("true");
			rets.add("快捷方式添加成功");
			return rets;
		} catch (Exception e) {
			tx.rollback();
			log.error("快捷方式", e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else {
				rets.add("快捷方式增加失败");
			}
		}
		return rets;
	}
	/**
	 * 方法功能描述：接收用户选择的要删除的快捷方式的功能
	 * funtext 为所要操作的功能名称
	 *onDelete为快捷方式管理界面删除功能的响应函数
	 * @param vos
	 *            JSONArray前台传过来数据
	 *     webInfos
	 *            除集合外的其它动态数据集
	 * @return VOS 后台的数据集
	 *         false or true
	 *         info 返回的信息
	 *         ...  其它指定参数
	 */
    public ArrayList onDelete(SuperVO[] vos, JSONObject webInfos) {
		String funtext = webInfos.getString("funtext");//所要删除的功能名称
		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();


		FastDMO dmo = new FastDMO();
        ETTransaction tx = new ETTransaction();
		try {
			tx.begin();
			// The shortcut is matched by function name together with the userandcorp id taken from
			// the login environment.
			dmo.deleteFast(funtext,env.getCurrUser().getRef_userandcorp_id());//通过ref_userandcorp_id绑定人员信息，在登陆获取的信息中获取
			tx.commit();
			rets.add(null);
			rets.add("true");
			rets.add("快捷方式删除成功");
		} catch (Exception e) {
			tx.rollback();

			log.error("快捷方式", e);
			rets.add(null);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else {
				rets.add("快捷方式删除失败");
			}
		}
		return rets;
	}

	/**
	 * 方法功能描述：查询快捷方式中的所有功能
	 * onQuery为快捷方式管理界面查询当前用户的快捷方式
	 * @param vos
	 *            JSONArray前台传过来数据
	 *     webInfos
	 *            除集合外的其它动态数据集
	 * @return VOS 后台的数据集
	 *         false or true
	 *         info 返回的信息
	 *         ...  其它指定参数
	 */
	public ArrayList onQuery(SuperVO[] vos, JSONObject webInfos) {

		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList rets = new ArrayList();
		// 翻页信息
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		try {
			tmpStr = webInfos.get("start");
			// A missing or blank start becomes 0 and a missing or blank limit becomes 100, while
			// "20" parses to 20. A non-numeric value throws and leads to the "false" reply.
			startIndex = (tmpStr==null||tmpStr.toString().trim().equals(""))?0:Integer.parseInt(tmpStr.toString().trim());
			tmpStr = webInfos.get("limit");
			perPage = (tmpStr==null||tmpStr.toString().trim().equals(""))?100:Integer.parseInt(tmpStr.toString().trim());

			String user_id = env.getCurrUser().getUser_id();
			String corp_id = env.getCurrUser().getCorp_id();
			String userandcorpid = env.getCurrUser().getRef_userandcorp_id();
			FastDMO dmo = new FastDMO();
			SuperVO[] retQuery = dmo.findFunfast(user_id,corp_id,userandcorpid);

			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			// totalRows is read from the same FastDMO after findFunfast has filled it.
			rets.add(dmo.totalRows);
		} catch (Exception e) {
			log.error("查询失败", e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else {
				rets.add("查询失败");
			}
		}
		return rets;
	}
	/**
	 * 判断快捷方式是否超过十个
	 * @param userandcorp_id
	 * @throws Exception
	 */
	public void checkForAddMax(String userandcorp_id) throws Exception {
		SuperDMO dmo = new SuperDMO();
        try {
        	// Counts the pub_fast rows for this userandcorp id. With 9 rows the check passes and
        	// the insert makes 10; the next call sees 10 and throws BusinessException.
        	dmo.execute(new StringBuilder().append("select count(fun_name) from pub_fast where ")
				.append(" userandcorp_id = '").append(userandcorp_id).append("' ").toString());

			ResultSet rs = dmo.getQueryResult();

			if (rs.next()) {
				int temp = rs.getInt(1);
				if (temp >= 10) {
					throw new BusinessException("快捷方式数量已达到上限！");
				}
			}
        } finally {
            // The DMO is closed even when the limit exception is thrown.
            dmo.close();
        }

	}

}
