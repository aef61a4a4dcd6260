package et.common.filters;

import static org.junit.Assert.assertTrue;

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
	public void scriptLinkGetsFileTimeVersion() throws Exception {
		File js = new File(tmp.newFolder("js"), "app.js");
		js.createNewFile();
		js.setLastModified(1700000000000L);
		WebDoubles web = new WebDoubles(tmp.getRoot());
		new ReplaceFilter().doFilter(web.request(), web.response(),
				(req, resp) -> resp.getWriter().print("<html>\r\n<script src=\"/js/app.js\"></script>\r\n</html>"));
		String ver = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(1700000000000L));
		assertTrue(web.text.toString(), web.text.toString().contains("<script src=\"/js/app.js?ver=" + ver + "\"></script>"));
	}
}
