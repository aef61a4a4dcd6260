/*
 * Bean for one query log entry holding a key, value and type. XStream turns the capitalized field
 * names directly into element names, so renaming a field changes the XML.
 */
package et.common.vo.realcalls.LMS0001;

/**
 * 一条查询日志：查询条件的键、值与类型。字段名首字母大写，与 InterBOSS 一样直接成为 XML 元素名。
 */
public class QueryItem {
	private String Key;
	private String Value;
	private String Type;

	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public String getValue() {
		return Value;
	}
	public void setValue(String value) {
		Value = value;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
}
