/*
 * Value object for a row of bd_billcode_rule: a rule item (item_id, item_name, item_value)
 * attached to a bill type by billtype_id, with forbid_flag and order_no. Beyond its own columns it
 * carries three ref_ fields. Their names equal the aliases in the select fragments that
 * getForeignRelation returns, together with an inner join to bd_billtype on billtype_id.
 * validate() gathers every null required field into one NullFieldException, and clone delegates to
 * SuperVO.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BillcodeRuleVO extends SuperVO {
	private static final long serialVersionUID = 4123349501001714442L;
	private String rule_id; // 编码规则主键:规则id
	private String billtype_id; // 单据类型id
	private String item_id; // 项目ID:项目id
	private String item_name; // 项目名称:项目名称
	private String item_value; // 项目值:对应的值
	private Integer forbid_flag; // 是否停用:规则是否停用0:启用  1：停用
	private Integer order_no; // 编码顺序:同项目编号长度最大部分排序使用
	private Integer temp_int1; // 整形预留1
	private Integer temp_int2; // 整形预留2
	private String temp_var1; // 字符预留1
	private String temp_var2; // 字符预留2
	private String temp_var3; // 字符预留3
	
	/**
	 * The field name equals the alias ref_tablename_h in getForeignRelation; renaming one without
	 * the other breaks that correspondence. The same holds for ref_corp_id and
	 * ref_billtype_treecode.
	 */
	public String ref_tablename_h;//存储单据类型表名
	
	public String ref_corp_id;//存储单据类型corp_id
	
	private String ref_billtype_treecode;//存单据类型编码
	public String getRef_billtype_treecode() {
		return ref_billtype_treecode;
	}

	public void setRef_billtype_treecode(String ref_billtype_treecode) {
		this.ref_billtype_treecode = ref_billtype_treecode;
	}

	public String getRef_tablename_h() {
		return ref_tablename_h;
	}

	public void setRef_tablename_h(String ref_tablename_h) {
		this.ref_tablename_h = ref_tablename_h;
	}


	public String getRef_corp_id() {
		return ref_corp_id;
	}

	public void setRef_corp_id(String ref_corp_id) {
		this.ref_corp_id = ref_corp_id;
	}

	public BillcodeRuleVO() {
		super();
	}

	/** 必须指定主键的构造子 */

	public BillcodeRuleVO(String newRule_id) {

		super();
		this.rule_id = newRule_id;

	}

	/**
	 * Delegates to super.clone(); any exception is ignored and null is then returned, because
	 * casting a null reference succeeds.
	 */
	@Override
	public Object clone() {

		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (java.lang.Exception e) {
		}
		BillcodeRuleVO billcodeRule = ((BillcodeRuleVO) o);
		return billcodeRule;
	}

	@Override
	public String getEntityName() {
		return "BillcodeRule";
	}

	@Override
	public String getPrimaryKey() {
		return this.rule_id;
	}

	@Override
	public void setPrimaryKey(String newRule_id) {
		this.rule_id = newRule_id;
	}

	public String getRule_id() {
		return rule_id;
	}

	public String getBilltype_id() {
		return billtype_id;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getItem_name() {
		return item_name;
	}

	public String getItem_value() {
		return item_value;
	}

	public Integer getForbid_flag() {
		return forbid_flag;
	}

	public Integer getOrder_no() {
		return order_no;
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

	public String getTemp_var3() {
		return temp_var3;
	}

	public void setRule_id(String newRule_id) {
		rule_id = newRule_id;

	}

	public void setBilltype_id(String newBilltype_id) {
		billtype_id = newBilltype_id;

	}

	public void setItem_id(String newItem_id) {
		item_id = newItem_id;

	}

	public void setItem_name(String newItem_name) {
		item_name = newItem_name;

	}

	public void setItem_value(String newItem_value) {
		item_value = newItem_value;

	}

	public void setForbid_flag(Integer newForbid_flag) {
		forbid_flag = newForbid_flag;

	}

	public void setOrder_no(Integer newOrder_no) {
		order_no = newOrder_no;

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

	public void setTemp_var3(String newTemp_var3) {
		temp_var3 = newTemp_var3;

	}

	/**
	 * Requires six fields: the key rule_id, then billtype_id, item_id, item_name, forbid_flag and
	 * order_no, and the message names them in this order. item_value is not checked. Only null is
	 * rejected, so a forbid_flag outside the 0/1 values named in its comment still passes.
	 */
	@Override
	public void validate() throws ValidationException {

		ArrayList<String> errFields = new ArrayList<String>();
		// 为主键字段不为空
		if (rule_id == null)
			errFields.add(new String("rule_id"));
		// 为非空字段不为空：单据类型id
		if (billtype_id == null)
			errFields.add(new String("billtype_id"));
		// 为非空字段不为空：项目id
		if (item_id == null)
			errFields.add(new String("item_id"));
		// 为非空字段不为空：项目名称
		if (item_name == null)
			errFields.add(new String("item_name"));

		// 为非空字段不为空：是否停用
		if (forbid_flag == null)
			errFields.add(new String("forbid_flag"));
		// 为非空字段不为空：编码顺序:同项目编号长度最大部分排序使用
		if (order_no == null)
			errFields.add(new String("order_no"));

		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		if (errFields.size() > 0) {
			// With item_name and order_no null, the message is the prefix, then item_name, the
			// enumeration comma, and order_no. No separator follows the last name.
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
	 * Builds a fresh list on each call. The first four entries are select expressions from
	 * bd_billtype aliased to the ref_ field names, and the billtype_treecode expression appears at
	 * both first and fourth position. The last entry is the join. Leading and trailing spaces keep
	 * fragments apart if they are concatenated directly.
	 */
	@Override
	public List<String> getForeignRelation() {
		List<String> list = new ArrayList<String>();
		list.add(" bd_billtype.billtype_treecode as " + "ref_billtype_treecode ");
		list.add(" bd_billtype.tablename_h as " + "ref_tablename_h ");
		list.add(" bd_billtype.corp_id as " + "ref_corp_id ");
		list.add(" bd_billtype.billtype_treecode as " + "ref_billtype_treecode ");
		// An inner join, so a query using these fragments matches no rule whose billtype_id has no
		// bd_billtype row.
		list.add(" inner join bd_billtype bd_billtype on bd_billcode_rule.billtype_id=bd_billtype.billtype_id ");
		return list;
	}

	@Override
	public String getTableName() {
		return "bd_billcode_rule";
	}

	@Override
	public String getPKFieldName() {
		return "rule_id";
	}

}
