/*
 * Maps one row of pub_funpower, keyed by power_id, which links the function named by fun_id to a
 * group_id and a userandcorp_id, with spare temp_ columns. validate requires power_id and fun_id
 * only, so group_id and userandcorp_id may both be null. getForeignRelation pulls the function's
 * name from pub_funcregister into ref_funname. FastVO's query joins this table on fun_id to reach
 * groups and their users.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class FunpowerVO extends SuperVO {
	private static final long serialVersionUID = 828671182171553408L;
	private String power_id;
	private String userandcorp_id;
	private String group_id;
	private String fun_id;
	private String temp_var1;
	private String temp_var2;
	private String temp_var3;
	private Integer temp_int1;
	private Integer temp_int2;
	// filled from the joined function register
	private String ref_funname;
	public FunpowerVO()
	{
		
	}
	/**
	 * A key-only instance fails validate until fun_id is also set.
	 */
	public FunpowerVO(String newPower_id)
	{
		this.power_id =  newPower_id;
	}
	@Override
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception ex) {
		}
		FunpowerVO funpower = (FunpowerVO) o;

		return funpower;
	}
	@Override
	public String getEntityName() {
		return "Funpower";
	}
	@Override
	public String getPrimaryKey() {
		return power_id;
	}
	@Override
	public void setPrimaryKey(String newPower_id) {
		this.power_id=newPower_id;
	}
	public String getPower_id()
	{
		return power_id;
	}
	public String getUserandcorp_id()
	{
		return userandcorp_id;
	}
	public String getGroup_id()
	{
		return group_id;
	}
	public String getFun_id()
	{
		return fun_id;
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
	public Integer getTemp_int1()
	{
		return temp_int1;
	}
	public Integer getTemp_int2()
	{
		return temp_int2;
	}
	public void setPower_id(String newPower_id)
	{
		this.power_id = newPower_id;
	}
	public void setUserandcorp_id(String newUserandcorp_id)
	{
		this.userandcorp_id = newUserandcorp_id;
	}
	public void setGroup_id(String newGroup_id)
	{
		this.group_id = newGroup_id;
	}
	public void setFun_id(String newFun_id)
	{
		this.fun_id = newFun_id;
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
	public void setTemp_int1(Integer newTemp_int1)
	{
		this.temp_int1 = newTemp_int1;
	}
	public void setTemp_int2(Integer newTemp_int2)
	{
		this.temp_int2 = newTemp_int2;
	}
	/**
	 * Checks that the required fields are not null.
	 * @exception NullFieldException if a required field is null
	 */
	@Override
	public void validate() throws ValidationException {
		// power_id is checked before fun_id, so with both null the message is the fixed prefix
		// followed by power_id、fun_id, and with only fun_id null it ends in fun_id.
		ArrayList<String> errFields = new ArrayList<String>();
		if (power_id == null) {
			errFields.add(new String("power_id"));
		}
		if (fun_id == null) {
			errFields.add(new String("fun_id"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空：");
		// If neither field is null nothing is thrown and the message is discarded.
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
		// The alias matches this class's ref_funname field.
		list.add("f.fun_name as ref_funname ");
		// This is an inner join on fun_id, so a power row whose fun_id has no register row is left
		// out of a joined query; validate's rule that fun_id is required matches this join column.
		list.add(" join pub_funcregister f on pub_funpower.fun_id=f.fun_id  ");
		return list;
	}
	@Override
	public String getTableName()
	{
		return "pub_funpower";
	}
	@Override
	public String getPKFieldName()
	{
		return "power_id";
	}
	public String getRef_funname() {
		return ref_funname;
	}
	public void setRef_funname(String ref_funname) {
		this.ref_funname = ref_funname;
	}
}
