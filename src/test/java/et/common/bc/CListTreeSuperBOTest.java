/*
 * Tests tree code generation in CListTreeSuperBO.onSave. Each save goes through a logged-in page
 * against a freshly created table, and the test checks the tree_code returned for each new node.
 */
package et.common.bc;

import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 树形档案保存（CListTreeSuperBO.onSave）：新节点的树编码由 TreeControlBO.getChildKey 按上级编码逐级加 3 位续编。
 */
public class CListTreeSuperBOTest {

	/**
	 * Builds a one-record array with name, parent code and status 2, and requires DD_Server_RetTF
	 * to be "true". It then returns the tree_code of the first SampleTreeVO sent back.
	 */
	private static String add(LoggedInPage page, String name, String up) throws Exception {
		JSONArray rts = new JSONArray();
		rts.add(new JSONObject().element("tree_name", name).element("ref_uptreecode", up).element("status", 2));
		JSONObject got = page.list(CListTreeSuperBO.class.getName(), "onSave", SampleTreeVO.class.getName(), rts, null);
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		return got.getJSONArray("SampleTreeVO").getJSONObject(0).getString("tree_code");
	}

	@Test
	public void childCodesFollowTheirParent() throws Exception {
		// Recreates the table so code numbering starts empty on every run.
		LoggedInPage.sql("DROP TABLE IF EXISTS tst_tree");
		LoggedInPage.sql("CREATE TABLE tst_tree (tree_id VARCHAR2(50) PRIMARY KEY, tree_code VARCHAR2(200), tree_name VARCHAR2(200), corp_id VARCHAR2(50), ts CHAR(19))");
		LoggedInPage page = new LoggedInPage();
		// Parent "00" gives top-level codes 001 and 002. Under 001, the children become 001001 and
		// 001002, three digits per level numbered after existing siblings.
		assertEquals("001", add(page, "华东", "00"));
		assertEquals("002", add(page, "华南", "00"));
		assertEquals("001001", add(page, "上海", "001"));
		assertEquals("001002", add(page, "南京", "001"));
	}
}
