/*
 * Sends list requests through WebPageSubmitAction as a user of a freshly created company, via
 * LoggedInPage, and reads the reply flags DD_Server_RetTF and DD_Server_RetMsg. The tests cover
 * saving and querying tag rows scoped to the company, refusing to delete a group row that
 * pub_ref_relation marks as referenced, refusing a where part with an added statement, and
 * refusing a request with no login.
 */
package et.common.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.LoggedInPage;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 页面列表请求经 WebPageSubmitAction → CCommonFascadeImpl → BO。
 */
public class WebPageSubmitActionTest {

	private static final String LIST_BO = "et.common.bc.CPageListSuperBO";
	private static final String TAGS = "et.common.vo.pub.TagsVO";

	/**
	 * Each TagsVO row carries status 2, and onSave turns these into two stored rows; the delete
	 * test below sends status 3 instead.
	 */
	private static JSONObject tag(String des) {
		JSONObject o = new JSONObject();
		o.put("tag_des", des);
		o.put("is_closed", 0);
		o.put("status", 2);
		return o;
	}

	/**
	 * Query options merged into WebInfo_Collection: SD_WherePart is the filter and SD_OrderPart
	 * names tag_des.
	 */
	private static JSONObject where(String where) {
		JSONObject o = new JSONObject();
		o.put("SD_WherePart", where);
		o.put("SD_OrderPart", "tag_des");
		return o;
	}

	@Test
	public void listSaveThenQueryInOwnCorp() throws Exception {
		LoggedInPage page = new LoggedInPage();
		JSONArray rts = new JSONArray();
		rts.add(tag("乙"));
		rts.add(tag("甲"));
		// A list request sends no head object; the saved rows come back under the simple class
		// name TagsVO.
		JSONObject saved = page.list(LIST_BO, "onSave", TAGS, rts, null);
		assertEquals(saved.toString(), "true", saved.getString("DD_Server_RetTF"));
		assertEquals(2, saved.getJSONArray("TagsVO").size());

		JSONObject got = page.list(LIST_BO, "onQuery", TAGS, null, where("1=1"));
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		JSONArray rows = got.getJSONArray("TagsVO");
		assertEquals(2, rows.size());
		// Rows carry the saving company's corp_id, even though the rows sent never set it.
		assertEquals(page.corp.getPrimaryKey(), rows.getJSONObject(0).getString("corp_id"));

		// 另一公司看不到（无数据时为 {}）
		JSONObject other = new LoggedInPage().list(LIST_BO, "onQuery", TAGS, null, where("1=1"));
		assertTrue(other.getJSONObject("TagsVO").isEmpty());
	}

	@Test
	public void referencedRowIsNotDeleted() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// Leaves exactly one reference rule from pub_userandgroup.group_id to pub_group.group_id,
		// removing any earlier copy so repeated runs do not stack rules.
		LoggedInPage.sql("delete from pub_ref_relation where referencedtablename = 'pub_group' and referencingtablename = 'pub_userandgroup'");
		LoggedInPage.sql("insert into pub_ref_relation (relation_id, referencedtablename, referencedtablekey, referencingtablename, referencingtablecolumn) values (?,?,?,?,?)",
				java.util.UUID.randomUUID().toString(), "pub_group", "group_id", "pub_userandgroup", "group_id");
		// Only used gets a pub_userandgroup row for this user; free gets none. Both share the ts
		// value that the delete rows send back.
		String used = java.util.UUID.randomUUID().toString(), free = java.util.UUID.randomUUID().toString();
		for (String g : new String[] { used, free })
			LoggedInPage.sql("insert into pub_group (group_id, group_name, corp_id, ts) values (?,?,?,?)", g, g, page.corp.getPrimaryKey(), "2026-01-01 00:00:00");
		LoggedInPage.sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)",
				java.util.UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), used);

		JSONArray rts = new JSONArray();
		rts.add(new JSONObject().element("group_id", used).element("ts", "2026-01-01 00:00:00").element("status", 3));
		JSONObject got = page.list(LIST_BO, "onSave", "et.common.vo.pub.GroupVO", rts, null);
		// Deleting used must fail with a message containing 已被引用, while the second save deletes
		// free successfully.
		assertEquals("false", got.getString("DD_Server_RetTF"));
		assertTrue(got.getString("DD_Server_RetMsg"), got.getString("DD_Server_RetMsg").contains("已被引用"));

		rts.clear();
		rts.add(new JSONObject().element("group_id", free).element("ts", "2026-01-01 00:00:00").element("status", 3));
		assertEquals("true", page.list(LIST_BO, "onSave", "et.common.vo.pub.GroupVO", rts, null).getString("DD_Server_RetTF"));
	}

	@Test
	public void injectedWherePartIsRefused() throws Exception {
		// A where part of 1=1 followed by a semicolon and a second statement must make the query
		// fail.
		JSONObject got = new LoggedInPage().list(LIST_BO, "onQuery", TAGS, null, where("1=1; drop table pub_tags"));
		assertEquals("false", got.getString("DD_Server_RetTF"));
	}

	@Test
	public void notLoggedInIsRefused() throws Exception {
		et.common.testsupport.WebDoubles web = new et.common.testsupport.WebDoubles(new java.io.File("target"));
		// No session attributes are set, so the request is not logged in; the reply must be false
		// with a non-empty message.
		web.params.put("WebInfo_Collection", "{}");
		new WebPageSubmitAction().performTask(web.request(), web.response());
		JSONObject got = JSONObject.fromObject(web.text.toString().trim());
		assertEquals("false", got.getString("DD_Server_RetTF"));
		assertTrue(got.getString("DD_Server_RetMsg").length() > 0);
	}
}
