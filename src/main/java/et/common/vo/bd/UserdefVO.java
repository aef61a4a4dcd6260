/*
 * Holds one row of the bd_userdef table, a user-defined item with a code, a name, a data type and
 * size settings. SuperVO learns the table, key column and entity name from the overridden methods.
 * validate rejects the object when any of seven core fields is null, and it names every such field
 * in one message. getForeignRelation links each item to its bd_userdef_quote rows through
 * userdef_id. The inverse link appears in UserdefQuoteVO.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class UserdefVO  extends SuperVO{

	private static final long serialVersionUID = -4986231479554963996L;
	
    /**
     *自定义项id
     */
    private String userdef_id;
    /**
     *项目编码
     */
    private String item_code;
    /**
     *项目名称
     */
    private String item_name;
    /**
     *数据类型（1字符　2整数　3小数　4日期　5参照　6列表）
     */
    private Integer data_type;
    /**
     *数据长度(只针对字符型，整型，和小数型)
     */
    private Integer data_length;
    /**
     *小数位数
     */
    private Integer digits_num;
    /**
     *是否分级（1是 0否）
     */
    private Integer is_level;
    /**
     *整型备用字段1
     */
    private Integer temp_int1;
    /**
     *整型备用字段2
     */
    private Integer temp_int2;
    /**
     *字符备用字段1
     */
    private String temp_var1;
    /**
     *字符备用字段2
     */
    private String temp_var2;
    
    public UserdefVO() {
    }

    /**
     * Sets only the key. Other required fields stay null, so validate fails until they are filled.
     */
    public UserdefVO(String newUserdef_id) {
    	this.userdef_id=newUserdef_id;
    }

    /**
     * Copies through the superclass and casts the result to UserdefVO for the caller.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
        }
        UserdefVO userdef = (UserdefVO) o;
        return userdef;

    }

    /**
     * 名称:bd_userdef
     * 描述:自定义项
     */
    public String getEntityName(){
        return "Userdef";
    }
    
    /**
     * Reads and writes the same userdef_id field as getUserdef_id and setUserdef_id.
     */
    public String getPrimaryKey() {
        return userdef_id;
    }

    public void setPrimaryKey(String newUserdef_id) {
        this.userdef_id=newUserdef_id;
    }

    public String getUserdef_id() {
        return userdef_id;
    }

    public String getItem_code() {
        return item_code;
    }

    public String getItem_name() {
        return item_name;
    }

    public Integer getData_type() {
        return data_type;
    }

    public Integer getData_length() {
        return data_length;
    }

    public Integer getDigits_num() {
        return digits_num;
    }

    public Integer getIs_level() {
        return is_level;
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

    public void setUserdef_id(String newUserdef_id) {
        userdef_id=newUserdef_id;
    }

    public void setItem_code(String newItem_code) {
        item_code=newItem_code;
    }

    public void setItem_name(String newItem_name) {
        item_name=newItem_name;
    }

    public void setData_type(Integer newData_type) {
        data_type=newData_type;
    }

    public void setData_length(Integer newData_length) {
        data_length=newData_length;
    }

    public void setDigits_num(Integer newDigits_num) {
        digits_num=newDigits_num;
    }

    public void setIs_level(Integer newIs_level) {
        is_level=newIs_level;
    }

    public void setTemp_int1(Integer newTemp_int1) {
        temp_int1=newTemp_int1;
    }

    public void setTemp_int2(Integer newTemp_int2) {
        temp_int2=newTemp_int2;
    }

    public void setTemp_var1(String newTemp_var1) {
        temp_var1=newTemp_var1;
    }

    public void setTemp_var2(String newTemp_var2) {
        temp_var2=newTemp_var2;
    }

    /**
     * Checks in a fixed order: userdef_id, item_code, item_name, data_type, data_length,
     * digits_num and is_level. Null fields are listed in that order, but empty strings and zero
     * values pass.
     */
    public void validate() throws ValidationException {
        ArrayList<String> errFields = new ArrayList<String>();
				        if (userdef_id == null) {
                    errFields.add(new String("userdef_id"));
                }
                        if (item_code == null) {
                    errFields.add(new String("item_code"));
                }
                        if (item_name == null) {
                    errFields.add(new String("item_name"));
                }
                        if (data_type == null) {
                    errFields.add(new String("data_type"));
                }
                        if (data_length == null) {
                    errFields.add(new String("data_length"));
                }
                        if (digits_num == null) {
                    errFields.add(new String("digits_num"));
                }
                        if (is_level == null) {
                    errFields.add(new String("is_level"));
                }
                
        // 为空字段显示的提示信息由此处定义
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // If item_code and data_type are null, the message is the prefix followed by
        // "item_code、data_type". The separator goes only between names, never before the first
        // one.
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
    
    /**
     * Returns null, so bd_userdef declares no parent key column.
     */
    public String getParentPKFieldName() {
        return null;
    }

	/**
	 * Returns only a join clause with no extra select expressions, so no ref_ fields exist here.
	 */
	public List<String> getForeignRelation() {
		ArrayList<String> list = new ArrayList<String>();
		
		// Because it is an inner join, an item with several quote rows appears once per quote row,
		// and an item with none drops out.
		list.add(" inner join bd_userdef_quote bd_userdef_quote on bd_userdef.userdef_id = bd_userdef_quote.userdef_id ");
		
		return list;
	}

	/**
	 * The join above qualifies the key column with this table name, so a rename must update both.
	 */
	public String getTableName() {
	    return "bd_userdef";
	}

    public String getPKFieldName() {
        return "userdef_id";
    }


}
