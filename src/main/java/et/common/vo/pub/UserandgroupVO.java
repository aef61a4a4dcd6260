/*
 * Holds one row of pub_userandgroup, keyed by userandgroup_id, storing a userandcorp_id and a
 * group_id. The key field serves getPrimaryKey, setPrimaryKey, the one-argument constructor and
 * setUserandgroup_id, and its column name comes from getPKFieldName. validate requires all three
 * ids, collects every null one, and throws a single NullFieldException naming them joined by "、".
 * No foreign relation or parent key column is declared.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class UserandgroupVO extends SuperVO{

	private static final long serialVersionUID = -7901908097913336952L;

	private String userandgroup_id;

    /**
     * Shares its name with the key column that UserandcorpVO.getPKFieldName returns; nothing here
     * checks the value against that table.
     */
    private String userandcorp_id;

    private String group_id;

    private String temp_var1;

    private String temp_var2;

    private String temp_var3;

    private Integer temp_int1;

    private Integer temp_int2;

    public UserandgroupVO() {
    }
    public UserandgroupVO(String newUserandgroup_id ) {
        // Only the key is set, so validate still fails until userandcorp_id and group_id are
        // given.
        userandgroup_id = newUserandgroup_id;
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
        UserandgroupVO userandgroup = (UserandgroupVO) o;
        return userandgroup;
    }
    @Override
    public String getEntityName() {
        return "Userandgroup";
    }
    @Override
    public String getPrimaryKey() {
        return userandgroup_id;
    }
    @Override
    public void setPrimaryKey(String newUserandgroup_id) {
        userandgroup_id = newUserandgroup_id;
    }
    public String getUserandgroup_id () {
        return userandgroup_id;
    }
    public String getUserandcorp_id () {
        return userandcorp_id;
    }
    public String getGroup_id () {
        return group_id;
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
    public void setUserandgroup_id (String newUserandgroup_id ) {
        this.userandgroup_id = newUserandgroup_id;
    }
    public void setUserandcorp_id (String newUserandcorp_id ) {
        this.userandcorp_id = newUserandcorp_id;
    }
    public void setGroup_id (String newGroup_id ) {
        this.group_id = newGroup_id;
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
        // Checks run key, userandcorp_id, group_id in that order; for example, with only group_id
        // null the message is the prefix followed by "group_id", and with the last two null it
        // ends "userandcorp_id、group_id".
        ArrayList<String> errFields = new ArrayList<String>();
        // 为空约束
        if(userandgroup_id == null){
            errFields.add(new String("userandgroup_id"));
        }
        if(userandcorp_id == null){
            errFields.add(new String("userandcorp_id"));
        }
        if(group_id == null){
            errFields.add(new String("group_id"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // Only a non-empty list throws; empty strings pass because only null is tested.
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
		// Returns null, so no parent key column is named for this row type.
		return null;
	}
	@Override
	public List<String> getForeignRelation() {
		return null;
	}
	@Override
	public String getTableName() {
		return "pub_userandgroup";
	}
	@Override
	public String getPKFieldName() {
		return "userandgroup_id";
	}
	

}
