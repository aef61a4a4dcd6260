/*
 * Parses common_config.xml from the classpath once and caches the dom4j Document for all later
 * lookups. Keys are split on dots: every segment but the last walks down to the first child of
 * that name from the root, and the last segment selects all matching children.
 */
package et.common.config;

import java.io.InputStream;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import et.common.util.ClassUtility;

/**
 * 读取 classpath 中 common_config.xml 的配置, 键以"."分隔节点, 如 common.mail.smtp。
 */
public class CommonConfig {

	private static Document document;

	/**
	 * Synchronized so concurrent first calls parse only once; a failed load throws and is retried
	 * on the next call, since document stays null.
	 */
	private static synchronized Document getDocument() {
		if (document == null) {
			try {
				InputStream is = ClassUtility.loadResource("common_config.xml");
				try {
					document = new SAXReader().read(is);
				} finally {
					is.close();
				}
			} catch (Exception e) {
				throw new RuntimeException("读取 common_config.xml 出错", e);
			}
		}
		return document;
	}

	/**
	 * 取得键对应的所有节点的值, 没有时返回空数组。
	 */
	public static String[] getValues(String key) {
		String[] names = key.split("\\.");
		Element parent = getDocument().getRootElement();
		// The root element is not named in the key: common.mail.smtp looks for smtp children under
		// root/common/mail.
		for (int i = 0; i < names.length - 1 && parent != null; i++) {
			parent = parent.element(names[i]);
		}
		if (parent == null) {
			return new String[0];
		}
		// A one-segment key such as common searches the root's children directly.
		List elements = parent.elements(names[names.length - 1]);
		String[] values = new String[elements.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = ((Element) elements.get(i)).getTextTrim();
		}
		return values;
	}

	/**
	 * 取得键对应节点的值, 没有该节点时返回 null。
	 */
	public static String getValue(String key) {
		String[] values = getValues(key);
		// With several matching nodes only the first is returned.
		return values.length == 0 ? null : values[0];
	}
}
