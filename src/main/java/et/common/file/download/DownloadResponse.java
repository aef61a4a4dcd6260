/*
 * Streams a file to an HTTP response as a download attachment. The constructor keeps the response,
 * and download checks the file, sets the headers, copies the bytes and then flushes.
 */
package et.common.file.download;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * 把文件作为附件写到响应中
 */
public class DownloadResponse {

	private HttpServletResponse response;

	public DownloadResponse(HttpServletResponse response) {
		this.response = response;
	}

	/**
	 * 下载文件
	 * @param file 文件
	 * @param desFile 下载时显示的文件名, 为空时用文件本身的名字
	 */
	public void download(File file, String desFile) throws IOException {
		if (!file.isFile()) {
			throw new FileNotFoundException("文件不存在: " + file.getName());
		}
		// A null, empty or blank desFile falls back to the file's own name; any other value is
		// used trimmed.
		String name = (desFile == null || desFile.trim().length() == 0) ? file.getName() : desFile.trim();
		// URLEncoder turns spaces into "+", so they are rewritten as "%20". For example, "a b.txt"
		// becomes "a%20b.txt". The same encoded text fills both the filename and the filename*
		// parameters.
		String encoded = URLEncoder.encode(name, "UTF-8").replace("+", "%20");
		response.setContentType("application/octet-stream");
		response.setHeader("Content-Disposition", "attachment; filename=\"" + encoded
				+ "\"; filename*=UTF-8''" + encoded);
		response.setHeader("Content-Length", String.valueOf(file.length()));
		InputStream in = new FileInputStream(file);
		try {
			IOUtils.copy(in, response.getOutputStream());
			response.flushBuffer();
		} finally {
			in.close();
		}
	}
}
