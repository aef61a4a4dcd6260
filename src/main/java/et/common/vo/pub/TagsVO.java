/*
 * Holds one row of the pub_tags table, keyed by bill_id, and exposes it to the SuperVO base
 * through overrides naming the table, the key column and the entity. TagdetailVO's join reads
 * tag_des from this same table by matching bill_id, so renaming either column affects that join.
 * Unlike the other row classes shown, validate accepts any state and getForeignRelation declares
 * no relation, so no field is required.
 */
package et.common.vo.pub;

import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.List;

public class TagsVO extends SuperVO{

    private String bill_id;  //主键
    private String tag_des;  //标签名称
    /**
     * Integer rather than int, so it is null until set; no value range is checked here.
     */
    private Integer is_closed;		//是否封存     

	private String corp_id;    
    private String temp_var1;
    private String temp_var2;
    private String temp_var3;
    private Integer temp_int1;
    private Integer temp_int2;
    private Integer temp_int3;
	
    public TagsVO() {
    }
    public TagsVO(String newBill_id ) {
        bill_id = newBill_id;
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
        TagsVO tags = (TagsVO) o;
        return tags;
    }
    @Override
    public String getEntityName() {
        return "Tags";
    }
    @Override
    public String getPrimaryKey() {
        return bill_id;
    }
    @Override
    public void setPrimaryKey(String newBill_id) {
        bill_id = newBill_id;
    }
    public String getBill_id () {
        return bill_id;
    }
    public String getTag_des () {
        return tag_des;
    }
    
    public Integer getIs_closed() {
		return is_closed;
	}
	public void setIs_closed(Integer is_closed) {
		this.is_closed = is_closed;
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
    public Integer getTemp_int3 () {
        return temp_int3;
    }
    public void setBill_id (String newBill_id ) {
        this.bill_id = newBill_id;
    }
    public void setTag_des (String newTag_des ) {
        this.tag_des = newTag_des;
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
    public void setTemp_int3 (Integer newTemp_int3 ) {
        this.temp_int3 = newTemp_int3;
    }

    @Override
    public void validate() throws ValidationException {
    }
	@Override
	public String getParentPKFieldName() {
		return null;
	}
	@Override
	public List<String> getForeignRelation() {
		// Returns null rather than an empty list, so any caller that iterates the result must test
		// for null first.
		return null;
	}
	@Override
	public String getTableName() {
		return "pub_tags";
	}
	@Override
	public String getPKFieldName() {
		return "bill_id";
	}
	
}
