/*
 * Holds one record of the fun_servise table, keyed by service_id, with fun_id reported as the
 * parent key field. Callers fill it through setters, and validate then checks the four required
 * columns and throws a NullFieldException that names every one left null. getEntityName,
 * getTableName, getPKFieldName and getParentPKFieldName return fixed strings that describe the
 * record to SuperVO-based code.
 */
package et.common.vo.server;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;
import et.common.vo.lang.UFDateTime;

import java.util.ArrayList;
import java.util.List;

public class ServiseVO extends SuperVO
{
    private static final long serialVersionUID = 300761488919991584L;
    private String service_id;
    private String fun_id;
    private String sername;
    private String serip;
    private String temp_var1;
    private String temp_var2;
    private String temp_var3;
    private Integer temp_int1;
    private Integer temp_int2;
    private UFDateTime ts;
    private String corp_id;
    
    /**
     * The two ref_ fields have accessors only; validate, the key methods and the table-name
     * methods never read them.
     */
    private String ref_corp_name;
    private String ref_corp_id;
    
    public String getRef_corp_id()
    {
        return this.ref_corp_id;
    }
    
    public void setRef_corp_id(String ref_corp_id)
    {
        this.ref_corp_id = ref_corp_id;
    }

    public String getRef_corp_name()
    {
        return this.ref_corp_name;
    }
    
    public void setRef_corp_name(String ref_corp_name)
    {
        this.ref_corp_name = ref_corp_name;
    }
    
    public ServiseVO()
    {
    }
    
    public ServiseVO(String newService_id)
    {
        this.service_id = newService_id;
    }

    /**
     * The copy is whatever SuperVO.clone produces. If that call throws, the exception is dropped,
     * o stays null, and null is returned.
     */
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (Exception e)
        {
        }
        ServiseVO servise = (ServiseVO) o;
        return servise;
    }
    
    public String getEntityName()
    {
        return "Servise";
    }

    /**
     * getPrimaryKey/setPrimaryKey and getService_id/setService_id read and write the same
     * service_id field, so either pair changes the key.
     */
    public String getPrimaryKey()
    {
        return this.service_id;
    }

    public void setPrimaryKey(String newService_id)
    {
        this.service_id = newService_id;
    }

    public String getService_id()
    {
        return this.service_id;
    }

    public String getFun_id()
    {
        return this.fun_id;
    }

    public String getSername()
    {
        return this.sername;
    }

    public String getSerip()
    {
        return this.serip;
    }

    public String getTemp_var1()
    {
        return this.temp_var1;
    }

    public String getTemp_var2()
    {
        return this.temp_var2;
    }

    public String getTemp_var3()
    {
        return this.temp_var3;
    }

    public Integer getTemp_int1()
    {
        return this.temp_int1;
    }

    public Integer getTemp_int2()
    {
        return this.temp_int2;
    }

    public UFDateTime getTs()
    {
        return this.ts;
    }

    public String getCorp_id()
    {
        return this.corp_id;
    }

    public void setService_id(String newService_id)
    {
        this.service_id = newService_id;
    }

    public void setFun_id(String newFun_id)
    {
        this.fun_id = newFun_id;
    }

    public void setSername(String newSername)
    {
        this.sername = newSername;
    }

    public void setSerip(String newSerip)
    {
        this.serip = newSerip;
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

    public void setTs(UFDateTime newTs)
    {
        this.ts = newTs;
    }

    public void setCorp_id(String newCorp_id)
    {
        this.corp_id = newCorp_id;
    }

    /**
     * Fields are checked in the fixed order service_id, fun_id, sername, serip, and each null one
     * is added to the list. For example, with fun_id and serip null, the message is the fixed
     * prefix followed by "fun_id、serip". An empty string counts as present; only null fails.
     */
    public void validate() throws ValidationException
    {
        ArrayList<String> errFields = new ArrayList<>();
        if ((this.service_id == null))
        {
            errFields.add(new String("service_id"));
        }
        if ((this.fun_id == null))
        {
            errFields.add(new String("fun_id"));
        }
        if ((this.sername == null))
        {
            errFields.add(new String("sername"));
        }
        if ((this.serip == null))
        {
            errFields.add(new String("serip"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // The exception is thrown only when at least one name was collected, so a record with all
        // four fields set returns normally. The first name has no separator, and each later name
        // is preceded by "、".
        if (errFields.size() > 0)
        {
            String[] temp = errFields.toArray(new String[0]);
            message.append(temp[0]);
            for (int i = 1; i < temp.length; i++)
            {
                message.append("、");
                message.append(temp[i]);
            }
            throw new NullFieldException(message.toString());
        }
    }

    public String getParentPKFieldName()
    {
        return "fun_id";
    }

    /**
     * This returns null rather than an empty list, so callers must check for null before
     * iterating.
     */
    public List<String> getForeignRelation()
    {
        return null;
    }


    public String getTableName()
    {
        return "fun_servise";
    }

    public String getPKFieldName()
    {
        return "service_id";
    }
}
