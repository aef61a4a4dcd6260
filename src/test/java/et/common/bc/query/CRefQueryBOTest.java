/*
 * Registers a reference definition once per class, then asks CRefQueryBO for its rows and tree
 * through LoggedInPage. define() writes a pub_reftable row for node, four pub_refcolumn rows and
 * three pub_corp rows. The wherepart limits pub_corp to temp_var1 equal to tag, so only the three
 * rows inserted here can come back. ask() builds the request fields that the list tests share. The
 * tree test and the unknown-node test build the same fields by hand.
 */
package et.common.bc.query;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 参照查询：DefaultRefModel 按参照名称读 pub_reftable/pub_refcolumn 定义，经 WebPageSubmitAction 取数。
 */
public class CRefQueryBOTest {

	/**
	 * Class name sent as the server BO for every request in this class.
	 */
	private static final String BO = CRefQueryBO.class.getName();
	/**
	 * Eight characters of a random UUID. It goes into the node name, every unitcode and temp_var1,
	 * so runs against the same database never see each other's rows.
	 */
	private static final String tag = UUID.randomUUID().toString().substring(0, 8);
	private static final String node = "corpref_" + tag;
	/**
	 * Filled by define() in the order of corps. pk[1] is the 900001 row, which the tree test
	 * expects as a child of 900.
	 */
	private static final String[] pk = new String[3];

	@BeforeClass
	public static void define() throws Exception {
		LoggedInPage.ensureTable("pub_reftable");
		LoggedInPage.ensureTable("pub_refcolumn");
		String t = UUID.randomUUID().toString();
		// The wherepart is stored as SQL text and joins on tag. Rows of other runs share tablename
		// pub_corp and are kept out only by this condition.
		sql("insert into pub_reftable (pk_reftable, refnodename, tablename, wherepart, defaultfieldcount) values (?,?,?,?,?)",
				t, node, "pub_corp", "temp_var1 = '" + tag + "'", 2);
		// Each entry is fieldname, title, ishiddenfield, isblurfield, ispkfield and
		// columnshowindex. corp_id and treecode are hidden, so only 编码 and 名称 become titles. Only
		// unitcode and unitname are blur fields.
		String[][] cols = { { "unitcode", "编码", "N", "Y", "N", "1" }, { "unitname", "名称", "N", "Y", "N", "2" },
				{ "corp_id", "主键", "Y", "N", "Y", "3" }, { "treecode", "树编码", "Y", "N", "N", "4" } };
		for (String[] c : cols)
			sql("insert into pub_refcolumn (pk_refcolumn, pk_reftable, fieldname, fieldshowname, ishiddenfield, isblurfield, ispkfield, iscolumnshow, columnshowindex) values (?,?,?,?,?,?,?,?,?)",
					UUID.randomUUID().toString(), t, c[0], c[1], c[2], c[3], c[4], "Y", Integer.valueOf(c[5]));
		// Tree codes give the nesting: 900001 starts with 900, so 上海 falls under 华东, and 901 is a
		// second root.
		String[][] corps = { { "R1", "华东", "900" }, { "R2", "上海", "900001" }, { "R3", "华南", "901" } };
		for (int i = 0; i < corps.length; i++) {
			pk[i] = UUID.randomUUID().toString();
			sql("insert into pub_corp (corp_id, unitcode, unitname, treecode, corp_stat, temp_var1) values (?,?,?,?,?,?)",
					pk[i], corps[i][0] + tag, corps[i][1], corps[i][2], 1, tag);
		}
	}

	/**
	 * Builds the node, an empty refByKey and the blur value, then posts them as a list request for
	 * RefModelVO. The JSON response comes back as is.
	 */
	private static JSONObject ask(String method, String blur) throws Exception {
		JSONObject more = new JSONObject();
		more.put("node", node);
		more.put("refByKey", "");
		// BO 把参数按 ISO-8859-1 字节再以 UTF-8 解读，页面送来的即是这种形式
		more.put("blurvalue", new String(blur.getBytes("UTF-8"), "ISO-8859-1"));
		return new LoggedInPage().list(BO, method, "et.common.vo.query.RefModelVO", null, more);
	}

	@Test
	public void refRowsStartWithTreeCodeAndKey() throws Exception {
		// An empty blur value applies no filter, so all three tagged companies are expected.
		JSONObject got = ask("getRefModeCollenction", "");
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		JSONObject ref = got.getJSONArray("RefModelVO").getJSONObject(0);
		// Hidden columns give no title, so of four columns only the two visible ones are listed.
		assertEquals("[\"编码\",\"名称\"]", ref.getJSONArray("fieldName").toString());
		JSONArray datas = ref.getJSONArray("datas");
		assertEquals(3, datas.size());
		// 树编码、主键、编码、名称、主键、树编码
		assertEquals("[\"900001\",\"" + pk[1] + "\",\"R2" + tag + "\",\"上海\",\"" + pk[1] + "\",\"900001\"]", datas.getJSONArray(1).toString());
	}

	@Test
	public void blurValueFiltersEachTimeAnew() throws Exception {
		// 同一参照先后两个模糊值，各得各的行（不取前一次的缓存）
		assertEquals(1, ask("getRefModeCollenction", "华东").getJSONArray("RefModelVO").getJSONObject(0).getJSONArray("datas").size());
		// Asking for 华南 right after 华东 must return the 华南 row, not the one cached from the
		// previous call.
		JSONArray south = ask("getRefModeCollenction", "华南").getJSONArray("RefModelVO").getJSONObject(0).getJSONArray("datas");
		assertEquals(1, south.size());
		// By the row layout checked above, index 1 of a row is the primary key.
		assertEquals(pk[2], south.getJSONArray(0).getString(1));
	}

	@Test
	public void treeRefNestsByTreeCode() throws Exception {
		JSONObject more = new JSONObject();
		more.put("node", node);
		more.put("refByKey", "");
		more.put("blurvalue", "");
		// The tree method is called through postText with the BO fields set by hand. Its reply is
		// a bare JSON array of root nodes, not the list envelope.
		JSONArray roots = JSONArray.fromObject(new LoggedInPage().postText(null, null, more
				.element("Server_Bo_Name", BO).element("Server_Bo_MethodName", "getReftreeCollection")
				.element("DD_BillType", "PAGE_LIST").element("BodyClassName", "et.common.vo.pub.ExtTreeNodeVO")));
		// 900 and 901 are the roots, and 900001 is nested under 900.
		assertEquals(2, roots.size());
		JSONObject east = roots.getJSONObject(0);
		assertEquals("华东", east.getString("text"));
		assertEquals(false, east.getBoolean("leaf"));
		assertEquals(pk[1], east.getJSONArray("children").getJSONObject(0).getString("id"));
	}

	@Test
	public void unknownRefNodeFails() throws Exception {
		JSONObject more = new JSONObject();
		more.put("node", "no_such_ref_" + tag);
		more.put("refByKey", "");
		more.put("blurvalue", "");
		JSONObject got = new LoggedInPage().list(BO, "getRefModeCollenction", "et.common.vo.query.RefModelVO", null, more);
		// Loading fails for an unknown node, and the list envelope reports it with a false flag
		// and a fixed message.
		assertEquals("false", got.getString("DD_Server_RetTF"));
		assertEquals("参照模板加载失败！", got.getString("DD_Server_RetMsg"));
	}
}
