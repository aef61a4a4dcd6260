/*
 * Maps one row of pub_corp for the SuperVO layer. It reports the table name, the primary-key
 * column and the entity name, and routes the primary-key accessors to corp_id. It declares no
 * parent key and no joined columns. validate requires only corp_id, so a corp with nothing but an
 * id passes.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * pub_corp 表的一行：公司（法人）。
 */
public class CorpVO extends SuperVO {

	private static final long serialVersionUID = 112286851496869733L;
	private String corp_id;
	private String unitcode;
	private String unitname;
	private String fathercorp_id;
	private String treecode;
	private Integer corp_stat;	// 1：启用
	private String lang;
	private String temp_var1;
	private String temp_var2;
	private String temp_var3;
	private Integer temp_int1;
	private Integer temp_int2;

	public CorpVO() {
	}

	/**
	 * Sets only the key. Every other field stays null.
	 */
	public CorpVO(String newCorp_id) {
		this.corp_id = newCorp_id;
	}

	@Override
	public String getEntityName() {
		return "Corp";
	}

	@Override
	public String getPrimaryKey() {
		return corp_id;
	}

	@Override
	public void setPrimaryKey(String newCorp_id) {
		this.corp_id = newCorp_id;
	}

	public String getCorp_id() {
		return corp_id;
	}

	public void setCorp_id(String corp_id) {
		this.corp_id = corp_id;
	}

	public String getUnitcode() {
		return unitcode;
	}

	public void setUnitcode(String unitcode) {
		this.unitcode = unitcode;
	}

	public String getUnitname() {
		return unitname;
	}

	public void setUnitname(String unitname) {
		this.unitname = unitname;
	}

	public String getFathercorp_id() {
		return fathercorp_id;
	}

	public void setFathercorp_id(String fathercorp_id) {
		this.fathercorp_id = fathercorp_id;
	}

	public String getTreecode() {
		return treecode;
	}

	public void setTreecode(String treecode) {
		this.treecode = treecode;
	}

	public Integer getCorp_stat() {
		return corp_stat;
	}

	public void setCorp_stat(Integer corp_stat) {
		this.corp_stat = corp_stat;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getTemp_var1() {
		return temp_var1;
	}

	public void setTemp_var1(String temp_var1) {
		this.temp_var1 = temp_var1;
	}

	public String getTemp_var2() {
		return temp_var2;
	}

	public void setTemp_var2(String temp_var2) {
		this.temp_var2 = temp_var2;
	}

	public String getTemp_var3() {
		return temp_var3;
	}

	public void setTemp_var3(String temp_var3) {
		this.temp_var3 = temp_var3;
	}

	public Integer getTemp_int1() {
		return temp_int1;
	}

	public void setTemp_int1(Integer temp_int1) {
		this.temp_int1 = temp_int1;
	}

	public Integer getTemp_int2() {
		return temp_int2;
	}

	public void setTemp_int2(Integer temp_int2) {
		this.temp_int2 = temp_int2;
	}

	@Override
	public void validate() throws ValidationException {
		// Collects the names of every required field that is null. Right now only corp_id is
		// checked.
		ArrayList<String> errFields = new ArrayList<String>();
		if (corp_id == null) {
			errFields.add("corp_id");
		}
		if (errFields.size() > 0) {
			StringBuffer message = new StringBuffer("下列字段不能为空：");
			// The "、" separator goes only between names. A null corp_id alone gives
			// "下列字段不能为空：corp_id".
			for (int i = 0; i < errFields.size(); i++) {
				if (i > 0)
					message.append("、");
				message.append(errFields.get(i));
			}
			// Thrown only when at least one name was collected. An empty list returns normally.
			throw new NullFieldException(message.toString());
		}
	}

	@Override
	public String getParentPKFieldName() {
		// Returns null, not an empty value, meaning no parent key.
		return null;
	}

	@Override
	public List<String> getForeignRelation() {
		// Returns null, not an empty list, so no join clauses or reference columns apply.
		return null;
	}

	@Override
	public String getTableName() {
		return "pub_corp";
	}

	@Override
	public String getPKFieldName() {
		return "corp_id";
	}
}
