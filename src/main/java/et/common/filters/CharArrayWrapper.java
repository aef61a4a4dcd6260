package et.common.filters;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 把页面经 getWriter 写出的内容收集起来, 由 toString 取出, 供过滤器改写后再输出
 */
public class CharArrayWrapper extends HttpServletResponseWrapper {

	private CharArrayWriter charWriter = new CharArrayWriter();
	private PrintWriter writer = new PrintWriter(charWriter);

	public CharArrayWrapper(HttpServletResponse response) {
		super(response);
	}

	public PrintWriter getWriter() {
		return writer;
	}

	public String toString() {
		writer.flush();
		return charWriter.toString();
	}
}
