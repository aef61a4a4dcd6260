/*
 * Holds one attribute row in table pub_billtemplatebb, keyed by attri_id and pointing through
 * template_b_id at a BilltemplatebVO row. Its list, reference, regex, number-flag and spare
 * columns are what BilltemplatebVO.getForeignRelation selects by left join and exposes under ref_
 * aliases, with temp_var1 to temp_var4 given specific roles there. The class declares no joined
 * columns of its own, names template_b_id as its parent key, and validate fails only when attri_id
 * is null.
 */
package et.common.vo.billtemplate;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BilltemplatebbVO extends SuperVO {
	private static final long serialVersionUID = -3035105889644820164L;
    /**
     * Key field: the one-argument constructor, setPrimaryKey and setAttri_id all write it.
     */
    private String attri_id;//  属性ID  
    /**
     * Parent link: getParentPKFieldName names this column, and the BilltemplatebVO join matches on
     * it.
     */
    private String template_b_id;//  单据模板表体_id  
    private String select_id;//  选择項目ID  
    /**
     * Joined into BilltemplatebVO as ref_b_listvalue; listname, refname, reffield, istree and
     * refbykey below are joined under ref_b_ names in the same way.
     */
    private String listvalue;//  list_值  
    private String listname;//  list_名称  
    private String refname;//  参照名称  
    private String reffield;//  回传字段  
    private Integer istree;//  是否树结构  
    private String refbykey;//  按键名取值  
    /**
     * Joined into BilltemplatebVO as ref_r_regexp_name.
     */
    private String regex;//  正则表达式  
    private String dateformat;//  日期格式  
    private String boxvalue;//  checkbox值  
    private String corp_id;//  公司编码  
    /**
     * temp_var1 to temp_var4 are read by the BilltemplatebVO join as ref_b_refbykeycontainer,
     * ref_r_regexp_msg, ref_b_displayfields and ref_b_filterfields respectively.
     */
    private String temp_var1;//  备用字段1  
    private String temp_var2;//  备用字段2  
    private String temp_var3;//  备用字段3  
    private String temp_var4;//  备用字段4  
    private String temp_var5;//  备用字段5  
    private String temp_var6;//  备用字段6  
    private String temp_var7;//  备用字段7  
    private String temp_var8;//  备用字段8  
    private String temp_var9;//  备用字段9  
    private String temp_var10;//  备用字段10  
    private Integer temp_int1;//  备用字段int1  
    private Integer temp_int2;//  备用字段int2  
    private Integer temp_int3;//  备用字段int3  
    private Integer temp_int4;//  备用字段int4  
    private Integer temp_int5;//  备用字段int5 
    /**
     * Joined into BilltemplatebVO as ref_allow_decimals and, for the next field,
     * ref_allow_negative.
     */
    private Integer allow_decimals;
    private Integer allow_negative;
	
    
    
    public Integer getAllow_decimals() {
		return allow_decimals;
	}

	public void setAllow_decimals(Integer allow_decimals) {
		this.allow_decimals = allow_decimals;
	}

	public Integer getAllow_negative() {
		return allow_negative;
	}

	public void setAllow_negative(Integer allow_negative) {
		this.allow_negative = allow_negative;
	}

	/**
	 * Leaves every field null, including attri_id, so validate throws until a key is set.
	 */
	public BilltemplatebbVO(){
		
	}	

	/**
	 * Sets only the key; all other fields stay null.
	 */
	public BilltemplatebbVO (String newAttri_id) {
		this.attri_id = newAttri_id;
	} 

        /**
         * Copying is delegated to SuperVO.clone; any exception is discarded and null is returned
         * instead.
         */
        public Object clone() {
		BilltemplatebbVO o = null;
         try{
        	 o = (BilltemplatebbVO)super.clone();		 
	    }catch(Exception e){
		    
	    }
	    return o;
    }   
	/**
	 * Entity name is a fixed label, separate from the table name that getTableName returns.
	 */
	public String getEntityName() {
		return "Billtemplatebb";
	} 

	/**
	 * getPrimaryKey and getAttri_id read the same field.
	 */
	public String getPrimaryKey() {
		return this.attri_id;
	} 


	public void setPrimaryKey(String newAttri_id ) {
		this.attri_id = newAttri_id;

	} 


	/**
	 * 属性attri_id的Getter方法.属性名：属性ID
	 * @return String : 属性ID
	 */
	public String getAttri_id() {
		return attri_id;
	}

	public void setAttri_id(String newAttri_id) {
		this.attri_id = newAttri_id;

	} 


	/**
	 * 属性template_b_id的Getter方法.属性名：单据模板表体_id
	 * @return String : 单据模板表体_id
	 */
	public String getTemplate_b_id() {
		return template_b_id;
	}

	public void setTemplate_b_id(String newTemplate_b_id) {
		this.template_b_id = newTemplate_b_id;

	} 


	/**
	 * 属性select_id的Getter方法.属性名：选择項目ID
	 * @return String : 选择項目ID
	 */
	public String getSelect_id() {
		return select_id;
	}

	public void setSelect_id(String newSelect_id) {
		this.select_id = newSelect_id;

	} 


	/**
	 * 属性listvalue的Getter方法.属性名：list_值
	 * @return String : list_值
	 */
	public String getListvalue() {
		return listvalue;
	}

	public void setListvalue(String newListvalue) {
		this.listvalue = newListvalue;

	} 


	/**
	 * 属性listname的Getter方法.属性名：list_名称
	 * @return String : list_名称
	 */
	public String getListname() {
		return listname;
	}

	public void setListname(String newListname) {
		this.listname = newListname;

	} 


	/**
	 * 属性refname的Getter方法.属性名：参照名称
	 * @return String : 参照名称
	 */
	public String getRefname() {
		return refname;
	}

	public void setRefname(String newRefname) {
		this.refname = newRefname;

	} 


	/**
	 * 属性reffield的Getter方法.属性名：回传字段
	 * @return String : 回传字段
	 */
	public String getReffield() {
		return reffield;
	}

	public void setReffield(String newReffield) {
		this.reffield = newReffield;

	} 


	/**
	 * 属性istree的Getter方法.属性名：是否树结构
	 * @return Integer : 是否树结构
	 */
	public Integer getIstree() {
		return istree;
	}

	public void setIstree(Integer newIstree) {
		this.istree = newIstree;

	} 


	/**
	 * 属性refbykey的Getter方法.属性名：按键名取值
	 * @return String : 按键名取值
	 */
	public String getRefbykey() {
		return refbykey;
	}

	public void setRefbykey(String newRefbykey) {
		this.refbykey = newRefbykey;

	} 


	/**
	 * 属性regex的Getter方法.属性名：正则表达式
	 * @return String : 正则表达式
	 */
	public String getRegex() {
		return regex;
	}

	public void setRegex(String newRegex) {
		this.regex = newRegex;

	} 


	/**
	 * 属性dateformat的Getter方法.属性名：日期格式
	 * @return String : 日期格式
	 */
	public String getDateformat() {
		return dateformat;
	}

	public void setDateformat(String newDateformat) {
		this.dateformat = newDateformat;

	} 


	/**
	 * 属性boxvalue的Getter方法.属性名：checkbox值
	 * @return String : checkbox值
	 */
	public String getBoxvalue() {
		return boxvalue;
	}

	public void setBoxvalue(String newBoxvalue) {
		this.boxvalue = newBoxvalue;

	} 


	/**
	 * 属性corp_id的Getter方法.属性名：公司编码
	 * @return String : 公司编码
	 */
	public String getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(String newCorp_id) {
		this.corp_id = newCorp_id;

	} 


	/**
	 * 属性temp_var1的Getter方法.属性名：备用字段1
	 * @return String : 备用字段1
	 */
	public String getTemp_var1() {
		return temp_var1;
	}

	public void setTemp_var1(String newTemp_var1) {
		this.temp_var1 = newTemp_var1;

	} 


	/**
	 * 属性temp_var2的Getter方法.属性名：备用字段2
	 * @return String : 备用字段2
	 */
	public String getTemp_var2() {
		return temp_var2;
	}

	public void setTemp_var2(String newTemp_var2) {
		this.temp_var2 = newTemp_var2;

	} 


	/**
	 * 属性temp_var3的Getter方法.属性名：备用字段3
	 * @return String : 备用字段3
	 */
	public String getTemp_var3() {
		return temp_var3;
	}

	public void setTemp_var3(String newTemp_var3) {
		this.temp_var3 = newTemp_var3;

	} 


	/**
	 * 属性temp_var4的Getter方法.属性名：备用字段4
	 * @return String : 备用字段4
	 */
	public String getTemp_var4() {
		return temp_var4;
	}

	public void setTemp_var4(String newTemp_var4) {
		this.temp_var4 = newTemp_var4;

	} 


	/**
	 * 属性temp_var5的Getter方法.属性名：备用字段5
	 * @return String : 备用字段5
	 */
	public String getTemp_var5() {
		return temp_var5;
	}

	public void setTemp_var5(String newTemp_var5) {
		this.temp_var5 = newTemp_var5;

	} 


	/**
	 * 属性temp_var6的Getter方法.属性名：备用字段6
	 * @return String : 备用字段6
	 */
	public String getTemp_var6() {
		return temp_var6;
	}

	public void setTemp_var6(String newTemp_var6) {
		this.temp_var6 = newTemp_var6;

	} 


	/**
	 * 属性temp_var7的Getter方法.属性名：备用字段7
	 * @return String : 备用字段7
	 */
	public String getTemp_var7() {
		return temp_var7;
	}

	public void setTemp_var7(String newTemp_var7) {
		this.temp_var7 = newTemp_var7;

	} 


	/**
	 * 属性temp_var8的Getter方法.属性名：备用字段8
	 * @return String : 备用字段8
	 */
	public String getTemp_var8() {
		return temp_var8;
	}

	public void setTemp_var8(String newTemp_var8) {
		this.temp_var8 = newTemp_var8;

	} 


	/**
	 * 属性temp_var9的Getter方法.属性名：备用字段9
	 * @return String : 备用字段9
	 */
	public String getTemp_var9() {
		return temp_var9;
	}

	public void setTemp_var9(String newTemp_var9) {
		this.temp_var9 = newTemp_var9;

	} 


	/**
	 * 属性temp_var10的Getter方法.属性名：备用字段10
	 * @return String : 备用字段10
	 */
	public String getTemp_var10() {
		return temp_var10;
	}

	public void setTemp_var10(String newTemp_var10) {
		this.temp_var10 = newTemp_var10;

	} 


	/**
	 * 属性temp_int1的Getter方法.属性名：备用字段int1
	 * @return Integer : 备用字段int1
	 */
	public Integer getTemp_int1() {
		return temp_int1;
	}

	public void setTemp_int1(Integer newTemp_int1) {
		this.temp_int1 = newTemp_int1;

	} 


	/**
	 * 属性temp_int2的Getter方法.属性名：备用字段int2
	 * @return Integer : 备用字段int2
	 */
	public Integer getTemp_int2() {
		return temp_int2;
	}

	public void setTemp_int2(Integer newTemp_int2) {
		this.temp_int2 = newTemp_int2;

	} 


	/**
	 * 属性temp_int3的Getter方法.属性名：备用字段int3
	 * @return Integer : 备用字段int3
	 */
	public Integer getTemp_int3() {
		return temp_int3;
	}

	public void setTemp_int3(Integer newTemp_int3) {
		this.temp_int3 = newTemp_int3;

	} 


	/**
	 * 属性temp_int4的Getter方法.属性名：备用字段int4
	 * @return Integer : 备用字段int4
	 */
	public Integer getTemp_int4() {
		return temp_int4;
	}

	public void setTemp_int4(Integer newTemp_int4) {
		this.temp_int4 = newTemp_int4;

	} 


	/**
	 * 属性temp_int5的Getter方法.属性名：备用字段int5
	 * @return Integer : 备用字段int5
	 */
	public Integer getTemp_int5() {
		return temp_int5;
	}

	public void setTemp_int5(Integer newTemp_int5) {
		this.temp_int5 = newTemp_int5;

	} 

	
	/** 
	  * 验证对象各属性之间的数据逻辑正确性。
	  * @exception ValidationException 如果对象中的属性值出现非法。
	  */
	 public void validate() throws ValidationException {


	  // Collects the names of required fields that are missing; only attri_id is checked.
	  ArrayList<String> errFields = new ArrayList<String>(); // errFields 属性中错误的属性名字用来拼装错误消息使用
	   // 校验需求：主键不能为空
	  if (attri_id == null ) {
		 // Only null fails; an empty string key passes.
		 errFields.add(new String("attri_id")); 
	  } 			

	  StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
	// 对必输字段校验
	  if (errFields.size() > 0) {
	   // With only attri_id missing, temp.length is 1, so the loop adds no separator and the
	   // message is the prefix followed by attri_id.
	   String[] temp = (String[])errFields.toArray(new String[0]);
	   message.append(temp[0]);
	   for (int i = 1; i < temp.length; i++) {
	    message.append("、");
	    message.append(temp[i]);
	   }

	    // Thrown only when a name was collected; on success validate just returns.
	    throw new NullFieldException(message.toString());
	  }

	}

	/**
	 * Names the column pointing at the owning pub_billtemplateb row.
	 */
	public String getParentPKFieldName() {
		return "template_b_id";
	}   

	/**
	 * Returns null rather than an empty list, so a caller iterating the result needs a null check
	 * first.
	 */
	public List<String> getForeignRelation(){
		return null;
	}
	
	/**
	 * Table and key column names are constants; getPKFieldName names the column behind
	 * getPrimaryKey.
	 */
	public String getTableName() {
		return "pub_billtemplatebb";
	}
	public String getPKFieldName() {
		return "attri_id";
	}

}
