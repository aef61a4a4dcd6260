/*
 * A response wrapper whose writer and output streams write into memory buffers instead of the
 * wrapped response. getWriter always hands out the same PrintWriter over a CharArrayWriter, while
 * stream output goes to a separate byte buffer, and toString joins the two.
 */
package et.common.filters;

import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 把页面经 getWriter 或 getOutputStream 写出的内容收集起来, 由 toString 取出, 供过滤器改写后再输出。
 * 转发结束时容器会关闭响应的输出流, 收集的输出流使这一关闭不提交真正的响应。
 */
public class CharArrayWrapper extends HttpServletResponseWrapper {

	private CharArrayWriter charWriter = new CharArrayWriter();
	private PrintWriter writer = new PrintWriter(charWriter);
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	public CharArrayWrapper(HttpServletResponse response) {
		super(response);
	}

	public PrintWriter getWriter() {
		return writer;
	}

	public ServletOutputStream getOutputStream() {
		// Each call returns a new stream object, but all of them append to the same byte buffer.
		// isReady is always true because writes to memory never block.
		return new ServletOutputStream() {
			public void write(int b) {
				bytes.write(b);
			}
			public boolean isReady() {
				return true;
			}
			public void setWriteListener(WriteListener listener) {
			}
		};
	}

	public String toString() {
		// The flush pushes text still held in the PrintWriter into charWriter before it is read.
		writer.flush();
		try {
			// Writer text always comes before stream text, whatever order the two were written in.
			// The bytes are decoded with the response's character encoding.
			return charWriter.toString() + bytes.toString(getCharacterEncoding());
		} catch (UnsupportedEncodingException e) {
			// Raised when getCharacterEncoding names a charset the JVM does not support.
			throw new IllegalStateException(e);
		}
	}
}
