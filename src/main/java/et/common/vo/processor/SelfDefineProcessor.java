/*
 * json-lib value processor that sends array elements and object properties through the same
 * conversion. Null becomes JSON null, Boolean stays as it is, and anything else becomes its
 * toString text.
 */
package et.common.vo.processor;

import net.sf.json.JSONNull;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

/**
 * JSON输出时的自定义值处理：UFDate、UFDateTime、UFDouble、StringBuffer 输出为字符串，
 * Boolean 原样输出，空值输出为 null（不使用默认值，如 Boolean 的 false）。
 */
public class SelfDefineProcessor implements JsonValueProcessor {

	public Object processArrayValue(Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
		return process(value);
	}

	private Object process(Object value) {
		if (value == null)
			return JSONNull.getInstance();
		if (value instanceof Boolean)
			return value;
		// Each value class's own toString decides the text, for example UFDouble's
		// trailing-zero-free form.
		return value.toString();
	}
}
