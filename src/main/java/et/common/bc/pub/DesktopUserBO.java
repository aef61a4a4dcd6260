/*
 * Serves the session user's desktop data: their own user row, their groups, their root, widget and
 * child functions, and a change to their own password. onQuery filters users by the session user
 * id, and the group and function queries delegate to DesktopUserDMO and append its totalRows.
 * onSaveInfo checks that each VO belongs to the session user, stores a UnixCrypt hash of the new
 * password, resets state and error_times, updates the rows in one transaction and then rereads the
 * user. onQuery and onSaveInfo report failure as a one-element list holding an ETBaseException;
 * the other methods return [vos, "false", message].
 */
package et.common.bc.pub;

import et.common.ExManagement.ETBaseException;
import et.common.ExManagement.EtExceptionDTO;
import et.common.bc.CCommonBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.DesktopUserDMO;
import et.common.security.UnixCrypt;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.GroupVO;
import et.common.vo.pub.UserVO;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

public class DesktopUserBO extends CCommonBO {
	
	public ArrayList onQuery(SuperVO[] vos, JSONObject webInfos) {

		ClientEnvironment env = ConfigKeyControl.getEnv();

		ArrayList rets = new ArrayList();

		try {

			// The filter comes only from the session, so vos and webInfos are ignored and the
			// reply holds at most the current user's row.
			String wherePart = " pub_user.user_id='" + env.getCurrUser().getUser_id() + "'";

			SuperDMO dmo = new SuperDMO();

			dmo.setWherePart(wherePart);
			SuperVO[] retQuery = dmo.queryBySQL(UserVO.class);
			
			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");

			return rets;

		} catch (Exception e) {

			ETBaseException ex = new ETBaseException(e);
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
		}

	}
	public ArrayList onQueryGroups(SuperVO[] vos, JSONObject webInfos) {

		ArrayList rets = new ArrayList();

		ConfigKeyControl.getEnv();

		try {
			
			DesktopUserDMO udmo = new DesktopUserDMO();
			
			GroupVO[] retQuery = udmo.getUserGroups();

			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			// The fourth element is the row count the DMO recorded during the query.
			rets.add(udmo.totalRows);

			return rets;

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
	
	public ArrayList onQueryRootFuns(SuperVO[] vos, JSONObject webInfos) {

		ArrayList rets = new ArrayList();

		ConfigKeyControl.getEnv();

		try {
			
			DesktopUserDMO udmo = new DesktopUserDMO();
			
			FuncregisterVO[] retQuery = udmo.getUserRootFuns();

			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			rets.add(udmo.totalRows);

			return rets;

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
	
	public ArrayList<Object> onQueryWidget(SuperVO[] vos, JSONObject webInfos) {

		ArrayList<Object> rets = new ArrayList<Object>();

		try {

			DesktopUserDMO udmo = new DesktopUserDMO();
			
			FuncregisterVO[] retQuery = udmo.getUserWidgetFuns();

			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			rets.add(udmo.totalRows);

			return rets;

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
	
	public ArrayList onQueryChildFuns(SuperVO[] vos, JSONObject webInfos) {

		ArrayList rets = new ArrayList();

		ConfigKeyControl.getEnv();

		// fun_code is read before the try, so an exception from getString leaves the method
		// instead of becoming the [vos, "false", message] reply.
		String fun_code = webInfos.getString("fun_code");

		try {
			
			DesktopUserDMO udmo = new DesktopUserDMO();
			
			FuncregisterVO[] retQuery = udmo.getUserChildFuns(fun_code);

			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");

			rets.add(udmo.totalRows);

			return rets;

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
	
	
	//通共使用的用户信息修改
	public ArrayList onSaveInfo(SuperVO[] vos, JSONObject webInfos) {
		
		SuperDMO dmo = new SuperDMO();
		ClientEnvironment env = ConfigKeyControl.getEnv();

		ArrayList rets = new ArrayList();
		ETTransaction tx = new ETTransaction();

		try {

			//开启事务
			tx.begin();
			
			for (int i = 0; i < vos.length; i++) {
				// String.valueOf on both sides lets an Integer 5 match a String "5". A null on
				// either side compares as "null" instead of throwing.
				if (!String.valueOf(env.getCurrUser().getUser_id()).equals(String.valueOf(vos[i].getAttributeValue("user_id")))) {
					// One foreign user id aborts the whole batch, and the rollback undoes the
					// updates already made in this call.
					throw new Exception("只能修改当前用户的信息");
				}
				// A missing ref_new_password makes toString throw, which leads to rollback and the
				// exception reply.
				String password = vos[i].getAttributeValue("ref_new_password").toString();
				vos[i].setAttributeValue("user_password", UnixCrypt.crypt(password));
				// Every password change through this method also sets state and error_times back
				// to 0.
				vos[i].setAttributeValue("state", 0);
				vos[i].setAttributeValue("error_times", 0);
				
				dmo.update(vos[i]);
			}
			tx.commit();
			
			// The reread runs after commit, so the reply shows the stored hash and the reset
			// fields.
			String wherePart = " pub_user.user_id='" + env.getCurrUser().getUser_id() + "'";
			dmo.setWherePart(wherePart);
			
			vos =dmo.queryBySQL(UserVO.class);
			
			rets.add(vos);
			rets.add("true");
			rets.add("操作成功");
			return rets;
			
		} catch (Exception e) {
			//回滚事务
			tx.rollback();
			
			EtExceptionDTO dto = new EtExceptionDTO();
			
			HashMap<String, String> contrainmap = new HashMap<String, String>();
			
			dto.setRow_num(1);
			
			// These map unique-index names to field labels so ETBaseException can describe a
			// clash. The row number is fixed at 1.
			contrainmap.put("IDX_USEDIMEN","人员关联");
			contrainmap.put("IDX_USERSAAS_USERCODE","用户编码");
			
			dto.setContrainMap_info(contrainmap);
			
			ETBaseException ex = new ETBaseException(e,dto);
			
			ArrayList<Exception> exrets = new ArrayList<Exception>();
			exrets.add(ex);
			return exrets;
			
		}			
		
	}


}
