/*
 * Value object for one row of the pub_funpower table, keyed by power_id, linking a function id to
 * a user id or a group id. Besides the table columns it carries three ref_ properties whose names
 * match the aliases returned by getForeignRelation, which supplies extra select columns and a join
 * limiting rows to functions visible to the current user. validate requires only power_id and
 * fun_id.
 */
package et.common.portal;

import et.common.servlet.ConfigKeyControl;
import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class FunpowerVO extends SuperVO
{

    public FunpowerVO()
    {
    }

    public FunpowerVO(String newPower_id)
    {
        power_id = newPower_id;
    }

    /**
     * Returns a shallow copy from super.clone; if that call throws, the exception is swallowed and
     * null is returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(Exception e)
        {
        }
        FunpowerVO funpower = (FunpowerVO)o;
        return funpower;
    }

    public String getEntityName()
    {
        return "Funpower";
    }

    public String getPrimaryKey()
    {
        return power_id;
    }

    public void setPrimaryKey(String newPower_id)
    {
        power_id = newPower_id;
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

    /**
     * A null value is replaced by 1 and stored, so the getter changes state; after
     * setTemp_int1(null) the next call returns 1. getTemp_int2 behaves the same way.
     */
    public Integer getTemp_int1()
    {
    	if (temp_int1 == null ) 
        	temp_int1= Integer.valueOf(1);
        return temp_int1;
    }

    public Integer getTemp_int2()
    {
    	 if (temp_int2 == null ) 
         	temp_int2= Integer.valueOf(1);
        return temp_int2;
    }

    public void setPower_id(String newPower_id)
    {
        power_id = newPower_id;
    }

    public void setUserandcorp_id(String newUserandcorp_id)
    {
        userandcorp_id = newUserandcorp_id;
    }

    public void setGroup_id(String newGroup_id)
    {
        group_id = newGroup_id;
    }

    public void setFun_id(String newFun_id)
    {
        fun_id = newFun_id;
    }

    public void setTemp_var1(String newTemp_var1)
    {
        temp_var1 = newTemp_var1;
    }

    public void setTemp_var2(String newTemp_var2)
    {
        temp_var2 = newTemp_var2;
    }

    public void setTemp_var3(String newTemp_var3)
    {
        temp_var3 = newTemp_var3;
    }

    public void setTemp_int1(Integer newTemp_int1)
    {
        temp_int1 = newTemp_int1;
    }

    public void setTemp_int2(Integer newTemp_int2)
    {
        temp_int2 = newTemp_int2;
    }

    /**
     * Collects the names of null required fields and joins them with 、 after the prefix; with both
     * null the NullFieldException message is 下列字段不能为空：power_id、fun_id. Blank strings pass.
     */
    public void validate()
        throws ValidationException
    {
        ArrayList errFields = new ArrayList();
        if(power_id == null)
            errFields.add(new String("power_id"));
        if(fun_id == null)
            errFields.add(new String("fun_id"));
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        if(errFields.size() > 0)
        {
            String temp[] = (String[])errFields.toArray(new String[0]);
            message.append(temp[0]);
            for(int i = 1; i < temp.length; i++)
            {
                message.append("、");
                message.append(temp[i]);
            }

            throw new NullFieldException(message.toString());
        }
        else
        {
            return;
        }
    }

    /**
     * Returns null, so no parent key field is named for this entity.
     */
    public String getParentPKFieldName()
    {
        return null;
    }

    /**
     * Builds a new list on each call: three select expressions aliasing pub_funcregister columns
     * to the ref_ names, then one join clause. The current user's userandcorp_id is read from
     * ConfigKeyControl while the list is built, so an environment with a current user must exist
     * at that time.
     */
    public List<String> getForeignRelation()
    {
        ArrayList<String> list = new ArrayList<String>();
        list.add("funreg.fun_name as ref_funname");
        list.add("funreg.fun_url as ref_funurl");
        list.add("funreg.fun_desc as ref_fundesc");
        // The subquery counts a power row when its own userandcorp_id matches, or, when that is
        // null, when the user belongs to the row's group via pub_userandgroup. It keeps only
        // registrations with fun_property 3, forbid_flag 0 and a non-blank description, and takes
        // min(power_id) per fun_id, so a function granted through two groups, say power ids 7 and
        // 12, appears once, via row 7.
        list.add("join pub_funcregister funreg on pub_funpower.fun_id=funreg.fun_id join(" +
                "   select min(pub_funpower.power_id) power_id" +
                "   from pub_funpower" +
                "   left join pub_group g on pub_funpower.group_id=g.group_id" +
                "   left join pub_userandgroup ug on g.group_id=ug.group_id" +
                "   join pub_funcregister funreg on pub_funpower.fun_id=funreg.fun_id " +
                "   and funreg.fun_property=3 and funreg.forbid_flag=0 and nvl(length(trim(funreg.fun_desc)),0)>0" +
                "   and nvl(pub_funpower.userandcorp_id,ug.userandcorp_id)='"
                + ConfigKeyControl.getEnv().getCurrUser().getRef_userandcorp_id() + "' " +
                "  group by  pub_funpower.fun_id ) temp on pub_funpower.power_id=temp.power_id");
        return list;
    }

    public String getTableName()
    {
        return "pub_funpower";
    }

    public String getPKFieldName()
    {
        return "power_id";
    }

    public String getRef_funname()
    {
        return ref_funname;
    }

    public void setRef_funname(String ref_funname)
    {
        this.ref_funname = ref_funname;
    }

    public String getRef_funurl()
    {
        return ref_funurl;
    }

    public void setRef_funurl(String ref_funurl)
    {
        this.ref_funurl = ref_funurl;
    }

    public String getRef_fundesc()
    {
        return ref_fundesc;
    }

    public void setRef_fundesc(String ref_fundesc)
    {
        this.ref_fundesc = ref_fundesc;
    }

    /**
     * Primary key column, also returned by getPrimaryKey and written by setPrimaryKey and the
     * one-argument constructor.
     */
    private String power_id;
    private String userandcorp_id;
    private String group_id;
    private String fun_id;
    private String temp_var1;
    private String temp_var2;
    private String temp_var3;
    private Integer temp_int1;
    private Integer temp_int2;
    /**
     * Named after the ref_funname, ref_funurl and ref_fundesc aliases in getForeignRelation; they
     * are not columns of pub_funpower.
     */
    private String ref_funname;
    private String ref_funurl;
    private String ref_fundesc;
}
