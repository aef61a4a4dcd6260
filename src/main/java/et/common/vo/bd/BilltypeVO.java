/*
 * Value object for bd_billtype rows keyed by billtype_id, holding a code, a name, the table its
 * bills are saved in (tablename_h), a tree code, a module and a corp. It has no parent key and no
 * foreign relations, so both overrides return null. BillcodeRuleVO joins into this table on
 * billtype_id to read tablename_h, corp_id and billtype_treecode. validate() reports all null
 * required fields at once in a single NullFieldException.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BilltypeVO extends SuperVO {

	private static final long serialVersionUID = -961896503284155496L;
	private String billtype_id; // 单据类型主键:单据的id
	private String billtype_code; // 单据类型编码:单据类型编码
	private String billtype_name; // 单据类型名称:单据类型名称
	private String tablename_h; // 表名:单据保存表
	private String billtype_treecode; // 树编码:树上的相对位置
	private String fun_code; // 所属模块:该表所属的帐套
	private String corp_id; // 集团名称：CORP表的主键
	private Integer temp_int1; // 整形预留1
	private Integer temp_int2; // 整形预留2
	private String temp_var1; // 字符预留1
	private String temp_var2; // 字符预留2

	public BilltypeVO() {
		super();
	}

	/** 必须指定主键的构造子 */

	public BilltypeVO(String newBilltype_id) {

		super();
		this.billtype_id = newBilltype_id;

	}

	/**
	 * Delegates to super.clone(); if that throws, the exception is ignored and null is returned.
	 */
	@Override
	public Object clone() {

		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (java.lang.Exception e) {
		}
		BilltypeVO billtype = ((BilltypeVO) o);
		return billtype;
	}

	@Override
	public String getEntityName() {
		return "Billtype";
	}

	@Override
	public String getPrimaryKey() {
		return this.billtype_id;
	}

	@Override
	public void setPrimaryKey(String newBilltype_id) {
		this.billtype_id = newBilltype_id;
	}

	public String getBilltype_id() {
		return billtype_id;
	}

	public String getBilltype_code() {
		return billtype_code;
	}

	public String getBilltype_name() {
		return billtype_name;
	}

	public String getTablename_h() {
		return tablename_h;
	}

	public String getBilltype_treecode() {
		return billtype_treecode;
	}

	public String getFun_code() {
		return fun_code;
	}

	public String getCorp_id() {
		return corp_id;
	}

	public Integer getTemp_int1() {
		return temp_int1;
	}

	public Integer getTemp_int2() {
		return temp_int2;
	}

	public String getTemp_var1() {
		return temp_var1;
	}

	public String getTemp_var2() {
		return temp_var2;
	}

	public void setBilltype_id(String newBilltype_id) {
		billtype_id = newBilltype_id;

	}

	public void setBilltype_code(String newBilltype_code) {
		billtype_code = newBilltype_code;

	}

	public void setBilltype_name(String newBilltype_name) {
		billtype_name = newBilltype_name;

	}

	public void setTablename_h(String newTablename_h) {
		tablename_h = newTablename_h;

	}

	public void setBilltype_treecode(String newBilltype_treecode) {
		billtype_treecode = newBilltype_treecode;

	}

	public void setFun_code(String newFun_code) {
		fun_code = newFun_code;

	}

	public void setCorp_id(String newCorp_id) {
		corp_id = newCorp_id;

	}

	public void setTemp_int1(Integer newTemp_int1) {
		temp_int1 = newTemp_int1;

	}

	public void setTemp_int2(Integer newTemp_int2) {
		temp_int2 = newTemp_int2;

	}

	public void setTemp_var1(String newTemp_var1) {
		temp_var1 = newTemp_var1;

	}

	public void setTemp_var2(String newTemp_var2) {
		temp_var2 = newTemp_var2;

	}

	/**
	 * Requires five fields in this order: billtype_id, billtype_code, billtype_name, tablename_h
	 * and billtype_treecode. fun_code, corp_id and the reserve fields may be null. Empty strings
	 * pass, because only null counts as missing.
	 */
	@Override
	public void validate() throws ValidationException {

		ArrayList<String> errFields = new ArrayList<String>();
		// 为主键字段不为空
		if (billtype_id == null)
			errFields.add(new String("billtype_id"));
		// 为非空字段不为空：单据类型编码:单据类型编码
		if (billtype_code == null)
			errFields.add(new String("billtype_code"));
		// 为非空字段不为空：单据类型名称:单据类型名称
		if (billtype_name == null)
			errFields.add(new String("billtype_name"));
		// 为非空字段不为空：表名:单据保存表
		if (tablename_h == null)
			errFields.add(new String("tablename_h"));
		// 为非空字段不为空：树编码:树上的相对位置
		if (billtype_treecode == null)
			errFields.add(new String("billtype_treecode"));

		// With billtype_code and tablename_h null, the message is the prefix, billtype_code, the
		// enumeration comma, and tablename_h. With nothing null, no exception is thrown and the
		// message is discarded.
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		if (errFields.size() > 0) {
			String[] temp = (String[]) errFields.toArray(new String[0]);
			message.append(temp[0]);
			for (int i = 1; i < temp.length; i++) {
				message.append("、");
				message.append(temp[i]);
			}
			throw new NullFieldException(message.toString());
		}

	}

	@Override
	public String getParentPKFieldName() {
		return null;
	}

	/**
	 * Null rather than an empty list: this table selects no joined columns and declares no join.
	 */
	@Override
	public List<String> getForeignRelation() {
		return null;
	}

	@Override
	public String getTableName() {
		// The same table name appears in BillcodeRuleVO's join fragment, so renaming it affects
		// that query as well.
		return "bd_billtype";
	}

	@Override
	public String getPKFieldName() {
		return "billtype_id";
	}

}
