/*
 * Covers GroupBO and DesktopUserBO. GroupBO saves a group with its function grants through
 * savaGroupPower, shows the function tree through queryTreeVOS, and refuses a second group with
 * the same name. DesktopUserBO changes the password, and the change is confirmed by logging in
 * through DefaultLoginCheckModule. The info helper turns alternating key and value strings into
 * the request info object. grantOwnFunction first gives the logged-in user a function through its
 * own group, so that function can be granted onward.
 */
package et.common.bc.pub;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.bs.industry.SuperDMO;
import et.common.loginImp.DefaultLoginCheckModule;
import et.common.testsupport.LoggedInPage;
import et.common.testsupport.WebDoubles;
import et.common.vo.pub.UserVO;

import java.io.File;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 岗位与权限（GroupBO）、桌面用户改口令（DesktopUserBO）经 WebPageSubmitAction。
 */
public class GroupAndUserBOTest {

	private static final String GROUP_BO = GroupBO.class.getName();

	/**
	 * Even positions are keys and odd positions are values. For example, info("a","1","b","2")
	 * gives {a:"1",b:"2"}. An odd number of arguments throws ArrayIndexOutOfBoundsException on the
	 * last key.
	 */
	private static JSONObject info(String... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			o.put(kv[i], kv[i + 1]);
		return o;
	}

	/** 登录用户经岗位 g0 拥有功能 fun，返回 fun_id */
	private static String grantOwnFunction(LoggedInPage page) throws Exception {
		String fun = UUID.randomUUID().toString();
		String g0 = UUID.randomUUID().toString();
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_property, forbid_flag) values (?,?,?,?,?)", fun, "901", "销售开单", 0, 0);
		sql("insert into pub_group (group_id, group_name, corp_id) values (?,?,?)", g0, "管理", page.corp.getPrimaryKey());
		sql("insert into pub_userandgroup (userandgroup_id, userandcorp_id, group_id) values (?,?,?)", UUID.randomUUID().toString(), page.user.getRef_userandcorp_id(), g0);
		sql("insert into pub_funpower (power_id, group_id, fun_id) values (?,?,?)", UUID.randomUUID().toString(), g0, fun);
		return fun;
	}

	@Test
	public void newGroupWithFunctionIsSavedAndShownChecked() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String fun = grantOwnFunction(page);
		JSONArray power = new JSONArray();
		// retarray is an array of arrays; here it holds one inner array with the function id.
		power.add(JSONArray.fromObject(new String[] { fun }));
		// An empty group_id creates a new group, which the query by group_name then finds exactly
		// once.
		JSONObject saved = page.list(GROUP_BO, "savaGroupPower", "et.common.vo.pub.GroupVO", null,
				info("retarray", power.toString(), "userEdit", "false", "treeedit", "true", "group_id", "", "group_name", "销售", "group_note", "门店"));
		assertEquals(saved.toString(), "true", saved.getString("DD_Server_RetTF"));

		JSONObject groups = page.list(GROUP_BO, "onQuery", "et.common.vo.pub.GroupVO", null, info("SD_WherePart", "group_name='销售'", "SD_OrderPart", "group_name"));
		JSONArray g = groups.getJSONArray("GroupVO");
		assertEquals(1, g.size());
		String groupId = g.getJSONObject(0).getString("group_id");

		// In the tree, a function granted to the group is marked with checked true.
		JSONObject node = findNode(page, groupId, fun);
		assertEquals(Boolean.TRUE, node.get("checked"));

		// 管理岗位未授权该功能的新岗位：不勾选
		JSONObject other = page.list(GROUP_BO, "savaGroupPower", "et.common.vo.pub.GroupVO", null,
				info("retarray", "[]", "userEdit", "false", "treeedit", "true", "group_id", "", "group_name", "仓库", "group_note", ""));
		assertEquals("true", other.getString("DD_Server_RetTF"));
		String otherId = page.list(GROUP_BO, "onQuery", "et.common.vo.pub.GroupVO", null, info("SD_WherePart", "group_name='仓库'", "SD_OrderPart", "group_name"))
				.getJSONArray("GroupVO").getJSONObject(0).getString("group_id");
		// The group saved with an empty retarray shows the same function unchecked.
		assertEquals(Boolean.FALSE, findNode(page, otherId, fun).get("checked"));
	}

	private static JSONObject treeInfo(String groupId) {
		// The BO name, method, bill type and body class all travel inside the info object, because
		// postText is given null for its other two arguments.
		JSONObject i = info("Server_Bo_Name", GROUP_BO, "Server_Bo_MethodName", "queryTreeVOS", "DD_BillType", "PAGE_LIST",
				"BodyClassName", "et.common.vo.pub.ExtTreeNodeVO", "group_id", groupId);
		return i;
	}

	private static JSONObject findNode(LoggedInPage page, String groupId, String fun) throws Exception {
		// 树节点直接返回 JSON 数组
		String text = page.postText(null, null, treeInfo(groupId));
		JSONArray nodes = JSONArray.fromObject(text);
		for (int i = 0; i < nodes.size(); i++)
			if (fun.equals(nodes.getJSONObject(i).getString("id")))
				return nodes.getJSONObject(i);
		// Fails with the whole reply as the message when no node's id equals the function id.
		throw new AssertionError(text);
	}

	@Test
	public void changedPasswordLogsIn() throws Exception {
		LoggedInPage page = new LoggedInPage();
		// Sets a failed-login count of 1 so the save can be seen to reset it to 0.
		sql("update pub_user set error_times=1 where user_id=?", page.user.getPrimaryKey());
		UserVO u = (UserVO) new SuperDMO().findByPrimaryKey(UserVO.class, page.user.getPrimaryKey());
		// Starts from the stored user row so that only the password changes. ref_new_password
		// carries the new password and status 1 marks the row as an update.
		JSONObject row = JSONObject.fromObject(u, et.common.util.JSONUtility.configJson());
		row.put("ref_new_password", "NewPw9x");
		row.put("status", 1);
		JSONArray rts = new JSONArray();
		rts.add(row);
		JSONObject got = page.list(DesktopUserBO.class.getName(), "onSaveInfo", UserVO.class.getName(), rts, null);
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		assertEquals(0, ((UserVO) new SuperDMO().findByPrimaryKey(UserVO.class, page.user.getPrimaryKey())).getError_times().intValue());

		// isValidAccess returns the string true when the login is accepted.
		assertEquals("true", login(page, "NewPw9x"));
		// The old test password is now rejected with the text of message LOGIN_020.
		assertEquals(et.common.language.LanguageUtil.getSysMsg("LOGIN_020"), login(page, LoggedInPage.PASSWORD));
	}

	private static String login(LoggedInPage page, String password) {
		// A fresh request double rooted at target, filled with the account, user code, password,
		// corp code and login date that the login check reads.
		WebDoubles web = new WebDoubles(new File("target"));
		web.params.put("system_account", "et");
		web.params.put("user_code", page.user.getUser_code());
		web.params.put("user_password", password);
		web.params.put("corp_code", page.corp.getUnitcode());
		web.params.put("login_date", "2026-01-01");
		return new DefaultLoginCheckModule().isValidAccess(web.request());
	}

	@Test
	public void secondGroupWithSameNameIsRefused() throws Exception {
		LoggedInPage page = new LoggedInPage();
		JSONObject group = info("retarray", "[]", "userEdit", "false", "treeedit", "false", "group_id", "", "group_name", "财务岗", "group_note", "");
		assertEquals("true", page.list(GROUP_BO, "savaGroupPower", "et.common.vo.pub.GroupVO", null, group).getString("DD_Server_RetTF"));
		// Saving the same group a second time is refused with a message that mentions 岗位名称, and
		// the query afterwards still finds only one group.
		JSONObject again = page.list(GROUP_BO, "savaGroupPower", "et.common.vo.pub.GroupVO", null, group);
		assertEquals("false", again.getString("DD_Server_RetTF"));
		assertTrue(again.toString(), again.getString("DD_Server_RetMsg").contains("岗位名称"));
		assertEquals(1, page.list(GROUP_BO, "onQuery", "et.common.vo.pub.GroupVO", null, info("SD_WherePart", "group_name='财务岗'", "SD_OrderPart", "")).getJSONArray("GroupVO").size());
	}
}
