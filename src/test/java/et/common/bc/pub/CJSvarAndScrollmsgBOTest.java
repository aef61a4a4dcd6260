/*
 * Two checks. getJSver turns each script path into the path plus its modification time as a ver
 * query, or null when the file does not exist. CScrollmsgBO.onQuery reads rows from the table
 * behind BodyClassName, filtered by SD_WherePart.
 */
package et.common.bc.pub;

import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 页面脚本版本号（CJSvarBO.getJSver）与公告查询（CScrollmsgBO.onQuery，按 BodyClassName 查表）。
 */
public class CJSvarAndScrollmsgBOTest {

	@Test
	public void scriptVersionIsItsModifyTimeAndMissingScriptGivesNull() throws Exception {
		// One existing file and one missing path are sent; the reply keeps them in the same order.
		JSONObject info = new JSONObject().element("jsfile", JSONArray.fromObject(new String[] { "WEB-INF/web.xml", "no/such.js" }));
		JSONObject got = new LoggedInPage().list(CJSvarBO.class.getName(), "getJSver", "et.common.vo.pub.FuncregisterVO", null, info);
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		// The expected version is the file's last-modified time formatted as yyyyMMddHHmmss. The
		// file is read from src/main/webapp, so this relies on the working directory being the
		// project root.
		String ver = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(new File("src/main/webapp/WEB-INF/web.xml").lastModified()));
		// The missing script comes back as JSON null in its slot.
		assertEquals("[\"WEB-INF/web.xml?ver=" + ver + "\",null]", got.getJSONArray("selfCollections").toString());
	}

	@Test
	public void scrollMessagesAreReadFromTheBodyClassTable() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// Narrows the CorpVO rows to the logged-in corp by its unit code, so exactly that corp is
		// expected first.
		JSONObject info = new JSONObject().element("BodyClassName", "et.common.vo.pub.CorpVO")
				.element("SD_WherePart", "unitcode='" + page.corp.getUnitcode() + "'").element("SD_OrderPart", "unitcode");
		JSONObject got = page.list(CScrollmsgBO.class.getName(), "onQuery", "et.common.vo.pub.CorpVO", null, info);
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		assertEquals(page.corp.getPrimaryKey(), got.getJSONArray("CorpVO").getJSONObject(0).getString("corp_id"));
	}
}
