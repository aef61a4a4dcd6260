/*
 * Value object for bd_userdef_doc rows keyed by defdoc_id, each tied by userdef_id to a type, with
 * a code, a name and a tree position. getForeignRelation contributes only an inner join to
 * bd_userdef on userdef_id and no selected columns. validate() gathers all null required fields
 * into one NullFieldException, and clone delegates to SuperVO.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class UserdefDocVO extends SuperVO {
	private static final long serialVersionUID = 3280292170763623338L;
	private String defdoc_id; // 档案主键:档案主键
	private String userdef_id; // 档案类型:档案类型
	private String defdoc_code; // 档案编码:档案编码
	private String defdoc_name; // 档案名称:档案名称
	private String tree_code; // 树编码:在树中的位置
	private Integer temp_int1; // 整形预留1
	private Integer temp_int2; // 整形预留2
	private String temp_var1; // 字符预留1
	private String temp_var2; // 字符预留2

	public UserdefDocVO() {
		super();
	}

	/** 必须指定主键的构造子 */

	public UserdefDocVO(String newDefdoc_id) {

		super();
		this.defdoc_id = newDefdoc_id;

	}

	/**
	 * Delegates to super.clone(); any exception is ignored, o stays null, and null is returned.
	 */
	@Override
	public Object clone() {

		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (java.lang.Exception e) {
		}
		UserdefDocVO userdefDoc = ((UserdefDocVO) o);
		return userdefDoc;
	}

	@Override
	public String getEntityName() {
		return "UserdefDoc";
	}

	@Override
	public String getPrimaryKey() {
		return this.defdoc_id;
	}

	@Override
	public void setPrimaryKey(String newDefdoc_id) {
		this.defdoc_id = newDefdoc_id;
	}

	public String getDefdoc_id() {
		return defdoc_id;
	}

	public String getUserdef_id() {
		return userdef_id;
	}

	public String getDefdoc_code() {
		return defdoc_code;
	}

	public String getDefdoc_name() {
		return defdoc_name;
	}

	public String getTree_code() {
		return tree_code;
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

	public void setDefdoc_id(String newDefdoc_id) {
		defdoc_id = newDefdoc_id;

	}

	public void setUserdef_id(String newUserdef_id) {
		userdef_id = newUserdef_id;

	}

	public void setDefdoc_code(String newDefdoc_code) {
		defdoc_code = newDefdoc_code;

	}

	public void setDefdoc_name(String newDefdoc_name) {
		defdoc_name = newDefdoc_name;

	}

	public void setTree_code(String newTree_code) {
		tree_code = newTree_code;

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
	 * Requires defdoc_id, userdef_id, defdoc_code and defdoc_name, reported in that order.
	 * tree_code and the reserve fields may be null, and empty strings pass.
	 */
	@Override
	public void validate() throws ValidationException {

		ArrayList<String> errFields = new ArrayList<String>();
		// 为主键字段不为空
		if (defdoc_id == null)
			errFields.add(new String("defdoc_id"));
		// 为非空字段不为空：档案类型
		if (userdef_id == null)
			errFields.add(new String("userdef_id"));
		// 为非空字段不为空：档案编码:档案编码
		if (defdoc_code == null)
			errFields.add(new String("defdoc_code"));
		// 为非空字段不为空：档案名称:档案名称
		if (defdoc_name == null)
			errFields.add(new String("defdoc_name"));

		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		if (errFields.size() > 0) {
			// With userdef_id and defdoc_name null, the message is the prefix, userdef_id, the
			// enumeration comma, and defdoc_name. No separator follows the last name.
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
	 * Returns a fresh single-entry list holding just the join, so no bd_userdef columns are
	 * aliased into this object.
	 */
	@Override
	public List<String> getForeignRelation() {
		List<String> list = new ArrayList<String>();
		// An inner join, so a query using this fragment matches no document whose userdef_id has
		// no bd_userdef row.
		list.add(" inner join bd_userdef bd_userdef on bd_userdef_doc.userdef_id=bd_userdef.userdef_id ");
		return list;
	}

	@Override
	public String getTableName() {
		return "bd_userdef_doc";
	}

	@Override
	public String getPKFieldName() {
		return "defdoc_id";
	}

}
