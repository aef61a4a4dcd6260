package et.common.util;

import java.io.InputStream;
import java.net.URL;

/**
 * 从 classpath 读取资源。
 */
public class ClassUtility {

	/**
	 * 取得资源的 URL, 找不到时返回 null
	 * @param name 资源名, 如 common_config.xml
	 */
	public static URL loadResourceURL(String name) {
		// ClassLoader.getResource expects names without a leading slash, so "/a.xml" is looked up
		// as "a.xml".
		String path = name.startsWith("/") ? name.substring(1) : name;
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		URL url = loader == null ? null : loader.getResource(path);
		if (url == null) {
			// Falls back to this class's own loader when there is no context loader or it finds
			// nothing.
			url = ClassUtility.class.getClassLoader().getResource(path);
		}
		return url;
	}

	/**
	 * 打开资源的输入流, 找不到时返回 null
	 * @param name 资源名, 如 common_config.xml
	 */
	public static InputStream loadResource(String name) {
		URL url = loadResourceURL(name);
		try {
			return url == null ? null : url.openStream();
		} catch (java.io.IOException e) {
			// A failure to open is treated the same as a missing resource.
			return null;
		}
	}
}
