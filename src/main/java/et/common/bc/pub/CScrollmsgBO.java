/*
 * Runs a generic query whose value-object class comes by name from "BodyClassName" and is loaded
 * through reflection. The SD_WherePart and SD_OrderPart texts are set on a SuperDMO before
 * queryBySQL runs. On success the reply holds the rows, "true", a message and the DMO's totalRows.
 */
package et.common.bc.pub;

import et.common.bc.CCommonBO;
import et.common.bs.industry.SuperDMO;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public class CScrollmsgBO extends CCommonBO {

	/**
	 * 方法功能描述：查询公告信息
	 * 参数含义：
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
		ArrayList rets = new ArrayList();


		try {
			String body_ClassName = (String) webInfos.get("BodyClassName");
			// An unknown class name throws ClassNotFoundException, which the catch below turns
			// into a "false" reply.
			Class bodyClass = Class.forName(body_ClassName);
			String wherePart = webInfos.getString("SD_WherePart");
			String orderPart = webInfos.getString("SD_OrderPart");
			SuperDMO dmo = new SuperDMO();
			dmo.setWherePart(wherePart);
			dmo.setOrderPart(orderPart);
			SuperVO[] retQuery = dmo.queryBySQL(bodyClass);
			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			rets.add(dmo.totalRows);
		} catch (Exception e) {
			log.error("查询失败", e);
			// On failure the submitted vos are sent back in slot 0 in place of query results.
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
	
	
}
