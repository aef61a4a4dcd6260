/*
 * Checks ReportServerBO through LoggedInPage.bill. One test saves a function node head with a
 * ServiseVO body row for the logged-in company and finds that row in the answer. The other test
 * inserts a node marked RPT for the company and lists it with onQuery.
 */
package et.common.bc.server;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 报表服务器：给功能节点按公司登记报表服务器地址，保存后按公司列出。
 */
public class ReportServerBOTest {

	@Test
	public void serverIsRegisteredForCorp() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String fun = UUID.randomUUID().toString();
		// The function row already exists before saving, with the same fun_id and ts that the head
		// sends back.
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_property, forbid_flag, ts) values (?,?,?,?,?,?)", fun, "777", "销售报表", 1, 0, "2026-01-01 00:00:00");
		JSONObject head = new JSONObject().element("fun_id", fun).element("fun_code", "777").element("fun_name", "销售报表")
				.element("fun_property", 1).element("forbid_flag", 0).element("ts", "2026-01-01 00:00:00").element("status", 1);
		JSONArray body = new JSONArray();
		// service_id and corp_id are empty, so the server must fill them. ref_corp_id ties the row
		// to the logged-in company.
		body.add(new JSONObject().element("service_id", "").element("sername", "报表一").element("serip", "127.0.0.1:8080")
				.element("corp_id", "").element("ref_corp_id", page.corp.getPrimaryKey()).element("status", 2));
		JSONObject got = page.bill(ReportServerBO.class.getName(), "onSave", "et.common.vo.pub.FuncregisterVO", "et.common.vo.server.ServiseVO", head, body, null);
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		// The answer may hold rows of other companies, so the loop keeps the last row whose
		// ref_corp_id matches the logged-in company.
		JSONArray rows = got.getJSONArray("ServiseVO");
		JSONObject mine = null;
		for (int i = 0; i < rows.size(); i++)
			if (page.corp.getPrimaryKey().equals(rows.getJSONObject(i).getString("ref_corp_id")))
				mine = rows.getJSONObject(i);
		assertEquals("报表一", mine.getString("sername"));
		assertEquals("127.0.0.1:8080", mine.getString("serip"));
		// The saved body row must point back to the head's fun_id.
		assertEquals(fun, mine.getString("fun_id"));
	}

	@Test
	public void corpReportNodesAreListed() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// temp_var1 RPT and corp_id set to the logged-in company are the fields of this row that
		// the listing is expected to match.
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, temp_var1, corp_id) values (?,?,?,?,?)",
				UUID.randomUUID().toString(), "778", "库存报表", "RPT", page.corp.getPrimaryKey());
		// onQuery takes the where and order fragments from the extra fields and has no head or
		// body.
		JSONObject got = page.bill(ReportServerBO.class.getName(), "onQuery", "et.common.vo.pub.FuncregisterVO", "et.common.vo.server.ServiseVO",
				null, null, new JSONObject().element("SD_WherePart", "1=1").element("SD_OrderPart", "fun_code"));
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		// Only the first row of the fun_code order is checked, so the inserted node is expected to
		// sort first.
		assertEquals("库存报表", got.getJSONArray("FuncregisterVO").getJSONObject(0).getString("fun_name"));
	}
}
