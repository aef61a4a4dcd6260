/*
 * Holds one row of pub_userandcorp, keyed by userandcorp_id, that stores a user_id together with a
 * corp_id. getPrimaryKey, setPrimaryKey, the one-argument constructor and setUserandcorp_id all
 * read or write that same field, which is also the column named by getPKFieldName. validate
 * requires the key and both ids and builds one message naming every null field. user_code and
 * user_name are extra properties that validate ignores and for which getForeignRelation declares
 * no join.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class UserandcorpVO extends SuperVO{
	
	private static final long serialVersionUID = 5361376409125764538L;
	
	private String userandcorp_id;

    private String user_id;

    private String corp_id;

    private String temp_var1;

    private String temp_var2;

    private String temp_var3;

    private Integer temp_int1;

    private Integer temp_int2;
    
    /**
     * Not covered by validate, so it may stay null; together with user_name it is set only through
     * its own setter.
     */
    private String user_code;
    
    private String user_name;

    public UserandcorpVO() {
    }
    public UserandcorpVO(String newUserandcorp_id ) {
        // Only the key is set, so validate still fails until user_id and corp_id are given.
        userandcorp_id = newUserandcorp_id;
    }
    @Override
    public Object clone(){
        Object o = null;
        try {
        	// If super.clone() throws, the exception is dropped and o stays null, so the method
        	// returns null instead of failing.
        	o = super.clone();
        } catch (Exception e) {
        }
        UserandcorpVO userandcorp = (UserandcorpVO) o;
        return userandcorp;
    }
    @Override
    public String getEntityName() {
        return "Userandcorp";
    }
    @Override
    public String getPrimaryKey() {
        return userandcorp_id;
    }
    @Override
    public void setPrimaryKey(String newUserandcorp_id) {
        userandcorp_id = newUserandcorp_id;
    }
    public String getUserandcorp_id () {
        return userandcorp_id;
    }
    public String getUser_id () {
        return user_id;
    }
    public String getCorp_id () {
        return corp_id;
    }
    public String getTemp_var1 () {
        return temp_var1;
    }
    public String getTemp_var2 () {
        return temp_var2;
    }
    public String getTemp_var3 () {
        return temp_var3;
    }
    public Integer getTemp_int1 () {
        return temp_int1;
    }
    public Integer getTemp_int2 () {
        return temp_int2;
    }
    public void setUserandcorp_id (String newUserandcorp_id ) {
        this.userandcorp_id = newUserandcorp_id;
    }
    public void setUser_id (String newUser_id ) {
        this.user_id = newUser_id;
    }
    public void setCorp_id (String newCorp_id ) {
        this.corp_id = newCorp_id;
    }
    public void setTemp_var1 (String newTemp_var1 ) {
        this.temp_var1 = newTemp_var1;
    }
    public void setTemp_var2 (String newTemp_var2 ) {
        this.temp_var2 = newTemp_var2;
    }
    public void setTemp_var3 (String newTemp_var3 ) {
        this.temp_var3 = newTemp_var3;
    }
    public void setTemp_int1 (Integer newTemp_int1 ) {
        this.temp_int1 = newTemp_int1;
    }
    public void setTemp_int2 (Integer newTemp_int2 ) {
        this.temp_int2 = newTemp_int2;
    }

    
    @Override
    public void validate() throws ValidationException {
        // Checks run key, user_id, corp_id in that order; for example, with user_id and corp_id
        // null the message ends "user_id、corp_id", and with all three null it names all three.
        ArrayList<String> errFields = new ArrayList<String>();
        // 为空约束
        if(userandcorp_id == null){
            errFields.add(new String("userandcorp_id"));
        }
        if(user_id == null){
            errFields.add(new String("user_id"));
        }
        if(corp_id == null){
            errFields.add(new String("corp_id"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // Only a non-empty list throws; an empty string in any field passes because only null is
        // tested.
        if(errFields.size() > 0){
            String[] temp=errFields.toArray(new String[0]);
            message.append(temp[0]);
            for(int i=1; i<temp.length; i++){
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
		// Returns null rather than an empty list, so no foreign relation is declared and callers
		// must test for null.
		return null;
	}
	@Override
	public String getTableName() {
		return "pub_userandcorp";
	}
	@Override
	public String getPKFieldName() {
		return "userandcorp_id";
	}
	public String getUser_code() {
		return user_code;
	}
	public void setUser_code(String user_code) {
		this.user_code = user_code;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	
}
