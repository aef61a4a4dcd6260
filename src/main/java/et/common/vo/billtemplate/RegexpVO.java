/*
 * Holds one row of table pub_regexp: an id, a name and a message string, keyed by regexp_id. It
 * reports both its parent key column and its joined columns as null, and validate fails only when
 * regexp_id is null, building its message the same way as the two template row classes.
 */
package et.common.vo.billtemplate;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class RegexpVO extends SuperVO {
	private static final long serialVersionUID = 7361418401337754968L;
    private String regexp_id;//  regexp_id  
    private String regexp_name;//  regexp_name  
    private String regexp_msg;//  regexp_msg  

	public RegexpVO(){
		
	}	

	/**
	 * Sets only the key; name and message stay null.
	 */
	public RegexpVO (String newRegexp_id) {
		this.regexp_id = newRegexp_id;
	} 

        /**
         * Copying is delegated to SuperVO.clone; any exception is discarded and null is returned.
         */
        public Object clone() {
		RegexpVO o = null;
         try{
        	 o = (RegexpVO)super.clone();		 
	    }catch(Exception e){
		    
	    }
	    return o;
    }   
	public String getEntityName() {
		return "Regexp";
	} 

	/**
	 * getPrimaryKey, getRegexp_id and their setters all share the regexp_id field.
	 */
	public String getPrimaryKey() {
		return this.regexp_id;
	} 


	public void setPrimaryKey(String newRegexp_id ) {
		this.regexp_id = newRegexp_id;

	} 


	/**
	 * 属性regexp_id的Getter方法.属性名：regexp_id
	 * @return String : regexp_id
	 */
	public String getRegexp_id() {
		return regexp_id;
	}

	public void setRegexp_id(String newRegexp_id) {
		this.regexp_id = newRegexp_id;

	} 


	/**
	 * 属性regexp_name的Getter方法.属性名：regexp_name
	 * @return String : regexp_name
	 */
	public String getRegexp_name() {
		return regexp_name;
	}

	public void setRegexp_name(String newRegexp_name) {
		this.regexp_name = newRegexp_name;

	} 


	/**
	 * 属性regexp_msg的Getter方法.属性名：regexp_msg
	 * @return String : regexp_msg
	 */
	public String getRegexp_msg() {
		return regexp_msg;
	}

	public void setRegexp_msg(String newRegexp_msg) {
		this.regexp_msg = newRegexp_msg;

	} 

	
	/** 
	  * 验证对象各属性之间的数据逻辑正确性。
	  * @exception ValidationException 如果对象中的属性值出现非法。
	  */
	 public void validate() throws ValidationException {


	  ArrayList<String> errFields = new ArrayList<String>(); // errFields 属性中错误的属性名字用来拼装错误消息使用
	   // 校验需求：主键不能为空
	  if (regexp_id == null ) {
		 // Only null fails; an empty string key passes and no other field is checked.
		 errFields.add(new String("regexp_id")); 
	  } 			

	  StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
	// 对必输字段校验
	  if (errFields.size() > 0) {
	   // With one missing name the message is the prefix followed by regexp_id.
	   String[] temp = (String[])errFields.toArray(new String[0]);
	   message.append(temp[0]);
	   for (int i = 1; i < temp.length; i++) {
	    message.append("、");
	    message.append(temp[i]);
	   }

	    throw new NullFieldException(message.toString());
	  }

	}

	/**
	 * Returns null because this row type names no parent key column.
	 */
	public String getParentPKFieldName() {
		return null;
	}   

	/**
	 * Returns null rather than an empty list, so callers iterating it need a null check.
	 */
	public List<String> getForeignRelation(){
		return null;
	}
	
	public String getTableName() {
		return "pub_regexp";
	}
	public String getPKFieldName() {
		return "regexp_id";
	}

}
