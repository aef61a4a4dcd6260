/*
 * Holds one field row of a bill template stored in table pub_billtemplateb, keyed by template_b_id
 * and tied to its header row through template_id. Besides getters and setters for the row's layout
 * flags and spare columns, it carries a set of ref_ values that getForeignRelation pulls in by
 * left joining pub_billtemplatebb on template_b_id, with each selected column aliased to the
 * matching ref_ field name. The entity name, table name, key column and parent key column are
 * returned as constant strings, and validate rejects a row only when its key is null.
 */
package et.common.vo.billtemplate;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class BilltemplatebVO extends SuperVO {
	private static final long serialVersionUID = 1294618935071267142L;
    /**
     * The one key field: the one-argument constructor, setPrimaryKey and setTemplate_b_id all
     * write it, and getPrimaryKey and getTemplate_b_id both read it.
     */
    private String template_b_id;//  表体ID  
    private String field_name;//  字段名称  
    private String show_name;//  显示名称  
    private String data_type;//  字段类型  
    private String data_size;//  数据长度  
    private Integer ishidden;//  是否隐藏  
    private Integer isedit;//  是否可编辑  
    private Integer ismust;//  是否必输  
    private Integer isdisable;//  是否禁用  
    private String alignsty; //栏位对齐样式          
    private String font_color;//  字体颜色  
    private Integer show_sort;//  显示顺序  
    private String fieldpos;//  字段位置  
    private Integer lineposition;
    private String headlayout;//  位置信息(表头/表体？)  
    private String corp_id;//  公司编码  
    private String temp_var1;//  备用字段1  
    private String temp_var2;//  备用字段2  
    private String temp_var3;//  备用字段3  
    private String temp_var4;//  备用字段4  
    private String temp_var5;//  备用字段5  
    private String temp_var6;//  备用字段6  
    private String temp_var7;//  备用字段7  
    private Integer height;
    private Integer temp_int1;//  备用字段int1  
    private Integer temp_int2;//  备用字段int2  
    private Integer temp_int3;//  备用字段int3  
    /**
     * Parent link: getParentPKFieldName names this column as the one pointing at the header row.
     */
    private String template_id;//  表头ID  
    /**
     * This and the following ref_ fields carry exactly the alias names used in getForeignRelation,
     * so they hold the values that query selects from the joined pub_billtemplatebb row.
     */
    private String ref_b_listvalue;
    private String ref_b_listname;
    private String ref_b_refname;
    private String ref_b_reffield;
    private Integer ref_b_istree;
    private String ref_b_refbykey;
    private String ref_b_refbykeycontainer;
    private String ref_b_displayfields;
    private String ref_b_filterfields;
    private String ref_r_regexp_name;
    private String ref_r_regexp_msg;
    private String ref_allow_decimals;
    private String ref_allow_negative;
    

    
	/**
	 * Filled from the bb.allow_decimals alias in getForeignRelation.
	 */
	public String getRef_allow_decimals() {
		return ref_allow_decimals;
	}

	public void setRef_allow_decimals(String ref_allow_decimals) {
		this.ref_allow_decimals = ref_allow_decimals;
	}

	/**
	 * Filled from the bb.allow_negative alias in getForeignRelation.
	 */
	public String getRef_allow_negative() {
		return ref_allow_negative;
	}

	public void setRef_allow_negative(String ref_allow_negative) {
		this.ref_allow_negative = ref_allow_negative;
	}

	/**
	 * Leaves every field null, including the key, so validate throws until a key is set.
	 */
	public BilltemplatebVO(){
		
	}	

	/**
	 * Sets only the key; all other fields stay null.
	 */
	public BilltemplatebVO (String newTemplate_b_id) {
		this.template_b_id = newTemplate_b_id;
	} 

        /**
         * Copying is delegated to SuperVO.clone; if that throws, the exception is discarded and
         * null is returned, so callers receive either a BilltemplatebVO or null.
         */
        public Object clone() {
		BilltemplatebVO o = null;
         try{
        	 o = (BilltemplatebVO)super.clone();		 
	    }catch(Exception e){
		    
	    }
	    return o;
    }   
	/**
	 * Entity name is a fixed label, separate from the table name that getTableName returns.
	 */
	public String getEntityName() {
		return "Billtemplateb";
	} 

	public String getPrimaryKey() {
		return this.template_b_id;
	} 


	/**
	 * Writes the same field as setTemplate_b_id, so either setter changes the key that validate
	 * checks.
	 */
	public void setPrimaryKey(String newTemplate_b_id ) {
		this.template_b_id = newTemplate_b_id;

	} 


	/**
	 * 属性template_b_id的Getter方法.属性名：表体ID
	 * @return String : 表体ID
	 */
	public String getTemplate_b_id() {
		return template_b_id;
	}

	public void setTemplate_b_id(String newTemplate_b_id) {
		this.template_b_id = newTemplate_b_id;

	} 


	/**
	 * 属性field_name的Getter方法.属性名：字段名称
	 * @return String : 字段名称
	 */
	public String getField_name() {
		return field_name;
	}

	public void setField_name(String newField_name) {
		this.field_name = newField_name;

	} 


	/**
	 * 属性show_name的Getter方法.属性名：显示名称
	 * @return String : 显示名称
	 */
	public String getShow_name() {
		return show_name;
	}

	public void setShow_name(String newShow_name) {
		this.show_name = newShow_name;

	} 


	/**
	 * 属性data_type的Getter方法.属性名：字段类型
	 * @return String : 字段类型
	 */
	public String getData_type() {
		return data_type;
	}

	public void setData_type(String newData_type) {
		this.data_type = newData_type;

	} 


	/**
	 * 属性data_size的Getter方法.属性名：数据长度
	 * @return String : 数据长度
	 */
	public String getData_size() {
		return data_size;
	}

	public void setData_size(String newData_size) {
		this.data_size = newData_size;

	} 


	/**
	 * 属性ishidden的Getter方法.属性名：是否隐藏
	 * @return Integer : 是否隐藏
	 */
	public Integer getIshidden() {
		return ishidden;
	}

	public void setIshidden(Integer newIshidden) {
		this.ishidden = newIshidden;

	} 


	/**
	 * 属性isedit的Getter方法.属性名：是否可编辑
	 * @return Integer : 是否可编辑
	 */
	public Integer getIsedit() {
		return isedit;
	}

	public void setIsedit(Integer newIsedit) {
		this.isedit = newIsedit;

	} 


	/**
	 * 属性ismust的Getter方法.属性名：是否必输
	 * @return Integer : 是否必输
	 */
	public Integer getIsmust() {
		return ismust;
	}

	public void setIsmust(Integer newIsmust) {
		this.ismust = newIsmust;

	} 


	/**
	 * 属性isdisable的Getter方法.属性名：是否禁用
	 * @return Integer : 是否禁用
	 */
	public Integer getIsdisable() {
		return isdisable;
	}

	public void setIsdisable(Integer newIsdisable) {
		this.isdisable = newIsdisable;

	} 


	/**
	 * 属性alignsty的Getter方法.属性名：栏位对齐样式
	 * @return String : 栏位对齐样式
	 */	
	public String getAlignsty(){
		return alignsty;
	}

	public void setAlignsty(String newAlignsty){
		this.alignsty = newAlignsty;
	}
	
	
	/**
	 * 属性font_color的Getter方法.属性名：字体颜色
	 * @return String : 字体颜色
	 */
	public String getFont_color() {
		return font_color;
	}

	public void setFont_color(String newFont_color) {
		this.font_color = newFont_color;

	} 


	/**
	 * 属性show_sort的Getter方法.属性名：显示顺序
	 * @return Integer : 显示顺序
	 */
	public Integer getShow_sort() {
		return show_sort;
	}

	public void setShow_sort(Integer newShow_sort) {
		this.show_sort = newShow_sort;

	} 


	/**
	 * 属性fieldpos的Getter方法.属性名：字段位置
	 * @return String : 字段位置
	 */
	public String getFieldpos() {
		return fieldpos;
	}

	public void setFieldpos(String newFieldpos) {
		this.fieldpos = newFieldpos;

	} 


	/**
	 * 属性headlayout的Getter方法.属性名：位置信息(表头/表体？)
	 * @return String : 位置信息(表头/表体？)
	 */
	public String getHeadlayout() {
		return headlayout;
	}

	public void setHeadlayout(String newHeadlayout) {
		this.headlayout = newHeadlayout;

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
	 * 属性temp_int1的Getter方法.属性名：备用字段int1
	 * @return Integer : 备用字段int1
	 */
	public Integer getTemp_int1() {
		return temp_int1;
	}
	
	/**
	 * Plain accessor for lineposition, which carries no other logic in this class.
	 */
	public Integer getLineposition(){
		return lineposition;
	}

	public void setLineposition(Integer newlineposition ){
		this.lineposition = newlineposition;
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

	/**
	 * Plain accessor pair for height, placed between the temp_int2 getter and setter.
	 */
	public Integer getHeight(){
		return height;
	}
	public void setHeight(Integer newHeight){
		this.height=newHeight;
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
	 * 属性template_id的Getter方法.属性名：表头ID
	 * @return String : 表头ID
	 */
	public String getTemplate_id() {
		return template_id;
	}

	public void setTemplate_id(String newTemplate_id) {
		this.template_id = newTemplate_id;

	} 

	
	/** 
	  * 验证对象各属性之间的数据逻辑正确性。
	  * @exception ValidationException 如果对象中的属性值出现非法。
	  */
	 public void validate() throws ValidationException {


	  // Collects the names of required fields that are missing; only the key is checked here.
	  ArrayList<String> errFields = new ArrayList<String>(); // errFields 属性中错误的属性名字用来拼装错误消息使用
	   // 校验需求：主键不能为空
	  if (template_b_id == null ) {
		 // Only null fails; an empty string key passes this check.
		 errFields.add(new String("template_b_id")); 
	  } 			

	  // The prefix is built on every call but used only when a name was collected; otherwise
	  // validate returns normally.
	  StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
	// 对必输字段校验
	  if (errFields.size() > 0) {
	   // Names are joined with the Chinese enumeration comma. With only template_b_id missing,
	   // temp.length is 1, so the loop body never runs and the message is the prefix followed by
	   // template_b_id.
	   String[] temp = (String[])errFields.toArray(new String[0]);
	   message.append(temp[0]);
	   for (int i = 1; i < temp.length; i++) {
	    message.append("、");
	    message.append(temp[i]);
	   }

	    // Thrown only when at least one name was collected; the message lists every collected name
	    // in order.
	    throw new NullFieldException(message.toString());
	  }

	}

	/**
	 * Names the column linking this row to its header; its value is held in template_id.
	 */
	public String getParentPKFieldName() {
		return "template_id";
	}   

	/**
	 * Builds a fresh list on each call. Every entry but the last is a select expression taking a
	 * pub_billtemplatebb column under an alias equal to a ref_ field name of this class, and the
	 * last entry is the left join clause that brings in that table. Because the join is left, a
	 * row with no pub_billtemplatebb match still appears, with those aliased columns null.
	 */
	public List<String> getForeignRelation(){
		List<String> list = new ArrayList<String>();
		list.add("bb.listvalue as ref_b_listvalue ");
		list.add("bb.listname as ref_b_listname ");
		list.add("bb.refname as ref_b_refname ");
		list.add("bb.reffield as ref_b_reffield ");
		list.add("bb.istree as ref_b_istree ");
		list.add("bb.refbykey as ref_b_refbykey ");
		// Spare columns of the bb row are given meaning here: temp_var1 becomes
		// ref_b_refbykeycontainer, temp_var3 ref_b_displayfields, temp_var4 ref_b_filterfields,
		// and a few lines below temp_var2 becomes ref_r_regexp_msg.
		list.add("bb.temp_var1 as ref_b_refbykeycontainer ");
		list.add("bb.temp_var3 as ref_b_displayfields ");
		list.add("bb.temp_var4 as ref_b_filterfields ");
		// The bb regex column arrives as ref_r_regexp_name.
		list.add("bb.regex as ref_r_regexp_name ");
		list.add("bb.temp_var2 as ref_r_regexp_msg ");
		list.add("bb.allow_decimals as ref_allow_decimals");
		list.add("bb.allow_negative as ref_allow_negative");
		// Matches on template_b_id on both sides, the same column BilltemplatebbVO reports as its
		// parent key, so several bb rows per field row would each yield a joined result.
		list.add("left join pub_billtemplatebb bb on pub_billtemplateb.template_b_id=bb.template_b_id ");
		return list;
	}
	
	/**
	 * Table and key column names are constants; getPKFieldName names the column behind
	 * getPrimaryKey.
	 */
	public String getTableName() {
		return "pub_billtemplateb";
	}
	public String getPKFieldName() {
		return "template_b_id";
	}

	/**
	 * Integer, like the bb istree column it is aliased from.
	 */
	public Integer getRef_b_istree() {
		return ref_b_istree;
	}

	public void setRef_b_istree(Integer ref_b_istree) {
		this.ref_b_istree = ref_b_istree;
	}

	public String getRef_b_listname() {
		return ref_b_listname;
	}

	public void setRef_b_listname(String ref_b_listname) {
		this.ref_b_listname = ref_b_listname;
	}

	public String getRef_b_listvalue() {
		return ref_b_listvalue;
	}

	public void setRef_b_listvalue(String ref_b_listvalue) {
		this.ref_b_listvalue = ref_b_listvalue;
	}

	public String getRef_b_refbykey() {
		return ref_b_refbykey;
	}

	public void setRef_b_refbykey(String ref_b_refbykey) {
		this.ref_b_refbykey = ref_b_refbykey;
	}

	public String getRef_b_reffield() {
		return ref_b_reffield;
	}

	public void setRef_b_reffield(String ref_b_reffield) {
		this.ref_b_reffield = ref_b_reffield;
	}

	public String getRef_b_refname() {
		return ref_b_refname;
	}

	public void setRef_b_refname(String ref_b_refname) {
		this.ref_b_refname = ref_b_refname;
	}

	public String getRef_r_regexp_msg() {
		return ref_r_regexp_msg;
	}

	public void setRef_r_regexp_msg(String ref_r_regexp_msg) {
		this.ref_r_regexp_msg = ref_r_regexp_msg;
	}

	public String getRef_r_regexp_name() {
		return ref_r_regexp_name;
	}

	public void setRef_r_regexp_name(String ref_r_regexp_name) {
		this.ref_r_regexp_name = ref_r_regexp_name;
	}

	public String getRef_b_refbykeycontainer() {
		return ref_b_refbykeycontainer;
	}

	/**
	 * The parameter name differs only in letter case from the field it writes; the value comes
	 * from bb.temp_var1 through the join.
	 */
	public void setRef_b_refbykeycontainer(String ref_b_refByKeyContainer) {
		this.ref_b_refbykeycontainer = ref_b_refByKeyContainer;
	}

	public String getRef_b_displayfields() {
		return ref_b_displayfields;
	}

	public void setRef_b_displayfields(String ref_b_displayfields) {
		this.ref_b_displayfields = ref_b_displayfields;
	}

	public String getRef_b_filterfields() {
		return ref_b_filterfields;
	}

	public void setRef_b_filterfields(String ref_b_filterfields) {
		this.ref_b_filterfields = ref_b_filterfields;
	}
	
}
