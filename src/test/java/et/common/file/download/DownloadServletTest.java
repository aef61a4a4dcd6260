/*
 * Streams a temporary CSV file through DownloadServlet with a logged-in session and checks that
 * the bytes come back as an attachment named by desFile.
 */
package et.common.file.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.WebDoubles;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DownloadServletTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void streamsFileAsAttachment() throws Exception {
		File f = tmp.newFile("report.csv");
		Files.write(f.toPath(), "a;b\n1;2\n".getBytes(StandardCharsets.UTF_8));
		WebDoubles web = new WebDoubles(tmp.getRoot());
		// A user must be in the session before the servlet serves a file.
		web.session.put("user", "u01");
		web.params.put("file", f.getPath());
		// desFile sets the name in the header, not the source path.
		web.params.put("desFile", "out.csv");
		DownloadServlet servlet = new DownloadServlet();
		servlet.init(web.config());
		servlet.performTask(web.request(), web.response());
		assertEquals("a;b\n1;2\n", web.body.toString("UTF-8"));
		assertTrue(web.headers.get("Content-Disposition").startsWith("attachment; filename=\"out.csv\""));
		// The content "a;b\n1;2\n" is 8 bytes, so the length header is 8.
		assertEquals("8", web.headers.get("Content-Length"));
	}
}
