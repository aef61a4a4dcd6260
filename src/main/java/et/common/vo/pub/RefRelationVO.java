/*
 * Holds one row of pub_ref_relation, keyed by relation_id. Two name pairs record a referenced
 * table with its key column and a referencing table with its column, alongside spare integer and
 * string slots. Only relation_id is required by validate(); the four name fields may stay null.
 * getForeignRelation and getParentPKFieldName both return null, so no joins or parent key are
 * described.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * ET的参照关系表
 *
 */
public class RefRelationVO extends SuperVO {

	private static final long serialVersionUID = 3871801657435979332L;

	/** ID主键	表主键; 非空 */
	private String relation_id;
	
	/** 被参照表名	 */
	private String referencedtablename;
	
	/** 被参照字段名	 */
	private String referencedtablekey;
	
	/** 参照表名	 */
	private String referencingtablename;
	
	/** 引用字段名	 */
	private String referencingtablecolumn;
	
	/** 临时字段1	 */
	private Integer temp_int1;
	
	/** 临时字段2	 */
	private Integer temp_int2;
	
	/** 临时字段1	 */
	private String temp_var1;
	
	/** 临时字段2	 */
	private String temp_var2;
	
	/** 临时字段3	 */
	private String temp_var3;
	
	public RefRelationVO(){}
	
	public RefRelationVO(String newRelation_id) {
		relation_id = newRelation_id;
	}

	/** 克隆 */
	public Object clone() {
		Object o = null;
		
		try {
			o = super.clone();
		} catch (Exception e) {
		}
		
		// When super.clone() throws, o remains null and the method returns null without reporting
		// the failure.
		RefRelationVO refRelation = (RefRelationVO) o;
		
		return refRelation;
	}

	/** 取得VO对象名 */
	public String getEntityName() {
		return "RefRelation";
	}

	/**
	 * 缺省业务主键
	 * 
	 * @return String 业务对象主键
	 */
	public String getPrimaryKey() {
		return relation_id;
	}

	/**
	 * 设置缺省业务主键
	 * 
	 * @param newRelation_id 业务对象主键
	 */
	public void setPrimaryKey(String newRelation_id) {
		// Writes the same field as setRelation_id and the one-argument constructor.
		relation_id = newRelation_id;
	}

	public String getRelation_id() {
		return relation_id;
	}

	public String getReferencedtablename() {
		return referencedtablename;
	}

	public String getReferencedtablekey() {
		return referencedtablekey;
	}

	public String getReferencingtablename() {
		return referencingtablename;
	}

	public String getReferencingtablecolumn() {
		return referencingtablecolumn;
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

	public void setRelation_id(String newRelation_id) {
		relation_id = newRelation_id;
	}

	public void setReferencedtablename(String newReferencedtablename) {
		referencedtablename = newReferencedtablename;
	}

	public void setReferencedtablekey(String newReferencedtablekey) {
		referencedtablekey = newReferencedtablekey;
	}

	public void setReferencingtablename(String newReferencingtablename) {
		referencingtablename = newReferencingtablename;
	}

	public void setReferencingtablecolumn(String newReferencingtablecolumn) {
		referencingtablecolumn = newReferencingtablecolumn;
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
	
	* 对当前VO数据进行有效性验证，如有错误，抛出ValidationException。
	
	*/
	public void validate() throws ValidationException {
		// With a single required field, the separator loop never runs: a null relation_id yields
		// the message 下列字段不能为空：relation_id. An empty string is accepted.
		ArrayList<String> errFields = new ArrayList<String>();
		if (relation_id == null) {
			errFields.add(new String("relation_id"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空："); 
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

	/**
	 * Returns null, not an empty list, so callers must handle null here.
	 */
	public List<String> getForeignRelation() {
    	return null;
	}    
    
	public String getTableName() {
		return "pub_ref_relation";
	}
	
	/**
	 * The column name matches the relation_id field, which is the value getPrimaryKey returns.
	 */
	public String getPKFieldName() {
		return "relation_id";
	}
}
