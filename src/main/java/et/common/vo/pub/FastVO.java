/*
 * Maps one row of pub_fast, keyed by fast_id, which records a function by fun_id, fun_code,
 * fun_name and fun_url for a userandcorp_id, plus spare temp_ columns. validate requires only
 * fast_id. getForeignRelation links the row to pub_funcregister through fun_code rather than
 * fun_id. It pulls that register's temp_var1 and temp_var2 into ref_runtype and ref_imageurl, so
 * those two display fields depend on what the register rows store in their spare columns.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class FastVO extends SuperVO{

	private static final long serialVersionUID = 6926041483086701579L;
	private String fast_id;
	private String fun_id;
	private String fun_code;
	private String fun_name;
	private String fun_url;
	private String userandcorp_id;
	private Integer temp_int1;
	private Integer temp_int2;
	private String temp_var1;
	private String temp_var2;
	private String temp_var3;
	// filled from the joined function register
	private String ref_runtype;
	private String ref_imageurl;

	public String getRef_runtype() {
		return ref_runtype;
	}
	public void setRef_runtype(String ref_runtype) {
		this.ref_runtype = ref_runtype;
	}
	public FastVO() {}
	/**
	 * Builds a key-only instance, which passes validate because fast_id is the only required
	 * field.
	 */
	public FastVO(String newFast_id)
	{
		this.fast_id =  newFast_id;
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception ex) {
		}
		FastVO fast = (FastVO) o;
		return fast;
	}
	@Override
	public String getEntityName() {
		return "Fast";
	}
	@Override
	public String getPrimaryKey() {
		return fast_id;
	}
	@Override
	public void setPrimaryKey(String newFast_id) {
		this.fast_id=newFast_id;
	}
	public String getFast_id()
	{
		return fast_id;
	}
	public String getFun_id()
	{
		return fun_id;
	}
	public String getFun_code()
	{
		return fun_code;
	}
	public String getFun_name()
	{
		return fun_name;
	}
	public String getFun_url()
	{
		return fun_url;
		}
	public String getTemp_var1()
	{
		return temp_var1;
	}
	public String getTemp_var2()
	{
		return temp_var2;
	}
	public String getTemp_var3()
	{
		return temp_var3;
	}
	public void setFast_id(String newFast_id)
	{
		this.fast_id = newFast_id;
	}
	public void setFun_id(String newFun_id)
	{
		this.fun_id = newFun_id;
	}
	public void setFun_code(String newFun_code)
	{
		this.fun_code = newFun_code;
	}
	public void setFun_name(String newFun_name)
	{
		this.fun_name = newFun_name;
	}
	public void setFun_url(String newFun_url)
	{
		this.fun_url = newFun_url;
	}

	public void setTemp_var1(String newTemp_var1)
	{
		this.temp_var1 = newTemp_var1;
	}
	public void setTemp_var2(String newTemp_var2)
	{
		this.temp_var2 = newTemp_var2;
	}
	public void setTemp_var3(String newTemp_var3)
	{
		this.temp_var3 = newTemp_var3;
	}
	/**
	 * Checks that the required fields are not null.
	 * @exception NullFieldException if a required field is null
	 */
	@Override
	public void validate() throws ValidationException {
		// Only fast_id is checked, so the list holds zero or one name; with it null the message is
		// the fixed prefix followed by fast_id, and with it set the method returns without
		// throwing.
		ArrayList<String> errFields = new ArrayList<String>();
		if (fast_id == null) {
			errFields.add(new String("fast_id"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		if (errFields.size() > 0) {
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
	public String getParentPKFieldName()
	{
		return null;
	}
	@Override
	public List<String> getForeignRelation()
	{
		ArrayList<String> list=new ArrayList<String>();
		// The aliases match this class's field names ref_runtype and ref_imageurl.
		list.add("funreg.temp_var1 as ref_runtype ");
		list.add("funreg.temp_var2 as ref_imageurl ");
		// The register join keeps only entries with forbid_flag 0, so a fast entry whose function
		// is forbidden, or whose fun_code has no register row, drops out of a joined query. The
		// inner join to pub_funpower also needs at least one power row for that function.
		// pub_group and pub_userandgroup are left-joined, so their columns may come back null.
		list.add("join pub_funcregister funreg on funreg.forbid_flag=0 and pub_fast.fun_code=funreg.fun_code join pub_funpower power on power.fun_id=funreg.fun_id left join pub_group g on power.group_id=g.group_id left join pub_userandgroup ug on g.group_id=ug.group_id ");
		return list;
	}
	@Override
	public String getTableName()
	{
		return "pub_fast";
	}
	public String getRef_imageurl() {
		return ref_imageurl;
	}
	public void setRef_imageurl(String ref_imageurl) {
		this.ref_imageurl = ref_imageurl;
	}
	@Override
	public String getPKFieldName()
	{
		return "fast_id";
	}
	public String getUserandcorp_id() {
		return userandcorp_id;
	}
	public void setUserandcorp_id(String userandcorp_id) {
		this.userandcorp_id = userandcorp_id;
	}
	public Integer getTemp_int1() {
		return temp_int1;
	}
	public void setTemp_int1(Integer temp_int1) {
		this.temp_int1 = temp_int1;
	}
	public Integer getTemp_int2() {
		return temp_int2;
	}
	public void setTemp_int2(Integer temp_int2) {
		this.temp_int2 = temp_int2;
	}
}
