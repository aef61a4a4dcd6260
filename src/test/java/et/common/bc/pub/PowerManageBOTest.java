/*
 * Builds PowerManageBO and ModuelPowerBO on a request double taken from the logged-in page, and
 * sets request parameters before each call. The first test grants functions a and b to a group and
 * then only b. It checks what is still grantable, then adds the user to the group. The second test
 * checks the script text that names a group's template. The fun and group helpers insert the rows
 * directly.
 */
package et.common.bc.pub;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.bc.bill.ModuelPowerBO;
import et.common.testsupport.LoggedInPage;
import et.common.testsupport.WebDoubles;

import java.util.UUID;

import org.junit.Test;

/**
 * 权限维护页（PowerManageBO）与单据模板脚本（ModuelPowerBO）：两者由页面以请求构造，
 * 读请求参数 way/selectedresult/flag 与会话中的登录公司、用户。
 */
public class PowerManageBOTest {

	/**
	 * Registers a function with the given code, property 0 and forbid_flag 0, and returns its new
	 * id.
	 */
	private static String fun(String code) throws Exception {
		String id = UUID.randomUUID().toString();
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_property, forbid_flag) values (?,?,?,?,?)", id, code, "功能" + code, 0, 0);
		return id;
	}

	private static String group(LoggedInPage page, String name) throws Exception {
		String id = UUID.randomUUID().toString();
		sql("insert into pub_group (group_id, group_name, corp_id) values (?,?,?)", id, name, page.corp.getPrimaryKey());
		return id;
	}

	@Test
	public void groupFunctionsAndUsersAreReplacedOnConfirm() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String code = "y" + UUID.randomUUID().toString().substring(0, 8);
		// b's code is a's code followed by 001, which makes a the parent of b.
		String a = fun(code), b = fun(code + "001");
		String own = group(page, "管理"), sales = group(page, "销售");
		sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)", UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), own);
		// The user's own group holds only b, and that grant bounds what the user may pass on.
		sql("insert into pub_funpower (power_id, group_id, fun_id) values (?,?,?)", UUID.randomUUID().toString(), own, b);
		WebDoubles web = page.web();
		// With way set to Conform, saveFunAndGroup takes the comma-separated function ids from
		// selectedresult.
		web.params.put("way", "Conform");
		web.params.put("selectedresult", a + "," + b);
		PowerManageBO bo = new PowerManageBO(web.request());
		bo.saveFunAndGroup(sales);
		assertEquals(2, bo.queryFunByGroup(sales).length);
		// Saving again with only b replaces the earlier pair, leaving b as the group's single
		// function.
		web.params.put("selectedresult", b);
		bo.saveFunAndGroup(sales);
		assertEquals(b, bo.queryFunByGroup(sales)[0].getFun_id());
		assertEquals(1, bo.queryFunByGroup(sales).length);
		// 非管理员只能授出自己拥有的功能（b 及其上级 a），销售岗位已有 b，剩 a
		assertEquals(a, bo.queryFunByNotInGroup(sales)[0].getFun_id());
		assertEquals(1, bo.queryFunByNotInGroup(sales).length);

		// For saveUserAndGroup, selectedresult carries userandcorp ids, not user ids.
		web.params.put("selectedresult", page.user.getRef_userandcorp_id());
		bo.saveUserAndGroup(sales);
		assertEquals(page.user.getUser_code(), bo.queryUCByGroup(sales)[0].getUser_code());
	}

	@Test
	public void templateScriptNamesTheGroupTemplate() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String f = fun("x" + UUID.randomUUID().toString().substring(0, 8)), g = group(page, "开单");
		sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)", UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), g);
		sql("insert into pub_funpower (power_id, group_id, fun_id, temp_var1) values (?,?,?,?)", UUID.randomUUID().toString(), g, f, "XS01");
		WebDoubles web = page.web();
		// flag carries the function id that ModuelPowerBO works on.
		web.params.put("flag", f);
		ModuelPowerBO bo = new ModuelPowerBO(web.request());
		// The template code XS01, taken from temp_var1 of the grant, becomes the script path
		// /parajs/XS01_para.js.
		assertTrue(bo.GetModuelFromGroup(), bo.GetModuelFromGroup().contains("var ViewCollectionURL='/parajs/XS01_para.js';"));
		String map = bo.createModuelMap();
		// The map lists the templates for each function, and the generated lines end with \r\n.
		assertTrue(map, map.contains("arrList0.add(\"XS01\");\r\nFun_Collection.add('" + f + "',arrList0);"));
	}
}
