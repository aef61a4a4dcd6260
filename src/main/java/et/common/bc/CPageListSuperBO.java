/*
 * Saves and pages through rows that have no head. onSave checks each delete-marked row for
 * references and stamps corp ids, then passes the whole batch to SuperDMO.billItemsControl.
 * onQuery loads the row class named in the request and pages through it. A failure returns a
 * one-element list with an ETBaseException.
 */
package et.common.bc;

import et.common.ExManagement.ETBaseException;
import et.common.ExManagement.EtExceptionDTO;
import et.common.bc.relation.RefRelationBO;
import et.common.bs.industry.SuperDMO;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;
import java.util.HashMap;

import net.sf.json.JSONObject;

public class CPageListSuperBO extends CCommonBO implements IPageListSuperBO {
	@Override
	public ArrayList<Object> onSave(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		String msg = "保存成功";
		int i = 0;
		SuperDMO dmo = new SuperDMO();
		try {
			for (i = 0; i < vos.length; i++) {
				// A row is rejected when isReferenced returns anything but "false". The message
				// gives the 1-based row number, and nothing has been written yet because all
				// checks run before billItemsControl.
				if (vos[i].getStatus() == 3) {
					String isRef = RefRelationBO.isReferenced(vos[i]
							.getTableName(), vos[i].getPrimaryKey());
					if (!isRef.equals("false")) {
						throw new BusinessException("第" + (i + 1)
								+ "行，表数据已被引用，不允许删除!");
					}
				}
				vos[i].setCorp_id();
			}
			SuperVO[] retvos = dmo.billItemsControl(vos,
					"modifyed", null);
			rets.add(retvos);
			rets.add("true");
			rets.add("操作成功");
		} catch (Exception e) {
			log.error("操作失败", e);
			EtExceptionDTO dto = new EtExceptionDTO();
			HashMap<String, String> contrainmap = new HashMap<String, String>();
			// The reported row comes from dmo.errorRow rather than i, so it points at the row on
			// which billItemsControl failed.
			dto.setRow_num(dmo.errorRow + 1);
			contrainmap.put("IDX_", "编码");
			dto.setContrainMap_info(contrainmap);
			ETBaseException ex = new ETBaseException(e, dto);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

	@Override
	public ArrayList<Object> onQuery(SuperVO[] vos, JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		try {
			String body_ClassName = (String) webInfos.get("BodyClassName");
			// BodyClassName must name a loadable class; otherwise Class.forName throws and the
			// error list is returned.
			Class<?> bodyClass = Class.forName(body_ClassName);
			Object starttmpStr = webInfos.get("start");
			startIndex = (starttmpStr == null)
					|| starttmpStr.toString().trim().equals("") ? 0 : Integer
					.parseInt(starttmpStr.toString().trim());
			tmpStr = webInfos.get("limit");
			perPage = (tmpStr == null)
					|| tmpStr.toString().trim().equals("") ? 100 : Integer
					.parseInt(tmpStr.toString().trim());
			String wherePart = webInfos.getString("SD_WherePart");
			String orderPart = webInfos.getString("SD_OrderPart");
			SuperDMO dmo = new SuperDMO();
			dmo.setWherePart(wherePart);
			dmo.setOrderPart(orderPart);
			dmo.setStartIndex(startIndex);
			dmo.setPerPage(perPage);
			// Paging depends on start alone: it is on only when start is present and non-blank.
			// With start absent and limit 20, paging stays off although perPage is 20.
			if (starttmpStr != null && starttmpStr.toString().trim().length() > 0) {
				dmo.setRollPage(true);
			}
			SuperVO[] retQuery = dmo.queryByCorp(bodyClass);
			rets.add(retQuery);
			rets.add("true");
			rets.add("查询成功");
			rets.add(dmo.totalRows);
		} catch (Exception e) {
			log.error("查询失败", e);
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}
}
