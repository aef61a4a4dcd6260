/*
 * Helpers for URL decoding with UTF-8 and for turning characters into backslash-u escapes with
 * four hex digits.
 */
package et.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 字符串编码转换工具
 */
public class StringEncodingUtil {

	/**
	 * 解码URL形式(UTF-8)的字符串，编码不合法时抛出 IllegalArgumentException
	 */
	public static String decodeURLString(String urlString) throws UnsupportedEncodingException {
		// A null argument makes URLDecoder throw NullPointerException.
		return URLDecoder.decode(urlString, "UTF-8");
	}

	/**
	 * 全部字符转为 \\uXXXX 形式
	 */
	public static String gbEncoding(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			// Each UTF-16 char becomes six characters with lowercase hex. For example, 'A' gives
			// backslash-u 0041, and a surrogate pair yields two escapes.
			sb.append(String.format("\\u%04x", (int) str.charAt(i)));
		}
		return sb.toString();
	}

	/**
	 * 非ASCII字符转为 \\uXXXX 形式（properties 文件使用）
	 */
	public static String encodeUnicode(String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			// Only chars above 0x7f are escaped, so "ab" comes back unchanged.
			if (c > 0x7f)
				sb.append(String.format("\\u%04x", (int) c));
			else
				sb.append(c);
		}
		return sb.toString();
	}
}
