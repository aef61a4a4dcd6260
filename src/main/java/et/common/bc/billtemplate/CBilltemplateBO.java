/*
 * Saves and loads bill templates made of a header, body rows and a per-row sub-record, and
 * regenerates the template's JavaScript after each header insert or modify. onSave runs inside an
 * ETTransaction, so a failure while writing the JS rolls back its database writes. The other
 * methods use a SuperDMO without a transaction. Each method returns a list of the header, the body
 * array, a "true"/"false" flag and a message, and ifsaveOrcheck adds the total row count. On
 * failure the caller's own header and rows are handed back.
 */
package et.common.bc.billtemplate;

import et.common.bc.CPageBillSuperBO;
import et.common.bc.bill.BillCodeBO;
import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.servlet.ConfigKeyControl;
import et.common.transaction.ETTransaction;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;
import et.common.vo.billtemplate.BilltemplateVO;
import et.common.vo.billtemplate.BilltemplatebVO;
import et.common.vo.billtemplate.BilltemplatebbVO;

import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.json.JSONObject;

public class CBilltemplateBO extends CPageBillSuperBO implements IBilltemplateBO {

	/**
	 * Gives the base class the header and body VO classes and show_sort as the body ordering part.
	 * onBToBbCard reads hvoClass and bvoClass back.
	 */
	public CBilltemplateBO() {
		hvoClass = BilltemplateVO.class;
		bvoClass = BilltemplatebVO.class;
		bodyOrderPart = "show_sort";
	}

	/*
	 * 保存单据模板表头及表体,并生成模板js
	 */
	@Override
	public ArrayList<Object> onSave(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {

		ArrayList<Object> rets = new ArrayList<Object>();
		int i = 0;
		SuperDMO dmo = new SuperDMO();
		SuperDMO bdmo = new SuperDMO();
		ETTransaction tx = new ETTransaction();
		try {
			TemplateBO bo = new TemplateBO();

			// The header's corp_id is filled only when it is blank. Body rows are stamped for
			// insert and modify only, because the delete branch does not touch them.
			if (headvo.getAttributeValue("corp_id") == null
					|| headvo.getAttributeValue("corp_id").equals("")) {
				headvo.setCorp_id();
			}
			int headStatus = headvo.getStatus();
			// 2:新增 1:修改 3:删除
			if (headStatus == 2 || headStatus == 1) {
				for (i = 0; vos != null && i < vos.length; i++) {
					vos[i].setCorp_id();
				}
			}
			SuperVO retheadvo = null;
			SuperVO[] retvos = null;
			String headPK = null;

			tx.begin();
			// real_path is read after tx.begin, so a missing value fails inside the try and is
			// reported as a failed save.
			String rootpath = webInfos.get("real_path").toString();
			if (headStatus == 2) {
				ClientEnvironment env = ConfigKeyControl.getEnv();
				headvo.setAttributeValue("billstate", new Integer(0));
				headvo.setAttributeValue("maker_id", env.getCurrUser()
						.getPrimaryKey());
				headvo.setAttributeValue("make_date", env.getCurrDate()
						.toString());

				// 设置表头单据号
				// 判断表头是否有单据号字段
				boolean haveBillcode = false;
				// billcode is assigned only when the header has that field and it is blank or
				// whitespace, so a code the user entered is kept.
				String[] fieldnames = headvo.getAttributeNames();
				for (int x = 0; x < fieldnames.length; x++) {
					if (fieldnames[x].trim().equals("billcode")) {
						haveBillcode = true;
						break;
					}
				}
				if (haveBillcode) {
					Object billcode = headvo.getAttributeValue("billcode");
					if (billcode == null
							|| billcode.toString().trim().length() == 0) {
						headvo.setAttributeValue(
								"billcode",
								BillCodeBO.getBillCodeRuleByTransaction(headvo
										.getTableName(), env.getCurrDate()));
					}
				}
				for (i = 0; vos != null && i < vos.length; i++) {
					vos[i].setAttributeValue("billstate", new Integer(0));
				}
				// The header is inserted first so its key can link the body rows. The stored
				// header is then re-read from the database and returned.
				headPK = dmo.insert(headvo);
				retvos = bdmo.billItemsControl(vos, "added", headPK);
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(), headPK); // 找出插入的表头对象
			} else if (headStatus == 1) {
				// On modify, only newly added rows (status 2) get billstate 0, and existing rows
				// keep their state.
				for (i = 0; vos != null && i < vos.length; i++) {
					if (vos[i].getStatus() == 2) {
						vos[i].setAttributeValue("billstate", new Integer(0));
					}
				}
				dmo.update(headvo);
				headPK = headvo.getPrimaryKey();
				retvos = bdmo.billItemsControl(vos, "modifyed", headPK);
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(), headPK); // 找出修改后的表头对象
			} else if (headStatus == 3) {
				// Only the header is deleted here, and null is returned for both the header and
				// the rows.
				dmo.delete(headvo);
				retheadvo = null;
				retvos = null;
			}
			// 插入或更新数据时写单据模板js
			if (headStatus == 1 || headStatus == 2) {
				// template_type picks the generator: 0 or 2 writes single JS files, 1 writes multi
				// files, and any other value writes none. The value must parse as an integer or
				// the save fails and rolls back.
				Integer billtype = Integer.parseInt(headvo.getAttributeValue(
						"template_type").toString());
				if (billtype == 0
						|| billtype == 2) {// 生成js
					bo.WriterJSfiles(retheadvo.getAttributeValue(
							"template_code").toString(), rootpath);
				}
				if (billtype == 1) {
					bo.WriterMutiJSfiles(retheadvo.getAttributeValue(
							"template_code").toString(), rootpath);
				}
			}
			tx.commit();
			rets.add(retheadvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {
			e.printStackTrace();
			tx.rollback();
			log.error("保存失败", e);
			rets.add(headvo);
			rets.add(vos);
			rets.add("false");
			// The message depends on the exception type: a BusinessException's own text, a fixed
			// database message for SQLException, and the generic text for anything else.
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if (e instanceof SQLException) {
				rets.add("数据库操作失败！");
			} else {
				rets.add("保存失败");
			}
		}
		return rets;
	}

	/*
	 * 单据表体子表的操作
	 */
	@Override
	public ArrayList<Object> onSaveBb(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		SuperDMO dmo = new SuperDMO();
		try {
			// Unlike onSave, this overwrites corp_id even when it is already set. Only the header
			// VO is written, and vos comes back as null on success. An unrecognized status writes
			// nothing but still reports success.
			headvo.setCorp_id();
			int headStatus = headvo.getStatus();
			SuperVO retheadvo = null;
			SuperVO[] retvos = null;
			String headPK = null;

			if (headStatus == 2) {
				headPK = dmo.insert(headvo);
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(), headPK); // 找出插入的表头对象
			} else if (headStatus == 1) {
				dmo.update(headvo);
				headPK = headvo.getPrimaryKey();
				retheadvo = dmo.findByPrimaryKey(headvo.getClass(), headPK); // 找出修改后的表头对象
			} else if (headStatus == 3) {
				dmo.delete(headvo);
				retheadvo = null;
				retvos = null;
			}

			rets.add(retheadvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("保存成功");
		} catch (Exception e) {

			log.error("保存失败", e);
			rets.add(headvo);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else if (e instanceof SQLException) {
				rets.add("数据库操作失败！");
			} else {
				rets.add("保存失败");
			}
		}
		return rets;
	}

	/*
	 * 判断走保存还是走查询
	 */
	@Override
	public ArrayList<Object> ifsaveOrcheck(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		int startIndex = -1;
		int perPage = -1;
		Object tmpStr = null;
		try {
			tmpStr = webInfos.get("start");
			// A blank or missing start or limit defaults to 0 or 100. A non-numeric value throws
			// and is reported as a failed query.
			startIndex = ((tmpStr != null && !(tmpStr.toString().trim()
					.equals(""))) ? Integer.parseInt(tmpStr.toString().trim())
					: 0);
			tmpStr = webInfos.get("limit");
			perPage = ((tmpStr != null && !(tmpStr.toString().trim()
					.equals(""))) ? Integer.parseInt(tmpStr.toString().trim())
					: 100);
			String headPK = webInfos.get("bodyrow_id").toString();
			SuperDMO bdmo = new SuperDMO();
			bdmo.setStartIndex(startIndex);
			bdmo.setPerPage(perPage);
			SuperVO[] retvos = new SuperVO[1];
			// Loads the sub-records of the body row. When none are found, a fresh BilltemplatebbVO
			// marked new (2) is returned. Otherwise the first record is returned marked modified
			// (1), so the next save inserts or updates accordingly.
			SuperVO[] tevos = bdmo.findItemsForHeader(
					BilltemplatebbVO.class, headPK);
			if (tevos == null) {
				retvos[0] = new BilltemplatebbVO();
				retvos[0].setStatus(2);
			} else {
				retvos[0] = tevos[0];
				retvos[0].setStatus(1);
			}
			rets.add(headvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("查询成功");
			// totalRows is read from the paging DMO after the query has run.
			rets.add(new Integer(bdmo.totalRows));
		} catch (Exception e) {

			log.error("查询失败", e);
			rets.add(headvo);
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

	// 用于切换卡片时,进行查询主子表数据
	@Override
	public ArrayList<Object> onBToBbCard(SuperVO headvo, SuperVO[] vos,
			JSONObject webInfos) {
		ArrayList<Object> rets = new ArrayList<Object>();
		try {
			// headvo must carry a primary key. The load uses hvoClass and bvoClass from the
			// constructor, not headvo's runtime class.
			String headpk = headvo.getPrimaryKey();
			SuperDMO dmo = new SuperDMO();
			// 找出当前单据的表头对象(卡片显示加载)
			SuperVO retheadvo = dmo.findByPrimaryKey(hvoClass,
					headpk);
			// 找出表头对应的所有表体对象
			SuperVO[] retvos = dmo.findItemsForHeader(bvoClass,headpk);
			rets.add(retheadvo);
			rets.add(retvos);
			rets.add("true");
			rets.add("切换卡片查询成功");
		} catch (Exception e) {
			log.error("切换卡片查询失败", e);
			rets.add(headvo);
			rets.add(vos);
			rets.add("false");
			if (e instanceof BusinessException) {
				rets.add(e.getMessage());
			} else {
				rets.add("切换卡片查询失败");
			}
		}
		return rets;
	}

}
