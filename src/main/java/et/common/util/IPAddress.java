/*
 * Returns the remote address the servlet container reports for the request, without reading any
 * proxy headers.
 */
package et.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * 取客户端IP地址
 */
public class IPAddress {

	public static String getIp(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
