/*
 * Holds one stored initialization value from pub_sysinit, tied through sysinittemp_id to a
 * template row in pub_sysinittemp. The ref_ fields carry that template's data. getForeignRelation
 * lists six template columns aliased ref_initcode through ref_remark, matching the field names
 * here, plus the join clauses that reach the template. validate() requires sysinit_id and
 * sysinittemp_id, while initvalue itself may be null. ts is a free string with its own getter and
 * setter, outside validation and the join list.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统初始化数据的填写
 *
 */
public class SysinitVO extends SuperVO {

	private static final long serialVersionUID = -295142012888600952L;

	/** 表主键	表主键;非空 */
	private String sysinit_id;
	
	/** 关联pub_sysinittemp  非空*/
	private String sysinittemp_id;
	
	/** 初始化值	 */
	private String initvalue;
	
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
	
	private String ts;
	
	/** 模板编号	 */
	private String ref_initcode;
	
	/** 初始化名称	 */
	private String ref_initname;
	
	/** 值类型	0字符、1整型、2小数、3.选择、 4.日期 5.参照 */
	private Integer ref_valuetype;
	
	/** 缺省值	 */
	private String ref_defaultvalue;
	
	/** 值列表	 */
	private String ref_valuelist;
	
	/** 备注	 */
	private String ref_remark;
	
	
	
	/**
	 * These template-derived setters never read or change sysinittemp_id. Their values match the
	 * linked template only when they come from the same joined row.
	 */
	public String getRef_initcode() {
		return ref_initcode;
	}

	public void setRef_initcode(String ref_initcode) {
		this.ref_initcode = ref_initcode;
	}

	public String getRef_initname() {
		return ref_initname;
	}

	public void setRef_initname(String ref_initname) {
		this.ref_initname = ref_initname;
	}

	public Integer getRef_valuetype() {
		return ref_valuetype;
	}

	public void setRef_valuetype(Integer ref_valuetype) {
		this.ref_valuetype = ref_valuetype;
	}

	public String getRef_defaultvalue() {
		return ref_defaultvalue;
	}

	public void setRef_defaultvalue(String ref_defaultvalue) {
		this.ref_defaultvalue = ref_defaultvalue;
	}

	public String getRef_valuelist() {
		return ref_valuelist;
	}

	public void setRef_valuelist(String ref_valuelist) {
		this.ref_valuelist = ref_valuelist;
	}

	public String getRef_remark() {
		return ref_remark;
	}

	public void setRef_remark(String ref_remark) {
		this.ref_remark = ref_remark;
	}

	public SysinitVO() {
	}

	public SysinitVO(String newSysinit_id) {
		sysinit_id = newSysinit_id;
	}

	/** 克隆 */
	public Object clone() {
		Object o = null;
		
		try {
			o = super.clone();
		} catch (Exception e) {
		}
		
		// A failing super.clone() is swallowed here, leaving o null, so the method returns null.
		SysinitVO sysinit = (SysinitVO) o;
		
		return sysinit;
	}

	/** 取得VO对象名 */
	public String getEntityName() {
		return "Sysinit";
	}

	/**
	 * 缺省业务主键
	 * 
	 * @return String 业务对象主键
	 */
	public String getPrimaryKey() {
		return sysinit_id;
	}

	/**
	 * 设置缺省业务主键
	 * 
	 * @param newSysinit_id 业务对象主键
	 */
	public void setPrimaryKey(String newSysinit_id) {
		// Same field as setSysinit_id and the one-argument constructor.
		sysinit_id = newSysinit_id;
	}

	public String getSysinit_id() {
		return sysinit_id;
	}

	public String getSysinittemp_id() {
		return sysinittemp_id;
	}

	public String getInitvalue() {
		return initvalue;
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

	public void setSysinit_id(String newSysinit_id) {
		sysinit_id = newSysinit_id;
	}

	public void setSysinittemp_id(String newSysinittemp_id) {
		sysinittemp_id = newSysinittemp_id;
	}

	public void setInitvalue(String newInitvalue) {
		initvalue = newInitvalue;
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
		// Both ids are checked for null only; with both missing, the message is
		// 下列字段不能为空：sysinit_id、sysinittemp_id. An empty sysinittemp_id passes even though it can
		// match no template.
		ArrayList<String> errFields = new ArrayList<String>();
		if (sysinit_id == null) {
			errFields.add(new String("sysinit_id"));
		}
		if (sysinittemp_id == null) {
			errFields.add(new String("sysinittemp_id"));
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
    	// The first six entries are select expressions, each aliasing a pub_sysinittemp column to
    	// a ref_ field name. The last entry is one string holding both join clauses, so the list
    	// has seven elements, not eight.
    	ArrayList<String> list=new ArrayList<String>();
    	list.add(" pub_sysinittemp.initcode as ref_initcode ");
    	list.add(" pub_sysinittemp.initname as ref_initname ");
    	list.add(" pub_sysinittemp.valuetype as ref_valuetype ");
    	list.add(" pub_sysinittemp.defaultvalue as ref_defaultvalue ");
    	list.add(" pub_sysinittemp.valuelist as ref_valuelist ");
    	list.add(" pub_sysinittemp.remark as ref_remark ");
        // The inner join drops any pub_sysinit row whose sysinittemp_id matches no template. The
        // left join from temp_var1 to fun_id keeps rows with no matching function and adds no
        // selected column to this list.
        list.add(" inner join pub_sysinittemp pub_sysinittemp on pub_sysinit.sysinittemp_id=pub_sysinittemp.sysinittemp_id "
        +" left join pub_funcregister pub_funcregister on pub_sysinittemp.temp_var1=pub_funcregister.fun_id ");
        return list;
    }
    
	public String getTableName() {
		return "pub_sysinit";
	}
	
	public String getPKFieldName() {
		return "sysinit_id";
	}
	public String getTs() {
		return ts;
	}
	public void setTs(String ts) {
		this.ts = ts;
	}

}
