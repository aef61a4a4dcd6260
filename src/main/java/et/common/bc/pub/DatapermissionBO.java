/*
 * Saves and pages DatapermissionVO records. onSave applies each VO by its status code in one
 * transaction, then runs onQuerySub before committing, so the reply carries the refreshed page.
 * onQuery only wraps onQuerySub. On success both reply [rows, "true", message, totalRows]; on
 * failure they reply [vos, "false", message] with no total. onQuerySub reads paging, filter and
 * order keys from webInfos and passes every error to its caller.
 */
package et.common.bc.pub;

import et.common.bc.CPageListSuperBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.pub.DatapermissionVO;

import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.json.JSONObject;

public class DatapermissionBO extends CPageListSuperBO{

	@Override
	public ArrayList<Object> onSave(SuperVO[] vos, JSONObject webInfos) {

		ArrayList<Object> rets = new ArrayList<Object>();

		DatapermissionVO vo = null;
		SuperDMO dmo = new SuperDMO();

		// i is declared outside the loop so the catch can name the failing row: an error on vos[2]
		// reports row 3.
		int i = 0;
		//开启事务
		ETTransaction tx = new ETTransaction();

		try {
			//开启事务
			tx.begin();

			for (i = 0; i < vos.length; i++) {
				vo = (DatapermissionVO)vos[i];

				// Status 2 inserts, 1 updates and 3 deletes. Any other status writes nothing.
				if (vos[i].getStatus() == 2) {
                    //新增
					dmo.insert(vo);
				} else if (vos[i].getStatus() == 1) {
                    //修改
					dmo.update(vo);
				} else if (vos[i].getStatus() == 3) {
                    //删除
					dmo.delete(vo);
				}
			}
            // The query runs before commit. An exception here reaches the catch, which rolls back
            // the writes above as well.
            ArrayList<Object> rsList=this.onQuerySub(vos, webInfos);
            
			rets.add(rsList.get(0));
			rets.add("true");
			rets.add("保存成功");
			
			rets.add(rsList.get(1));
			//提交事务
			tx.commit();
			

			return rets;

		} catch (Exception e) {
			//回滚事务
			tx.rollback();
			log.error("保存失败", e);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if (e instanceof SQLException) {
				// A message naming IDX_PUB_LANGUAGE gets the duplicate-language-name text; any
				// other SQLException gets a generic database-failure text with the row number.
				if (e.getMessage().indexOf("IDX_PUB_LANGUAGE") != -1) {
					rets.add("第" + (i + 1) + "行，语言名称重复！");
				} else {
					rets.add("第" + (i + 1) + "行，数据库操作失败！");
				}
			} else {
				rets.add("保存失败");
			}
		}

		return rets;

	}
	
	@Override
	public ArrayList<Object> onQuery(SuperVO[] vos, JSONObject webInfos) {

		ArrayList<Object> rets = new ArrayList<Object>();

		try {
            ArrayList<Object> rsList=this.onQuerySub(vos, webInfos);
            
			rets.add(rsList.get(0));
			rets.add("true");
			rets.add("查询成功");
			
			rets.add(rsList.get(1));
			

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
	
	public ArrayList<Object> onQuerySub(SuperVO[] vos, JSONObject webInfos) throws Exception {

		ClientEnvironment env = ConfigKeyControl.getEnv();
		ArrayList<Object> rets = new ArrayList<Object>();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		SuperVO[] retQuery = null;
		try {

			tmpStr = webInfos.get("start");

			// A missing or blank start means offset 0, and a missing or blank limit means 100
			// rows. Text such as " 40 " is trimmed to 40. A non-numeric value makes parseInt
			// throw, and that exception goes to the caller.
			if (tmpStr != null && !tmpStr.toString().trim().equals("")) {
				startIndex = Integer.parseInt(tmpStr.toString().trim());
			} else {
				startIndex = 0;
			}

			tmpStr = webInfos.get("limit");

			if (tmpStr != null && !tmpStr.toString().trim().equals("")) {
				perPage = Integer.parseInt(tmpStr.toString().trim());
			} else {
				perPage = 100;
			}

			String wherePart = webInfos.getString("SD_WherePart");
			// An empty filter becomes "1=1", so the query always receives a condition.
			if (wherePart == null || wherePart .length()==0) {
				wherePart = "1=1";
			}
			// Outside group mode the filter is wrapped, for example "a=1 or b=2" becomes "(a=1 or
			// b=2) ".
			if (!env.isJiTuan()) {
				wherePart = "(" + wherePart + ") ";
			}
			String orderPart = webInfos.getString("SD_OrderPart");

			SuperDMO dmo = new SuperDMO();

			dmo.setStartIndex(startIndex);
			dmo.setPerPage(perPage);
			dmo.setWherePart(wherePart);
			dmo.setOrderPart(orderPart);
			dmo.setRollPage(true);

			retQuery = dmo.queryBySQL(DatapermissionVO.class);

			rets.add(retQuery);
			// totalRows is read from the DMO after queryBySQL with paging turned on, and is
			// returned as the second element.
			rets.add(dmo.totalRows);

			

			return rets;


		} catch (Exception e) {
			// The exception is rethrown unchanged, so onSave rolls back and onQuery maps the
			// message.
			throw e;
		}
	}
}
