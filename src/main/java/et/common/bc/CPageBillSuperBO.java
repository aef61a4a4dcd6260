/*
 * Base for bill objects that have a head row and body rows. onSave writes the head and its bodies
 * in one transaction, onQuery pages through head rows, and findBodyVosByHpk and onToCard load the
 * bodies of one head. Each method returns its data followed by "true" and a message, or on any
 * exception a one-element list with an ETBaseException.
 */
package et.common.bc;

import et.common.ExManagement.ETBaseException;
import et.common.bc.bill.BillCodeBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.SuperVO;

import java.util.ArrayList;

import net.sf.json.JSONObject;

public abstract class CPageBillSuperBO extends CCommonBO implements
		IPageBillSuperBO {
	/**
	 * hvoClass is the head type onQuery pages over; bvoClass and bodyOrderPart give the body type
	 * and its ordering for the body lookups. This class reads these fields but never assigns them.
	 */
	protected Class<?> hvoClass;
	protected Class<?> bvoClass;
	protected String bodyOrderPart;

	@Override
	public ArrayList<Object> onSave(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		int i = 0;
		String msg = "保存成功";
		SuperDMO dmo = new SuperDMO();
		SuperDMO bdmo = new SuperDMO();
		ETTransaction tx = new ETTransaction();
		try {
			headvo.setCorp_id();
			int headStatus = headvo.getStatus();
			// Corp ids are stamped on body rows only for insert (2) and update (1); a delete (3)
			// only touches the head.
			if ((headStatus == 2)
					|| (headStatus == 1)) {
				for (i = 0; vos != null && i < vos.length; i++) {
					vos[i].setCorp_id();
				}
			}
			SuperVO retheadvo = null;
			SuperVO[] retvos = null;
			String headPK = null;
			tx.begin();
			if (headStatus == 2) {
				ClientEnvironment env = ConfigKeyControl.getEnv();
				// 表头附录字段值设置
				headvo.setAttributeValue("billstate", new Integer(0));// 设置单据状态为编辑状态
				headvo.setAttributeValue("maker_id", env.getCurrUser()
						.getPrimaryKey());// 设置制单人
				headvo.setAttributeValue("make_date", env.getCurrDate()
						.toString());// 设置制单日期
				// 如果字段中包含BILLCODE并且值为空时，自动赋单号
				boolean haveBillcode = false;
				String fieldnames[] = headvo.getAttributeNames();
				for (int x = 0; x < fieldnames.length; x++) {
					if (fieldnames[x].trim().equals("billcode")) {
						haveBillcode = true;
						break;
					}
				}
				// A billcode is generated only when the head has a billcode attribute (names are
				// trimmed before comparing) and its value is null or blank, so a code the user
				// entered is kept.
				if (haveBillcode) {					
					Object billcode = headvo.getAttributeValue("billcode");
					if (billcode == null
							|| billcode.toString().trim().length() == 0) {
						headvo
								.setAttributeValue("billcode", BillCodeBO
										.getBillCodeRuleByTransaction(headvo
												.getTableName(), env
												.getCurrDate()));
					}
				}				
				// 表体附录字段值设置
				for (i = 0; vos != null && i < vos.length; i++) {
					vos[i].setAttributeValue("billstate", new Integer(0));// 设置单据状态为编辑状态
				}
				// 保存数据
				headPK = dmo.insert(headvo);
				// The head is inserted first because its new key links the added body rows; it is
				// then re-read so the returned copy matches the stored row.
				retvos = bdmo.billItemsControl(vos, "added",
						headPK);
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(),
						headPK);
			} else if (headStatus == 1) {
				// 表体附录字段值设置
				for (i = 0; vos != null && i < vos.length; i++) {
					// Only body rows marked for insert get edit state 0; other body rows keep
					// their billstate.
					if (vos[i].getStatus() == 2) {
						vos[i].setAttributeValue("billstate", new Integer(0));// 设置单据状态为编辑状态
					}
				}
				// 保存表头
				dmo.update(headvo);
				// 表体处理
				headPK = headvo.getPrimaryKey();
				// 保存表体数据
				retvos = bdmo.billItemsControl(vos, "modifyed",
						headPK);
				// 返回数据
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(),
						headPK);
			} else if (headStatus == 3) {
				// A delete removes only the head through dmo and returns null head and body. A
				// status outside 1, 2 and 3 commits without writing and returns nulls with the
				// save message.
				msg = "删除成功";
				// 表头数据处理
				dmo.delete(headvo);
				// 返回数据
				retheadvo = null;
				retvos = null;
			}
			tx.commit();
			rets.add(retheadvo);
			rets.add(retvos);
			rets.add("true");
			rets.add(msg);
		} catch (Exception e) {
			tx.rollback();
			log.error("保存失败", e);
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

	@Override
	public ArrayList<Object> onQuery(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		try {
			tmpStr = webInfos.get("start");
			// A missing or blank start means 0 and a missing or blank limit means 100; a
			// non-numeric value throws NumberFormatException, which the catch turns into the error
			// list.
			startIndex = (tmpStr == null)
					|| tmpStr.toString().trim().equals("") ? 0 : Integer
					.parseInt(tmpStr.toString().trim());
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
			// Paging is switched on whether or not start was sent.
			dmo.setRollPage(true);
			SuperVO[] retvos = dmo.queryByCorp(hvoClass);
			rets.add(retvos);
			// The null fills the body slot so that totalRows comes fifth, after the head rows, the
			// flag and the message.
			rets.add(null);
			rets.add("true");
			rets.add("查询成功");
			rets.add(new Integer(dmo.totalRows));
		} catch (Exception e) {
			log.error("查询失败", e);
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

	@Override
	public ArrayList<Object> findBodyVosByHpk(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			String headPK = headvo.getPrimaryKey();
			SuperDMO bdmo = new SuperDMO();
			bdmo.setOrderPart(this.bodyOrderPart);
			SuperVO[] retvos = bdmo.findItemsForHeader(bvoClass, headPK);
			// The incoming head is echoed back unchanged; only the body rows are read, using its
			// primary key and bodyOrderPart.
			rets.add(headvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("查询成功");
			rets.add(new Integer(bdmo.totalRows));
		} catch (Exception e) {
			log.error("查询失败", e);
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

	@Override
	public ArrayList<Object> onToCard(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			String headpk = headvo.getPrimaryKey();
			SuperDMO dmo = new SuperDMO();
			// Unlike findBodyVosByHpk, this re-reads the head from storage and appends no total
			// row count.
			SuperVO retheadvo = dmo.findByPrimaryKey(headvo
					.getClass(), headpk);
			dmo.setOrderPart(this.bodyOrderPart);
			SuperVO[] retvos = dmo.findItemsForHeader(bvoClass, headpk);
			rets.add(retheadvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("切换卡片查询成功");
		} catch (Exception e) {
			log.error("切换卡片查询失败", e);
			ETBaseException ex = new ETBaseException(e);
			ArrayList<Object> exrets = new ArrayList<Object>();
			exrets.add(ex);
			return exrets;
		}
		return rets;
	}

}
