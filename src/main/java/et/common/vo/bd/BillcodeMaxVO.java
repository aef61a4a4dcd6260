/*
 * Value object for one row of table bd_billcode_max, keyed by billcode_max_id, holding no_max and
 * no_len for a bill type tree code, up to three code parameters and a date. The SuperVO overrides
 * report the table, key column and entity name as fixed strings. validate() collects every
 * required field that is null and throws a single NullFieldException naming them all. The class
 * declares no parent key and no foreign relations, so getParentPKFieldName and getForeignRelation
 * both return null.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BillcodeMaxVO extends SuperVO {
	private static final long serialVersionUID = 8735372367131493019L;
	private String billcode_max_id; // 单号字段中间部分每部分的内容最大值
	private String billtype_treecode; // 单据类型:对应单据类型的树结构编码
	private String item_code1; // 编号参数1
	private String item_code2; // 编号参数2
	private String item_code3; // 编号参数3
	private String item_date; // 单据日期:当前日期
	private Integer no_len; // 长度:参与编码的当前部分的编码长度
	private String no_max; // 编码:编码的最大值
	private String billcode_order; // 序号:当前部分的编码的序号
	private Integer temp_int1; // 整形预留1
	private Integer temp_int2; // 整形预留2
	private String temp_var1; // 字符预留1
	private String temp_var2; // 字符预留2

	public BillcodeMaxVO() {
		super();
	}

	/** 必须指定主键的构造子 */

	public BillcodeMaxVO(String newBillcode_max_id) {

		super();
		this.billcode_max_id = newBillcode_max_id;

	}

	/**
	 * Delegates to super.clone(); if that throws, the exception is ignored, o stays null, and the
	 * cast of null succeeds, so the caller receives null instead of an exception.
	 */
	@Override
	public Object clone() {

		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (java.lang.Exception e) {
		}
		BillcodeMaxVO billcodeMax = ((BillcodeMaxVO) o);
		return billcodeMax;
	}

	@Override
	public String getEntityName() {
		return "BillcodeMax";
	}

	/**
	 * The key is billcode_max_id, the same field written by the one-argument constructor,
	 * setPrimaryKey and setBillcode_max_id.
	 */
	@Override
	public String getPrimaryKey() {
		return this.billcode_max_id;
	}

	@Override
	public void setPrimaryKey(String newBillcode_max_id) {
		this.billcode_max_id = newBillcode_max_id;
	}

	public String getBillcode_max_id() {
		return billcode_max_id;
	}

	public String getBilltype_treecode() {
		return billtype_treecode;
	}

	public String getItem_code1() {
		return item_code1;
	}

	public String getItem_code2() {
		return item_code2;
	}

	public String getItem_code3() {
		return item_code3;
	}

	public String getItem_date() {
		return item_date;
	}

	public Integer getNo_len() {
		return no_len;
	}

	public String getNo_max() {
		return no_max;
	}

	public String getBillcode_order() {
		return billcode_order;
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

	public void setBillcode_max_id(String newBillcode_max_id) {
		billcode_max_id = newBillcode_max_id;

	}

	public void setBilltype_treecode(String newBilltype_treecode) {
		billtype_treecode = newBilltype_treecode;

	}

	public void setItem_code1(String newItem_code1) {
		item_code1 = newItem_code1;

	}

	public void setItem_code2(String newItem_code2) {
		item_code2 = newItem_code2;

	}

	public void setItem_code3(String newItem_code3) {
		item_code3 = newItem_code3;

	}

	public void setItem_date(String newItem_date) {
		item_date = newItem_date;

	}

	public void setNo_len(Integer newNo_len) {
		no_len = newNo_len;

	}

	public void setNo_max(String newNo_max) {
		no_max = newNo_max;

	}

	public void setBillcode_order(String newBillcode_order) {
		billcode_order = newBillcode_order;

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
	 * Checks the key and three required columns in a fixed order, and the message lists missing
	 * names in that order. For example, with only no_len and no_max null, the message is the
	 * prefix followed by no_len、no_max. Only null counts as missing, so an empty string passes.
	 */
	@Override
	public void validate() throws ValidationException {

		ArrayList<String> errFields = new ArrayList<String>();
		// 为主键字段不为空
		if (billcode_max_id == null)
			errFields.add(new String("billcode_max_id"));
		// 为非空字段不为空：单据类型:对应单据类型的树结构编码

		if (billtype_treecode == null)
			errFields.add(new String("billtype_treecode"));

		// 为非空字段不为空：长度:参与编码的当前部分的编码长度
		if (no_len == null)
			errFields.add(new String("no_len"));
		// 为非空字段不为空：编码:编码的最大值
		if (no_max == null)
			errFields.add(new String("no_max"));

		// The prefix is built even when nothing is missing, but the message is used only when at
		// least one field failed.
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		if (errFields.size() > 0) {
			// The first name is appended alone and each later one is preceded by the enumeration
			// comma, so no separator trails the list.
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
	 * Returns null rather than an empty list, so this table adds no joined columns.
	 */
	@Override
	public List<String> getForeignRelation() {
		return null;
	}

	@Override
	public String getTableName() {
		return "bd_billcode_max";
	}

	@Override
	public String getPKFieldName() {
		return "billcode_max_id";
	}

}
