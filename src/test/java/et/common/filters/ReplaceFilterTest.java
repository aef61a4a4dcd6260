/*
 * Passes a page through ReplaceFilter with a chain that writes two script tags and then closes the
 * output stream. Both tags must come out with a ver parameter taken from the script file's
 * modification time.
 */
package et.common.filters;

import static org.junit.Assert.assertEquals;

import et.common.testsupport.WebDoubles;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReplaceFilterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void everyScriptLineGetsFileTimeVersionAlsoAfterForward() throws Exception {
		File js = new File(tmp.newFolder("js"), "app.js");
		js.createNewFile();
		// A fixed modification time makes the expected ver value predictable.
		js.setLastModified(1700000000000L);
		WebDoubles web = new WebDoubles(tmp.getRoot());
		new ReplaceFilter().doFilter(web.request(), web.response(),
				(req, resp) -> {
					resp.getWriter().print("<html>\n<script src=\"/js/app.js\"></script>\n<script src=\"/js/app.js\"></script>\n</html>");
					// The stream is closed inside the chain, so the filter must already have
					// replaced the text before the close.
					resp.getOutputStream().close();	// 转发结束时容器关闭输出流
				});
		// The version is the modification time as yyyyMMddHHmmss in the local time zone.
		String ver = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(1700000000000L));
		// Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one
		// counts the versioned tags, here 2.
		assertEquals(web.text.toString(), 2, web.text.toString().split("<script src=\"/js/app.js\\?ver=" + ver + "\"></script>", -1).length - 1);
	}
}
