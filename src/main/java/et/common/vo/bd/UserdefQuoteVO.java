/*
 * Holds one row of the bd_userdef_quote table, which ties a table and field name to a user-defined
 * item through userdef_id. It also holds three values copied from the joined bd_userdef row. The
 * class reports its entity name, table name, key column and join fragments to SuperVO through
 * overridden methods. validate requires quote_id before the object is used. getForeignRelation
 * supplies the column expressions and the inner join whose aliases match the ref_ fields.
 */
package et.common.vo.bd;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class UserdefQuoteVO  extends SuperVO{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible edits to the
	 * class.
	 */
	private static final long serialVersionUID = -8130182354944074312L;
	
    /**
     *综合引用表id
     */
    private String quote_id;
    /**
     *表名
     */
    private String table_name;
    /**
     *字段名
     */
    private String field_name;
    /**
     *项目id
     */
    private String userdef_id;
    /**
     *关联表
     */
    private String def_table;
    /**
     *关联列
     */
    private String def_col;
    /**
     *是否启用（0否  1是）
     */
    private Integer isuse;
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
    
    /**
     * These three are not columns of bd_userdef_quote; their names equal the aliases in
     * getForeignRelation for item_code, item_name and data_type of bd_userdef, and validate never
     * checks them.
     */
    private String ref_item_code;
    private String ref_item_name;
    private String ref_data_type;
    
    public UserdefQuoteVO() {
    }

    /**
     * Sets only the key, so every other field stays null; validate still passes because it checks
     * quote_id alone.
     */
    public UserdefQuoteVO(String newQuote_id) {
    	this.quote_id=newQuote_id;
    }

    /**
     * Copies through the superclass and casts the result back to this type, so callers receive a
     * UserdefQuoteVO without casting themselves.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
        }
        UserdefQuoteVO userdefQuote = (UserdefQuoteVO) o;
        return userdefQuote;

    }

    /**
     * 名称:bd_userdef_quote
     * 描述:综合引用
     */
    public String getEntityName(){
        return "UserdefQuote";
    }
    
    /**
     * getPrimaryKey and setPrimaryKey work on the same quote_id field as getQuote_id and
     * setQuote_id, so either pair reads or changes the key.
     */
    public String getPrimaryKey() {
        return quote_id;
    }

    public void setPrimaryKey(String newQuote_id) {
        this.quote_id=newQuote_id;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public String getTable_name() {
        return table_name;
    }

    public String getField_name() {
        return field_name;
    }

    public String getUserdef_id() {
        return userdef_id;
    }

    public String getDef_table() {
        return def_table;
    }

    public String getDef_col() {
        return def_col;
    }

    public Integer getIsuse() {
        return isuse;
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

    public void setQuote_id(String newQuote_id) {
        quote_id=newQuote_id;
    }

    public void setTable_name(String newTable_name) {
        table_name=newTable_name;
    }

    public void setField_name(String newField_name) {
        field_name=newField_name;
    }

    public void setUserdef_id(String newUserdef_id) {
        userdef_id=newUserdef_id;
    }

    public void setDef_table(String newDef_table) {
        def_table=newDef_table;
    }

    public void setDef_col(String newDef_col) {
        def_col=newDef_col;
    }

    public void setIsuse(Integer newIsuse) {
        isuse=newIsuse;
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
     * Gathers the names of required fields that are null, joins them after the fixed prefix and
     * throws NullFieldException. An empty string is not null and passes.
     */
    public void validate() throws ValidationException {
        ArrayList<String> errFields = new ArrayList<String>();
				        if (quote_id == null) {
                    errFields.add(new String("quote_id"));
                }
                
        // 为空字段显示的提示信息由此处定义
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // With quote_id null the message becomes the prefix followed by "quote_id"; with no
        // missing fields nothing is thrown and the method returns normally.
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
     * Returns null, so this table declares no parent key column.
     */
    public String getParentPKFieldName() {
        return null;
    }

    /**
     * The first three entries are aliased select expressions and the last is a join clause; the
     * order and the alias spelling must stay in step with the ref_ fields and their setters.
     */
    @Override
    public List<String> getForeignRelation() {
    	ArrayList<String> list = new ArrayList<String>();
    	list.add(" bd_userdef.item_name as ref_item_name ");
    	list.add(" bd_userdef.item_code as ref_item_code ");
    	list.add(" bd_userdef.data_type as ref_data_type ");
    	
    	// As an inner join, it drops any quote row whose userdef_id has no matching bd_userdef row
    	// when these fragments are applied.
    	list.add(" inner join bd_userdef bd_userdef on bd_userdef.userdef_id=bd_userdef_quote.userdef_id ");
    	return list;
    }
    
	/**
	 * The join above qualifies columns with this same name, bd_userdef_quote, so renaming the
	 * table means editing both places.
	 */
	public String getTableName() {
	    return "bd_userdef_quote";
	}

    /**
     * Matches the quote_id field and the name validate reports when the key is missing.
     */
    public String getPKFieldName() {
        return "quote_id";
    }
    
	public String getRef_item_code() {
		return ref_item_code;
	}
	public void setRef_item_code(String ref_item_code) {
		this.ref_item_code = ref_item_code;
	}
	public String getRef_item_name() {
		return ref_item_name;
	}
	public void setRef_item_name(String ref_item_name) {
		this.ref_item_name = ref_item_name;
	}

	public String getRef_data_type() {
		return ref_data_type;
	}

	public void setRef_data_type(String ref_data_type) {
		this.ref_data_type = ref_data_type;
	}
}
