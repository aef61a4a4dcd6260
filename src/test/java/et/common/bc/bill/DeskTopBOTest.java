/*
 * Drives DeskTopBO through a logged-in page. The test seeds one system parameter, a page function
 * with two button children and two groups that grant the page under different templates. It then
 * checks what beforeEnter and getFastMenustr return. Every row is inserted straight into the
 * database with random keys, so repeated runs do not collide.
 */
package et.common.bc.bill;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 桌面：进入功能节点（beforeEnter）得功能地址、模板与有权的自定义按钮（系统参数 006 为“是”）；快捷菜单列出有权的功能。
 */
public class DeskTopBOTest {

	@Test
	public void enteringAFunctionGivesItsUrlTemplateAndButtons() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// Stores parameter template 006 with value 是 for the test corp, keyed to the corp through
		// temp_var3.
		sql("insert into pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3) values (?,?,?,?)",
				UUID.randomUUID().toString(), "sysinittemp-0000-0000-0000-000000000006", "是", page.corp.getPrimaryKey());
		String code = "w" + UUID.randomUUID().toString().substring(0, 8), fun = UUID.randomUUID().toString(), g = UUID.randomUUID().toString();
		// Each row holds id, code, name, url and fun_property. The page has property 0 and a url.
		// The two buttons have property 2, no url, and codes made by adding 01 and 02 to the page
		// code.
		Object[][] funs = { { fun, code, "销售开单", "/sale/bill", 0 }, { UUID.randomUUID().toString(), code + "01", "审核", null, 2 },
				{ UUID.randomUUID().toString(), code + "02", "作废", null, 2 } };
		sql("insert into pub_group (group_id, group_name, corp_id) values (?,?,?)", g, "开单", page.corp.getPrimaryKey());
		sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)", UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), g);
		for (int i = 0; i < 3; i++) {
			// Every function is registered with forbid_flag 0. Only the first two get a grant from
			// group g, and only the page's grant carries template XS01 in temp_var1.
			sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag) values (?,?,?,?,?,?)", funs[i][0], funs[i][1], funs[i][2], funs[i][3], funs[i][4], 0);
			if (i < 2)	// 未授权“作废”
				sql("insert into pub_funpower (power_id, group_id, fun_id, temp_var1) values (?,?,?,?)", UUID.randomUUID().toString(), g, funs[i][0], i == 0 ? "XS01" : null);
		}
		// 另一岗位给同一功能另一模板：每个模板一行
		String g2 = UUID.randomUUID().toString();
		sql("insert into pub_group (group_id, group_name, corp_id) values (?,?,?)", g2, "复核", page.corp.getPrimaryKey());
		sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)", UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), g2);
		sql("insert into pub_funpower (power_id, group_id, fun_id, temp_var1) values (?,?,?,?)", UUID.randomUUID().toString(), g2, fun, "XS02");

		JSONObject got = page.list(DeskTopBO.class.getName(), "beforeEnter", "et.common.vo.pub.FuncregisterVO", null, new JSONObject().element("fun_id", fun))
				.getJSONObject("selfCollections");
		JSONArray rows = got.getJSONArray("FuncregisterVO");
		// There are two rows because two groups grant the same function: g with template XS01 and
		// g2 with XS02.
		assertEquals(2, rows.size());
		assertEquals("/sale/bill", rows.getJSONObject(0).getString("fun_url"));
		String templates = rows.getJSONObject(0).getString("temp_var1") + rows.getJSONObject(1).getString("temp_var1");
		// Row order is not fixed, so both concatenations are accepted.
		assertTrue(templates, templates.matches("XS01XS02|XS02XS01"));
		// Only 审核 has a pub_funpower row, so it is the only button returned.
		assertEquals("[\"审核\"]", got.getJSONArray("buttonList").toString());

		JSONArray menu = page.list(DeskTopBO.class.getName(), "getFastMenustr", "et.common.vo.pub.FuncregisterVO", null, null).getJSONArray("selfCollections");
		// The menu has a single entry whose first element is the page function's id; neither
		// button appears.
		assertEquals(1, menu.size());
		assertEquals(fun, menu.getJSONArray(0).getString(0));
	}
}
