/*
 * Maps one row of pub_language, keyed by language_id, carrying a code, a name and per-language
 * text in zh_cn and en. validate() requires language_id, code and name to be non-null.
 * getForeignRelation returns null, so no joined columns are described for this table. lang_code,
 * sealflag and the two ref_ fields have getters and setters but take no part in validation or in
 * the table description.
 */
package et.common.vo.pub;

import et.common.vo.base.NullFieldException;
import et.common.vo.base.SuperVO;
import et.common.vo.base.ValidationException;

import java.util.ArrayList;
import java.util.List;

/**
 * 多语言信息
 *
 */
public class LanguageVO extends SuperVO {

	private static final long serialVersionUID = 642965311145591912L;

	/** 表主键	 ;  非空*/
	private String language_id;
	
	/** 多语编号	非空*/
	private String code;
	
	/** 多语名称	非空*/
	private String name;
	
	/** 中文	 */
	private String zh_cn;
	
	/** 英文	 */
	private String en;
	
	private Integer sealflag;
	
	private String lang_code;
	
	private String ref_create_type;

	private String ref_create_env;
	
	public String getLang_code() {
		return lang_code;
	}

	public void setLang_code(String lang_code) {
		this.lang_code = lang_code;
	}

	public String getRef_create_type() {
		return ref_create_type;
	}

	public void setRef_create_type(String ref_create_type) {
		this.ref_create_type = ref_create_type;
	}

	public String getRef_create_env() {
		return ref_create_env;
	}

	public void setRef_create_env(String ref_create_env) {
		this.ref_create_env = ref_create_env;
	}

	public LanguageVO() {
	}

	public LanguageVO(String newLanguage_id) {
		language_id = newLanguage_id;
	}

	/** 克隆 */
	public Object clone() {
		Object o = null;

		try {
			o = super.clone();
		} catch (Exception e) {
		}

		// If super.clone() throws, the exception is dropped and o stays null, so clone returns
		// null.
		LanguageVO language = (LanguageVO) o;

		return language;
	}

	/** 取得VO对象名 */
	public String getEntityName() {
		return "Language";
	}

	/**
	 * 缺省业务主键
	 * 
	 * @return String 业务对象主键
	 */
	public String getPrimaryKey() {
		return language_id;
	}

	/**
	 * 设置缺省业务主键
	 * 
	 * @param newLanguage_id 业务对象主键
	 */
	public void setPrimaryKey(String newLanguage_id) {
		language_id = newLanguage_id;
	}

	public String getLanguage_id() {
		return language_id;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getZh_cn() {
		return zh_cn;
	}

	public String getEn() {
		return en;
	}

	public void setLanguage_id(String newLanguage_id) {
		language_id = newLanguage_id;
	}

	public void setCode(String newCode) {
		code = newCode;
	}

	public void setName(String newName) {
		name = newName;
	}

	public void setZh_cn(String newZh_cn) {
		zh_cn = newZh_cn;
	}

	public void setEn(String newEn) {
		en = newEn;
	}

	/**
	
	* 对当前VO数据进行有效性验证，如有错误，抛出ValidationException。
	
	*/
	public void validate() throws ValidationException {
		// Checks run in the order language_id, code, name; with code and name null, the message is
		// 下列字段不能为空：code、name. Empty strings are accepted, because only null fails.
		ArrayList<String> errFields = new ArrayList<String>();
		if (language_id == null) {
			errFields.add(new String("language_id"));
		}
		if (code == null) {
			errFields.add(new String("code"));
		}
		if (name == null) {
			errFields.add(new String("name"));
		}
		StringBuffer message = new StringBuffer();
		message.append("下列字段不能为空："); 
		if (errFields.size() > 0) {
			String[] temp = errFields.toArray(new String[0]);
			message.append(temp[0]);
			for (int i=1; i<temp.length; i++) {
				message.append("、");
				message.append(temp[i]);
			}
			throw new NullFieldException(message.toString());
		}
	}
	
	public String getParentPKFieldName() {
		return null;
	}

	/**
	 * Returns null rather than an empty list, so a caller must test for null before iterating.
	 */
	public List<String> getForeignRelation() {
    	return null;
	}    
    
	public String getTableName() {
		return "pub_language";
	}
	
	public String getPKFieldName() {
		return "language_id";
	}

	public Integer getSealflag() {
		return sealflag;
	}

	public void setSealflag(Integer sealflag) {
		this.sealflag = sealflag;
	}

}
