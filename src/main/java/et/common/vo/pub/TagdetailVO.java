/*
 * Holds one row of the pub_tagdetail table as a value object and exposes it to the SuperVO base
 * through overrides that name the table, the key column and the entity. bill_id is both the field
 * behind getPrimaryKey/setPrimaryKey and the column named by getPKFieldName, so the one-argument
 * constructor, setBill_id and setPrimaryKey all write the same state. tag_id refers to a pub_tags
 * row, and getForeignRelation supplies the join from which a tag description can be selected under
 * the alias ref_tagdes. validate rejects an object whose bill_id or ref_billid is null.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class TagdetailVO extends SuperVO{

	private static final long serialVersionUID = -1455179085479143703L;
	/**
	 * 主表pk
	 */
    private String bill_id;
    /**
     * 表体上的ref字段commbo关联的tag_id
     */
    private String tag_id;
    private String corp_id;
    private Integer temp_int1;
    private Integer temp_int2;
    private Integer temp_int3;
    private String temp_var1;
    private String temp_var2;
    private String temp_var3;
    
    private String ref_billid;
    /**
     * Its name matches the alias ref_tagdes that getForeignRelation gives to pub_tags.tag_des; no
     * shown constructor or check sets it.
     */
    private String ref_tagdes;
    
	public String getTag_id() {
		return tag_id;
	}
	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getRef_tagdes() {
		return ref_tagdes;
	}
	public void setRef_tagdes(String ref_tagdes) {
		this.ref_tagdes = ref_tagdes;
	}
	
    public TagdetailVO() {
    }
    /**
     * Only the key is set and every other field stays null, so validate still fails until
     * ref_billid is given.
     */
    public TagdetailVO(String newBill_id ) {
        bill_id = newBill_id;
    }
    /**
     * 标签实现浅克隆方法
     */
    @Override
    public Object clone(){
        Object o = null;
        try {
        	// If super.clone() throws, the exception is dropped and o stays null, so the cast
        	// yields null and the method returns null instead of failing.
        	o = super.clone();
        } catch (Exception e) {
        }
        TagdetailVO tagdetail = (TagdetailVO) o;
        return tagdetail;
    }
    /**
     * 标签返回实体的名称
     */
    @Override
    public String getEntityName() {
        return "Tagdetail";
    }
    /**
     *标签返回VO的主键值
     */
    @Override
    public String getPrimaryKey() {
        return bill_id;
    }
    /**
     * 标签设置VO的主键值
     */
    @Override
    public void setPrimaryKey(String newBill_id) {
        bill_id = newBill_id;
    }
    public String getBill_id () {
        return bill_id;
    }
    public String getRef_billid () {
        return ref_billid;
    }
    public Integer getTemp_int1 () {
        return temp_int1;
    }
    public Integer getTemp_int2 () {
        return temp_int2;
    }
    public Integer getTemp_int3 () {
        return temp_int3;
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
    public String getCorp_id () {
        return corp_id;
    }
    public void setBill_id (String newBill_id ) {
        this.bill_id = newBill_id;
    }
    public void setRef_billid (String newRef_billid ) {
        this.ref_billid = newRef_billid;
    }
    public void setTemp_int1 (Integer newTemp_int1 ) {
        this.temp_int1 = newTemp_int1;
    }
    public void setTemp_int2 (Integer newTemp_int2 ) {
        this.temp_int2 = newTemp_int2;
    }
    public void setTemp_int3 (Integer newTemp_int3 ) {
        this.temp_int3 = newTemp_int3;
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
    public void setCorp_id (String newCorp_id ) {
        this.corp_id = newCorp_id;
    }
    @Override
    public void validate() throws ValidationException {
        // Only null is tested, so an empty string passes; names are collected in check order, so
        // with both fields null the message is the prefix followed by "bill_id、ref_billid".
        ArrayList<String> errFields = new ArrayList<String>();
        if(bill_id == null){
            errFields.add(new String("bill_id"));
        }
        if(ref_billid == null){
            errFields.add(new String("ref_billid"));
        }
        StringBuffer message = new StringBuffer();
        message.append("下列字段不能为空：");
        // The prefix is built either way, but the exception is thrown only when at least one name
        // was collected; otherwise validate returns normally.
        if(errFields.size() > 0){
            String[] temp=errFields.toArray(new String[0]);
            // The first name goes in alone and each later one is preceded by "、", so no separator
            // leads or trails the list.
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
        // The two entries work as a pair: the first selects a.tag_des as ref_tagdes, the second
        // defines alias a by joining pub_tags where its bill_id equals this table's tag_id, so
        // renaming the alias or either table in one entry breaks the other; a new list is built on
        // each call.
        ArrayList<String> list = new ArrayList<String>();
        list.add("a.tag_des as ref_tagdes ");
    	list.add(" join pub_tags a on a.bill_id=pub_tagdetail.tag_id  ");
    	return list;
	}
	@Override
	public String getTableName() {
		return "pub_tagdetail";
	}
	@Override
	public String getPKFieldName() {
		return "bill_id";
	}
}
