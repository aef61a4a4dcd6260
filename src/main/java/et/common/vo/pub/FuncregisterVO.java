/*
 * Maps one row of pub_funcregister, keyed by fun_id, holding a function's code, name, URL,
 * property value, forbid flag, description, spare temp_ columns and a ts timestamp. validate
 * requires fun_id, fun_code, fun_name, fun_property and forbid_flag. No joined columns are
 * declared, so every value comes from this table alone. Other value objects reach this table
 * instead: FastVO joins it by fun_code with forbid_flag 0, and FunpowerVO joins it by fun_id.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;
import et.common.vo.lang.UFDateTime;

import java.util.ArrayList;
import java.util.List;

public class FuncregisterVO extends SuperVO {

    private static final long serialVersionUID = -2963791579644194744L;
    private String fun_id;
    /**
     * FastVO's join matches its pub_fast rows against this column rather than against fun_id.
     */
    private String fun_code;
    private String fun_name;
    private String fun_url;
    private Integer fun_property;
    /**
     * FastVO's join admits only rows where this is 0, so a non-zero value keeps the function out
     * of joined fast entries.
     */
    private Integer forbid_flag;
    private String fun_desc;
    /**
     * FastVO's join reads this column as its ref_runtype and temp_var2 as its ref_imageurl, so
     * changing what these spare columns hold changes those fields.
     */
    private String temp_var1;
    private String temp_var2;
    private String temp_var3;
    private Integer temp_int1;
    private Integer temp_int2;
    /**
     * Typed with the project's UFDateTime rather than a String, and left out of validate, so it
     * may be null.
     */
    private UFDateTime ts;

    public FuncregisterVO() {
    }

    /**
     * A key-only instance still fails validate, since fun_code, fun_name, fun_property and
     * forbid_flag must also be set.
     */
    public FuncregisterVO(String newFun_id) {
        this.fun_id = newFun_id;
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception ex) {
        }
        FuncregisterVO funcregister = (FuncregisterVO) o;
        return funcregister;
    }

    @Override
    public String getEntityName() {
        return "Funcregister";
    }

    @Override
    public String getPrimaryKey() {
        return this.fun_id;
    }

    @Override
    public void setPrimaryKey(String newFun_id) {
        this.fun_id = newFun_id;
    }

    public String getFun_id() {
        return this.fun_id;
    }

    public String getFun_code() {
        return this.fun_code;
    }

    public String getFun_name() {
        return this.fun_name;
    }

    public String getFun_url() {
        return this.fun_url;
    }

    public Integer getFun_property() {
        return this.fun_property;
    }

    public Integer getForbid_flag() {
        return this.forbid_flag;
    }

    public String getFun_desc() {
        return this.fun_desc;
    }

    public String getTemp_var1() {
        return this.temp_var1;
    }

    public String getTemp_var2() {
        return this.temp_var2;
    }

    public String getTemp_var3() {
        return this.temp_var3;
    }

    public Integer getTemp_int1() {
        return this.temp_int1;
    }

    public Integer getTemp_int2() {
        return this.temp_int2;
    }

    public void setFun_id(String newFun_id) {
        this.fun_id = newFun_id;
    }

    public void setFun_code(String newFun_code) {
        this.fun_code = newFun_code;
    }

    public void setFun_name(String newFun_name) {
        this.fun_name = newFun_name;
    }

    public void setFun_url(String newFun_url) {
        this.fun_url = newFun_url;
    }

    public void setFun_property(Integer newFun_property) {
        this.fun_property = newFun_property;
    }

    public void setForbid_flag(Integer newForbid_flag) {
        this.forbid_flag = newForbid_flag;
    }

    public void setFun_desc(String newFun_desc) {
        this.fun_desc = newFun_desc;
    }

    public void setTemp_var1(String newTemp_var1) {
        this.temp_var1 = newTemp_var1;
    }

    public void setTemp_var2(String newTemp_var2) {
        this.temp_var2 = newTemp_var2;
    }

    public void setTemp_var3(String newTemp_var3) {
        this.temp_var3 = newTemp_var3;
    }

    public void setTemp_int1(Integer newTemp_int1) {
        this.temp_int1 = newTemp_int1;
    }

    public void setTemp_int2(Integer newTemp_int2) {
        this.temp_int2 = newTemp_int2;
    }

    /**
     * Checks that the required fields are not null.
     * 
     * @exception NullFieldException
     *                if a required field is null
     */
    @Override
    public void validate() throws ValidationException {
        // Five fields are checked in declaration order; for example, with fun_property and
        // forbid_flag null, the message is the fixed prefix followed by fun_property、forbid_flag.
        ArrayList<String> errFields = new ArrayList<String>();
        if (fun_id == null) {
            errFields.add(new String("fun_id"));
        }
        if (fun_code == null) {
            errFields.add(new String("fun_code"));
        }
        if (fun_name == null) {
            errFields.add(new String("fun_name"));
        }
        if (fun_property == null) {
            errFields.add(new String("fun_property"));
        }
        if (forbid_flag == null) {
            errFields.add(new String("forbid_flag"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // When no required field is null the prepared message is discarded and the method returns
        // normally.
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
    public String getParentPKFieldName() {
        return null;
    }

    @Override
    public List<String> getForeignRelation() {
        // Returning null rather than a list declares no joined columns for this entity.
        return null;
    }

    @Override
    public String getTableName() {
        return "pub_funcregister";
    }

    @Override
    public String getPKFieldName() {
        return "fun_id";
    }

    public UFDateTime getTs() {
        return ts;
    }

    public void setTs(UFDateTime ts) {
        this.ts = ts;
    }

}
