/*
 * Maps one row of the pub_group table, keyed by group_id, onto a SuperVO subclass. Callers fill
 * the fields through the setters or the id constructor, and validate() then rejects a null
 * group_id or group_name. getTableName, getPKFieldName and getForeignRelation give the table, its
 * key column and a left join to pub_corp. That join returns unitname under the alias
 * ref_corp_name, the same name as the field here. getPrimaryKey and setPrimaryKey read and write
 * the same group_id field as getGroup_id and setGroup_id.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class GroupVO extends SuperVO {

	private static final long serialVersionUID = -2022422007832085206L;

	/** 集团主键	表主键;  非空*/
	private String group_id;
	
	/** 集团名称	非空*/
	private String group_name;
	
	/** 描述	 */
	private String group_note;
	
	/** 临时字段1	 */
	private String temp_var1;
	
	/** 临时字段2	 */
	private String temp_var2;
	
	/** 临时字段3	 */
	private String temp_var3;
	
	/** 临时字段1	 */
	private Integer temp_int1;
	
	/** 临时字段2	 */
	private Integer temp_int2;
	
	/** 隶属公司	 */
	private String corp_id;
		
	
	/**
	 * Not a pub_group column; its name equals the alias that getForeignRelation gives to
	 * pub_corp.unitname.
	 */
	private String ref_corp_name;
	
	private Integer index;

	
	
	public GroupVO(){}
	
	public GroupVO(String newGroup_id) {
		group_id = newGroup_id;
	}

	/** 克隆 */
	public Object clone() {
		Object o = null;
		
		try {
			// If super.clone() throws, the exception is dropped and o stays null. Casting null
			// succeeds, so clone returns null instead of throwing.
			o = super.clone();
		} catch (Exception e) {
		}
		
		GroupVO group = (GroupVO) o;
		
		return group;
	}

	/** 取得VO对象名 */
	public String getEntityName() {
		return "Group";
	}

	/**
	 * 缺省业务主键
	 * 
	 * @return String 业务对象主键
	 */
	public String getPrimaryKey() {
		return group_id;
	}

	/**
	 * 设置缺省业务主键
	 * 
	 * @param newGroup_id 业务对象主键
	 */
	@Override
	public void setPrimaryKey(String newGroup_id) {
		// Writes the same field as setGroup_id and the one-argument constructor, so any of them
		// changes the key the others read.
		group_id = newGroup_id;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public String getGroup_note() {
		return group_note;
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

	public Integer getTemp_int1() {
		return temp_int1;
	}

	public Integer getTemp_int2() {
		return temp_int2;
	}

	public String getCorp_id() {
		return corp_id;
	}
	
	public void setGroup_id(String newGroup_id) {
		group_id = newGroup_id;
	}

	public void setGroup_name(String newGroup_name) {
		group_name = newGroup_name;
	}

	public void setGroup_note(String newGroup_note) {
		group_note = newGroup_note;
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

	public void setTemp_int1(Integer newTemp_int1) {
		temp_int1 = newTemp_int1;
	}

	public void setTemp_int2(Integer newTemp_int2) {
		temp_int2 = newTemp_int2;
	}
	
	public void setCorp_id(String newCorp_id) {
		corp_id = newCorp_id;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public String getRef_corp_name() {
		return ref_corp_name;
	}

	public void setRef_corp_name(String ref_corp_name) {
		this.ref_corp_name = ref_corp_name;
	}

	/**
	
	* 对当前VO数据进行有效性验证，如有错误，抛出ValidationException。
	
	*/
	public void validate() throws ValidationException {
		// Only null is checked, so an empty string passes. Fields are listed in check order: with
		// both missing, the message reads 下列字段不能为空：group_id、group_name.
		ArrayList<String> errFields = new ArrayList<String>();
		if (group_id == null) {
			errFields.add(new String("group_id"));
		}
		if (group_name == null) {
			errFields.add(new String("group_name"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空："); 
		// The message prefix is built on every call but thrown only when at least one field
		// failed. When none failed, validate returns normally.
		if (errFields.size() > 0) {
			String[] temp = errFields.toArray(new String[0]);
			message.append(temp[0]);
			for (int i=1; i<temp.length; i++) {
				message.append("、");
				message.append(temp[i]);
			}
			throw new NullFieldException(message.toString());
		}
	}
	
	public String getParentPKFieldName() {
		return null;
	}

	public List<String> getForeignRelation() {
    	// A left join keeps groups whose corp_id is null or matches no pub_corp row, and for those
    	// rows the selected unitname is null.
    	ArrayList<String> list=new ArrayList<String>();
        list.add("pub_corp.unitname as ref_corp_name");
        list.add("left join pub_corp on pub_group.corp_id=pub_corp.corp_id ");
        return list;
	}    
    
	public String getTableName() {
		return "pub_group";
	}
	
	public String getPKFieldName() {
		return "group_id";
	}
}
