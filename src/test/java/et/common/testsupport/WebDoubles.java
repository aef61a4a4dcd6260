/*
 * Builds servlet request, response, session, context and config objects as java.lang.reflect.Proxy
 * instances backed by public fields that tests fill before a call and read afterwards. Each
 * request() call makes a new session proxy over the same session map, and each response() call
 * makes a new writer over the same text buffer, so several request and response pairs from one
 * instance share that state. Unhandled methods answer null, or false, 0 or 0L for boolean, int and
 * long results, through proxy.
 */
package et.common.testsupport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 测试用的 Servlet 请求/响应替身 (java.lang.reflect.Proxy), 只答测试走到的方法, 其余返回空值。
 */
public class WebDoubles {

	/**
	 * Boundary shared by the Content-Type value and the body that multipart builds.
	 */
	public static final String BOUNDARY = "----etBoundary";

	/** 请求参数 */
	public final Map<String, String> params = new HashMap<String, String>();
	/** 会话属性 */
	public final Map<String, Object> session = new HashMap<String, Object>();
	/** 响应头 */
	public final Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Bytes written through getOutputStream.
	 */
	public final ByteArrayOutputStream body = new ByteArrayOutputStream();
	/**
	 * Characters written through getWriter; tests parse replies from here.
	 */
	public final StringWriter text = new StringWriter();
	/** 转发到的地址 */
	public String forwardedTo;
	/** 响应状态 (setStatus) */
	public int status = 200;
	public String sessionId = "sess01";
	/** 会话已作废 (invalidate 时清空会话属性) */
	public boolean invalidated;
	/**
	 * Request method and path; tests switch method to PUT for a second upload step.
	 */
	public String method = "POST";
	public String servletPath = "/upload.jsp";
	/**
	 * The body is empty and the type null until multipart sets them.
	 */
	private byte[] content = new byte[0];
	private String contentType;
	private final File webroot;

	public WebDoubles(File webroot) {
		this.webroot = webroot;
	}

	/** 请求体设为一个 multipart 文件字段 */
	public void multipart(String fileName, String data) {
		// Builds one form-data part named file: the boundary line, the headers, a blank line, the
		// data, then the closing boundary with a trailing --. Every line ends in CRLF, and the
		// whole is encoded as UTF-8.
		contentType = "multipart/form-data; boundary=" + BOUNDARY;
		content = ("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + data + "\r\n--" + BOUNDARY + "--\r\n")
				.getBytes(StandardCharsets.UTF_8);
	}

	public ServletContext context() {
		return proxy(ServletContext.class, (p, m, a) -> {
			if (m.getName().equals("getRealPath"))
				return new File(webroot, (String) a[0]).getPath();
			return null;
		});
	}

	public ServletConfig config() {
		return proxy(ServletConfig.class, (p, m, a) -> m.getName().equals("getServletContext") ? context() : null);
	}

	public HttpServletRequest request() {
		// The session proxy reads and writes the shared session map; invalidate clears it and sets
		// invalidated.
		HttpSession s = proxy(HttpSession.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getAttribute": return session.get(a[0]);
			case "setAttribute": session.put((String) a[0], a[1]); return null;
			case "removeAttribute": session.remove(a[0]); return null;
			case "getId": return sessionId;
			case "invalidate": session.clear(); invalidated = true; return null;
			case "getServletContext": return context();
			default: return null;
			}
		});
		return proxy(HttpServletRequest.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getParameter": return params.get(a[0]);
			case "getMethod": return method;
			case "getContentType": return contentType;
			case "getContentLength": return content.length;
			// Only content-length is answered as a header, giving the body size in bytes.
			case "getHeader": return "content-length".equalsIgnoreCase((String) a[0]) ? String.valueOf(content.length) : null;
			// Each getInputStream call starts a fresh stream over the same bytes.
			case "getInputStream": return input(content);
			case "getSession": return s;
			case "getServletPath": return servletPath;
			case "getRequestURI": return servletPath;
			case "getRequestURL": return new StringBuffer("http://localhost" + servletPath);
			case "getRemoteAddr": return "127.0.0.1";
			case "getProtocol": return "HTTP/1.1";
			case "getRequestDispatcher":
				return proxy(RequestDispatcher.class, (p2, m2, a2) -> {
					// Any call on the returned dispatcher, such as forward, records the requested
					// path in forwardedTo; no target is run.
					forwardedTo = (String) a[0];
					return null;
				});
			default: return null;
			}
		});
	}

	public HttpServletResponse response() {
		PrintWriter writer = new PrintWriter(text);
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}
			public boolean isReady() {
				return true;
			}
			public void setWriteListener(WriteListener l) {
			}
		};
		boolean[] streaming = { false };	// 用过 getOutputStream 后 getWriter 抛出 IllegalStateException
		return proxy(HttpServletResponse.class, (p, m, a) -> {
			switch (m.getName()) {
			case "getWriter": if (streaming[0]) throw new IllegalStateException("STREAM"); return writer;
			case "getOutputStream": streaming[0] = true; return out;
			// The reported encoding stays ISO-8859-1 whatever setContentType received.
			case "getCharacterEncoding": return "ISO-8859-1";
			case "setHeader": headers.put((String) a[0], (String) a[1]); return null;
			case "setContentType": headers.put("Content-Type", (String) a[0]); return null;
			case "setStatus": status = (Integer) a[0]; return null;
			default: return null;
			}
		});
	}

	private static ServletInputStream input(byte[] data) {
		ByteArrayInputStream in = new ByteArrayInputStream(data);
		return new ServletInputStream() {
			public int read() {
				return in.read();
			}
			public int read(byte[] b, int off, int len) {
				return in.read(b, off, len);
			}
			public boolean isFinished() {
				// isFinished turns true once every byte has been read.
				return in.available() == 0;
			}
			public boolean isReady() {
				return true;
			}
			public void setReadListener(ReadListener l) {
			}
		};
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, InvocationHandler h) {
		return (T) Proxy.newProxyInstance(WebDoubles.class.getClassLoader(), new Class<?>[] { type }, (p, m, a) -> {
			Object r = h.invoke(p, m, a);
			// A proxy returning null for a primitive result would fail on unboxing, so boolean,
			// int and long get false, 0 and 0L.
			if (r == null && m.getReturnType() == boolean.class)
				return false;
			if (r == null && m.getReturnType() == int.class)
				return 0;
			if (r == null && m.getReturnType() == long.class)
				return 0L;
			return r;
		});
	}
}
