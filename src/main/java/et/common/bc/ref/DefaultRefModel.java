/*
 * Configures an AbstractRefModel from the pub_reftable row and pub_refcolumn rows of one reference
 * node name. The constructor loads the table row and its columns, maps the column flags onto field
 * codes and names, hidden, blur, key and tree fields, then calls init(). When no definition is
 * found, or loading or mapping throws, it returns before init() and leaves the table name unset.
 */
package et.common.bc.ref;

import et.common.bs.ref.RefDMO;
import et.common.vo.lang.UFBoolean;
import et.common.vo.ref.RefcolumnVO;
import et.common.vo.ref.ReftableVO;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 通用参照模型：按参照名称（refnodename）从参照定义表 pub_reftable / pub_refcolumn 加载定义并取数。
 * 未找到定义时 getTableName() 为 null。
 * 字段名以 treecode（或 tree_code）结尾的列作为树编码列，有此列时为树型参照。
 */
public class DefaultRefModel extends AbstractRefModel {

	public DefaultRefModel(String refNodeName, String refByKey, String blurValue) {
		setRefNodeName(refNodeName);
		setRefByKey(refByKey);
		// Blank blur values are ignored; others are stored trimmed.
		if (blurValue != null && blurValue.trim().length() > 0)
			setBlurValue(blurValue.trim());
		try {
			ReftableVO tvo = loadDefine(refNodeName);
			if (tvo == null)
				return;
			applyDefine(tvo);
		} catch (Exception e) {
			// Errors are printed and swallowed, so construction never fails; callers see it only
			// through the unset table name.
			e.printStackTrace();
			return;
		}
		init();
		// Guarantees a non-null, empty selection after init.
		if (getSelectedData() == null)
			setSelectedData(new Vector<Vector<String>>());
	}

	/**
	 * 读取参照定义（表及其字段）
	 */
	private ReftableVO loadDefine(String refNodeName) throws Exception {
		if (refNodeName == null)
			return null;
		RefDMO dmo = new RefDMO();
		dmo.addParams(refNodeName);
		// Only the first matching row is used if several share the name.
		Vector<Vector<String>> rows = dmo.queryMain("select pk_reftable, refnodename, tablename, wherepart, defaultfieldcount, pk_corp from pub_reftable where refnodename = ?");
		if (rows == null || rows.size() == 0)
			return null;
		Vector<String> r = rows.get(0);
		ReftableVO tvo = new ReftableVO(r.get(0));
		tvo.setRefnodename(r.get(1));
		tvo.setTablename(r.get(2));
		tvo.setWherepart(r.get(3));
		// Numeric columns arrive as strings; a non-numeric value makes Integer.valueOf throw,
		// which the constructor catches.
		tvo.setDefaultfieldcount(r.get(4) == null ? null : Integer.valueOf(r.get(4)));
		tvo.setPk_corp(r.get(5));

		dmo = new RefDMO();
		dmo.addParams(tvo.getPrimaryKey());
		// Ordered by show index with the key breaking ties; this order fixes the order of field
		// codes and names in the model.
		Vector<Vector<String>> cols = dmo.queryMain("select pk_refcolumn, fieldname, fieldshowname, ishiddenfield, isblurfield, ismnecode, ispkfield, iscolumnshow, columnshowindex from pub_refcolumn where pk_reftable = ? order by columnshowindex, pk_refcolumn");
		// With no column rows the array is empty and the model gets empty field code and name
		// arrays.
		RefcolumnVO[] cvos = new RefcolumnVO[cols.size()];
		for (int i = 0; i < cols.size(); i++) {
			Vector<String> c = cols.get(i);
			RefcolumnVO cvo = new RefcolumnVO(c.get(0));
			cvo.setPk_reftable(tvo.getPrimaryKey());
			cvo.setFieldname(c.get(1));
			cvo.setFieldshowname(c.get(2));
			cvo.setIshiddenfield(new UFBoolean(c.get(3)));
			cvo.setIsblurfield(new UFBoolean(c.get(4)));
			cvo.setIsmnecode(new UFBoolean(c.get(5)));
			cvo.setIspkfield(new UFBoolean(c.get(6)));
			cvo.setIscolumnshow(new UFBoolean(c.get(7)));
			cvo.setColumnshowindex(c.get(8) == null ? null : Integer.valueOf(c.get(8)));
			cvos[i] = cvo;
		}
		tvo.columnVOs = cvos;
		return tvo;
	}

	/**
	 * 按定义设置参照模型
	 */
	private void applyDefine(ReftableVO tvo) {
		ArrayList<String> codes = new ArrayList<String>();
		ArrayList<String> names = new ArrayList<String>();
		ArrayList<String> hiddens = new ArrayList<String>();
		ArrayList<String> blurs = new ArrayList<String>();
		String pk = null;
		String tree = null;
		for (RefcolumnVO cvo : tvo.columnVOs) {
			// Field names are trimmed; display names are used as stored.
			String field = cvo.getFieldname().trim();
			// Hidden columns go only to the hidden list; visible ones add code and display name at
			// the same index, keeping the two arrays aligned.
			if (cvo.getIshiddenfield().booleanValue()) {
				hiddens.add(field);
			} else {
				codes.add(field);
				names.add(cvo.getFieldshowname());
			}
			// Blur is flagged independently, so a hidden column can still be a blur field.
			if (cvo.getIsblurfield().booleanValue())
				blurs.add(field);
			// If several columns are flagged as key the last one wins; if none is, the key stays
			// null.
			if (cvo.getIspkfield().booleanValue())
				pk = field;
			String lower = field.toLowerCase();
			// The first column whose name ends in treecode or tree_code, in any case, becomes the
			// tree column and the sort order.
			if (tree == null && (lower.endsWith("treecode") || lower.endsWith("tree_code")))
				tree = field;
		}
		setFieldCode(codes.toArray(new String[0]));
		setFieldName(names.toArray(new String[0]));
		// Empty hidden and blur lists leave the model's existing values untouched.
		if (hiddens.size() > 0)
			setHiddenFieldCode(hiddens.toArray(new String[0]));
		if (blurs.size() > 0)
			setBlurFields(blurs.toArray(new String[0]));
		setPkFieldCode(pk);
		if (tree != null) {
			setTreeFieldCode(tree);
			setTree(true);
			setOrderPart(tree);
		}
		if (tvo.getDefaultfieldcount() != null)
			setDefaultFieldCount(tvo.getDefaultfieldcount().intValue());
		if (tvo.getWherepart() != null && tvo.getWherepart().trim().length() > 0)
			setWherePart(tvo.getWherepart());
		// A null table name throws NullPointerException here, which the constructor catches.
		setTableName(tvo.getTablename().trim());
	}
}
