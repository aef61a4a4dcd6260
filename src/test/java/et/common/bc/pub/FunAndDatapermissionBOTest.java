/*
 * Exercises FunTestBO and DatapermissionBO through the page list call. A function row is inserted,
 * renamed and deleted using status 2, 1 and 3. A data permission is saved and read back with corp
 * and group names that were never sent. onQuery lists the corp's registered functions. The where
 * helper builds the filter block and the rows helper wraps rows into the JSON array sent as the
 * body.
 */
package et.common.bc.pub;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 功能注册（FunTestBO）与数据权限（DatapermissionBO）经 WebPageSubmitAction 保存后按条件读回。
 */
public class FunAndDatapermissionBOTest {

	/**
	 * The order part is always empty in these tests.
	 */
	private static JSONObject where(String wherePart) {
		return new JSONObject().element("SD_WherePart", wherePart).element("SD_OrderPart", "");
	}

	private static JSONArray rows(JSONObject... rows) {
		JSONArray a = new JSONArray();
		for (JSONObject r : rows)
			a.add(r);
		return a;
	}

	@Test
	public void registeredFunctionIsRenamedThenDeleted() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String code = "z" + UUID.randomUUID().toString().substring(0, 8);
		String bo = FunTestBO.class.getName(), vo = "et.common.vo.pub.FuncregisterVO";
		JSONObject fun = new JSONObject().element("fun_code", code).element("fun_name", "销售开单").element("fun_url", "/sale.jsp")
				.element("fun_property", 0).element("forbid_flag", 0).element("status", 2);
		// The where part makes the reply re-read the function by code, so saved holds the stored
		// row including its key.
		JSONArray saved = page.list(bo, "onSave", vo, rows(fun), where("fun_code='" + code + "'")).getJSONArray("FuncregisterVO");
		assertEquals(1, saved.size());

		// Reuses the stored row so its key is sent back; status 1 marks the row as changed.
		JSONObject row = saved.getJSONObject(0).element("fun_name", "销售退货").element("status", 1);
		JSONObject renamed = page.list(bo, "onSave", vo, rows(row), where("fun_code='" + code + "'"));
		assertEquals(renamed.toString(), "true", renamed.getString("DD_Server_RetTF"));
		assertEquals("销售退货", renamed.getJSONArray("FuncregisterVO").getJSONObject(0).getString("fun_name"));

		JSONObject deleted = page.list(bo, "onSave", vo, rows(row.element("status", 3)), where("fun_code='" + code + "'"));
		// After the delete, the re-query by code finds no rows and TotalCount is 0.
		assertEquals("0", deleted.getString("TotalCount"));
	}

	@Test
	public void dataPermissionComesBackWithCorpAndGroupNames() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String corp = page.corp.getPrimaryKey(), group = UUID.randomUUID().toString();
		sql("insert into pub_group (group_id, group_name, corp_id) values (?,?,?)", group, "仓管", corp);
		String bo = DatapermissionBO.class.getName(), vo = "et.common.vo.pub.DatapermissionVO";
		JSONObject dp = new JSONObject().element("corp_id", corp).element("group_id", group).element("detail", "仓库='01'")
				.element("remark", "只看一号仓").element("fun_name", "出库单").element("dp_status", 1).element("status", 2);
		// The filter column is prefixed with the table name pub_datapermission.
		JSONObject saved = page.list(bo, "onSave", vo, rows(dp), where("pub_datapermission.corp_id='" + corp + "'"));
		assertEquals(saved.toString(), "true", saved.getString("DD_Server_RetTF"));

		JSONArray got = page.list(bo, "onQuery", vo, null, where("pub_datapermission.corp_id='" + corp + "'")).getJSONArray("DatapermissionVO");
		assertEquals(1, got.size());
		// ref_corp_name and ref_group_name were not part of the saved row; they come back filled
		// from the corp and group. 测试公司 is expected as the logged-in test corp's name.
		assertEquals("测试公司", got.getJSONObject(0).getString("ref_corp_name"));
		assertEquals("仓管", got.getJSONObject(0).getString("ref_group_name"));
		assertEquals("仓库='01'", got.getJSONObject(0).getString("detail"));
	}

	@Test
	public void corpFunctionsAreListed() throws Exception {
		LoggedInPage page = new LoggedInPage();
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, corp_id) values (?,?,?,?)",
				UUID.randomUUID().toString(), "779", "采购订单", page.corp.getPrimaryKey());
		// The filter 1=1 still yields exactly one row, which shows onQuery limits the list to
		// functions of the logged-in corp.
		JSONArray got = page.list(FunTestBO.class.getName(), "onQuery", "et.common.vo.pub.FuncregisterVO", null, where("1=1")).getJSONArray("FuncregisterVO");
		assertEquals(1, got.size());
		assertEquals("采购订单", got.getJSONObject(0).getString("fun_name"));
	}
}
