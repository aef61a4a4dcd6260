/*
 * Encodes a string in form encoding with UTF-8 fixed. Null yields "" and spaces become "+".
 */
package et.common.web;

import java.io.UnsupportedEncodingException;

/**
 * URL参数编码（UTF-8），null编码为空串
 */
public class URLEncoder {

	public static String encode(String s) {
		if (s == null) {
			return "";
		}
		try {
			return java.net.URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch only wraps the checked
			// exception.
			throw new IllegalStateException(e);
		}
	}
}
