/*
 * An XStream converter that writes any Map as a flat list of child elements and reads such a list
 * back into a map. On reading, it picks the concrete map class XStream asks for when it can be
 * instantiated, and otherwise uses HashMap.
 */
package et.common.property;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

/**
 * XStream 的 Map 转换器: 每个键写成一个元素, 值为元素文本, 如 &lt;RspCode&gt;0000&lt;/RspCode&gt;; 读回时每个子元素为一项。
 */
public class PojoMapConverter implements Converter {

	public boolean canConvert(Class type) {
		// Accepts Map and every subtype of it; a null type is refused.
		return type != null && Map.class.isAssignableFrom(type);
	}

	public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
		Iterator it = ((Map) source).entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			// Keys become element names through String.valueOf, so each key must form a valid XML
			// name.
			writer.startNode(String.valueOf(entry.getKey()));
			// A null value writes an empty element with no text.
			if (entry.getValue() != null) {
				writer.setValue(String.valueOf(entry.getValue()));
			}
			writer.endNode();
		}
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		Map map = newMap(context.getRequiredType());
		while (reader.hasMoreChildren()) {
			reader.moveDown();
			// Every value comes back as a string, whatever its type was when written. A repeated
			// element name overwrites the earlier entry.
			map.put(reader.getNodeName(), reader.getValue());
			reader.moveUp();
		}
		return map;
	}

	private Map newMap(Class type) {
		// Interfaces and abstract classes cannot be instantiated, so they go straight to HashMap.
		// A concrete type whose no-arg construction fails falls back to HashMap as well.
		if (type != null && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
			try {
				return (Map) type.newInstance();
			} catch (Exception e) {
				// 无法实例化时用 HashMap
			}
		}
		return new HashMap();
	}
}
