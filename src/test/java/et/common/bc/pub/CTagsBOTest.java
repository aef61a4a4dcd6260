/*
 * Creates two tags through the generic list save and attaches both to a random bill id with
 * TagsSave. It then saves again with only one tag and checks that getTags returns just that tag
 * together with its name.
 */
package et.common.bc.pub;

import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 单据标签：TagsSave 以新的标签集合替换单据原有标签，getTags 连同标签名称读回。
 */
public class CTagsBOTest {

	private static final String BO = CTagsBO.class.getName();
	private static final String DETAIL = "et.common.vo.pub.TagdetailVO";

	/**
	 * Saves one TagsVO row with status 2 and returns the new key, which the reply carries as
	 * bill_id on the first TagsVO row.
	 */
	private static String newTag(LoggedInPage page, String des) throws Exception {
		JSONObject t = new JSONObject().element("tag_des", des).element("is_closed", 0).element("status", 2);
		JSONArray rts = new JSONArray();
		rts.add(t);
		return page.list("et.common.bc.CPageListSuperBO", "onSave", "et.common.vo.pub.TagsVO", rts, null)
				.getJSONArray("TagsVO").getJSONObject(0).getString("bill_id");
	}

	@Test
	public void savedTagsReplaceEarlierOnes() throws Exception {
		// Makes sure pub_tagdetail has the ref_billid column before any tag detail is written.
		LoggedInPage.sql("ALTER TABLE pub_tagdetail ADD COLUMN IF NOT EXISTS ref_billid VARCHAR2(50)");
		LoggedInPage page = new LoggedInPage();
		String red = newTag(page, "加急");
		String blue = newTag(page, "已核对");
		String bill = UUID.randomUUID().toString();

		// headid is the bill the tags belong to, and addtags is a comma-separated list of tag ids.
		JSONObject info = new JSONObject().element("headid", bill).element("addtags", red + "," + blue);
		assertEquals("true", page.list(BO, "TagsSave", DETAIL, null, info).getString("DD_Server_RetTF"));
		info.put("addtags", blue);
		assertEquals("true", page.list(BO, "TagsSave", DETAIL, null, info).getString("DD_Server_RetTF"));

		JSONArray tags = page.list(BO, "getTags", DETAIL, null, new JSONObject().element("headid", bill)).getJSONArray("TagdetailVO");
		// Only 已核对 remains, so the second save replaced the first save's tags rather than adding
		// to them.
		assertEquals(1, tags.size());
		assertEquals("已核对", tags.getJSONObject(0).getString("ref_tagdes"));
	}
}
