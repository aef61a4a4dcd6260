/*
 * Describes one system initialization parameter template in pub_sysinittemp: a code, a name, a
 * value type code, a default value and an option list. Two lazily built static lists translate the
 * value type code, by position, into a display label and a Java type name. validate() requires the
 * id, code, name and valuetype. getForeignRelation left-joins pub_funcregister on temp_var1 so
 * that a function name can arrive as ref_fun_name.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统初始化参数模板
 *
 */
public class SysinittempVO extends SuperVO {

	private static final long serialVersionUID = -181914743080889847L;

	/** 表主键	 ;非空*/
	private String sysinittemp_id;
	
	/** 模板编号	非空 */
	private String initcode;
	
	/** 初始化名称	非空 */
	private String initname;
	
	/** 值类型	0字符、1整型、2小数、3.选择、 4.日期 5.参照 非空*/
	private Integer valuetype;
	
	/** 缺省值	 */
	private String defaultvalue;
	
	/** 值列表	 */
	private String valuelist;
	
	/** 备注	 */
	private String remark;
	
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
	
	/** 值类型	0字符、1整型、2小数、3.选择、4.日期 5.参照*/
	private static ArrayList<String> valueTypeList = null;
	
	/**
	 * Position i holds the Java type name for value type code i. It is built separately from
	 * valueTypeList but must keep the same six-entry order.
	 */
	private static ArrayList<String> javaTypeList = null;
	
	private String ref_fun_name;
	
	/**
	 * Built on the first call and kept in a static field, so every caller receives, and can
	 * modify, the same list instance. The index equals the valuetype code:
	 * getValueTypeList().get(2) is 小数.
	 */
	public static ArrayList<String> getValueTypeList() {
		if (valueTypeList == null) {
			valueTypeList = new ArrayList<String>();
			valueTypeList.add("字符");
			valueTypeList.add("整型");
			valueTypeList.add("小数");
			valueTypeList.add("选择");
			valueTypeList.add("日期");
			valueTypeList.add("参照");
		}
		return valueTypeList;
	}
	
	/**
	 * Built lazily like getValueTypeList, with the same positions. Code 2 gives
	 * et.vo.pub.lang.UFDouble and code 4 gives et.vo.pub.lang.UFDate, while codes 0, 3 and 5 all
	 * map to java.lang.String. A valuetype outside 0 to 5 has no entry, and get would throw
	 * IndexOutOfBoundsException.
	 */
	public static ArrayList<String> getJavaTypeList() {
		if (javaTypeList == null) {
			javaTypeList = new ArrayList<String>();
			javaTypeList.add("java.lang.String");
			javaTypeList.add("java.lang.Integer");
			javaTypeList.add("et.vo.pub.lang.UFDouble");
			javaTypeList.add("java.lang.String");
			javaTypeList.add("et.vo.pub.lang.UFDate");
			javaTypeList.add("java.lang.String");
		}
		return javaTypeList;
	}	
	
	public SysinittempVO(){}
	
	public SysinittempVO(String newSysinittemp_id) {
		sysinittemp_id = newSysinittemp_id;
	}

	/** 克隆 */
	public Object clone() {
		Object o = null;
		
		try {
			o = super.clone();
		} catch (Exception e) {
		}
		
		// If super.clone() throws, o stays null, the null cast succeeds and clone returns null.
		SysinittempVO sysinittemp = (SysinittempVO) o;
		
		return sysinittemp;
	}

	/** 取得VO对象名 */
	public String getEntityName() {
		return "Sysinittemp";
	}

	/**
	 * 缺省业务主键
	 * 
	 * @return String 业务对象主键
	 */
	public String getPrimaryKey() {
		return sysinittemp_id;
	}

	/**
	 * 设置缺省业务主键
	 * 
	 * @param newSysinittemp_id 业务对象主键
	 */
	public void setPrimaryKey(String newSysinittemp_id) {
		sysinittemp_id = newSysinittemp_id;
	}

	public String getSysinittemp_id() {
		return sysinittemp_id;
	}

	public String getInitcode() {
		return initcode;
	}

	public String getInitname() {
		return initname;
	}

	public Integer getValuetype() {
		return valuetype;
	}

	public String getDefaultvalue() {
		return defaultvalue;
	}

	public String getValuelist() {
		return valuelist;
	}

	public String getRemark() {
		return remark;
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

	public void setSysinittemp_id(String newSysinittemp_id) {
		sysinittemp_id = newSysinittemp_id;
	}

	public void setInitcode(String newInitcode) {
		initcode = newInitcode;
	}

	public void setInitname(String newInitname) {
		initname = newInitname;
	}

	public void setValuetype(Integer newValuetype) {
		valuetype = newValuetype;
	}

	public void setDefaultvalue(String newDefaultvalue) {
		defaultvalue = newDefaultvalue;
	}

	public void setValuelist(String newValuelist) {
		valuelist = newValuelist;
	}

	public void setRemark(String newRemark) {
		remark = newRemark;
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

	/**
	
	* 对当前VO数据进行有效性验证，如有错误，抛出ValidationException。
	
	*/
	public void validate() throws ValidationException {
		// Four fields are required. valuetype is checked for null only, so any integer passes,
		// including codes with no entry in the two type lists. With initname and valuetype null,
		// the message is 下列字段不能为空：initname、valuetype.
		ArrayList<String> errFields = new ArrayList<String>();
		if (sysinittemp_id == null) {
			errFields.add(new String("sysinittemp_id"));
		}
		if (initcode == null) {
			errFields.add(new String("initcode"));
		}
		if (initname == null) {
			errFields.add(new String("initname"));
		}
		if (valuetype == null) {
			errFields.add(new String("valuetype"));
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

	public List<String> getForeignRelation() {
    	ArrayList<String> list=new ArrayList<String>();
    	list.add(" pub_funcregister.fun_name as ref_fun_name ");
    	// A left join keeps templates whose temp_var1 is null or matches no fun_id, and for those
    	// rows the selected fun_name is null. SysinitVO.getForeignRelation repeats this same join
    	// after its inner join.
    	list.add(" left join pub_funcregister pub_funcregister on pub_sysinittemp.temp_var1=pub_funcregister.fun_id ");
        return list;
    }
    
	public String getTableName() {
		return "pub_sysinittemp";
	}
	
	public String getPKFieldName() {
		return "sysinittemp_id";
	}

	public String getRef_fun_name() {
		return ref_fun_name;
	}

	public void setRef_fun_name(String ref_fun_name) {
		this.ref_fun_name = ref_fun_name;
	}

}
