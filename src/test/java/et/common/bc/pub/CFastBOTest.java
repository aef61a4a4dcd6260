/*
 * Adds shortcuts through CFastBO.onSaveindex, which takes the function's name as funtext and the
 * function's id as funurl. Two refusals are checked: an eleventh shortcut for the same user, and
 * the same shortcut added twice.
 */
package et.common.bc.pub;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 快捷方式：从功能树添加（onSaveindex），每个用户最多 10 个。
 */
public class CFastBOTest {

	@Test
	public void eleventhShortcutIsRefused() throws Exception {
		LoggedInPage page = new LoggedInPage();
		JSONObject last = null;
		// Each pass registers a new function and adds it as a shortcut. Passes 1 to 10 must
		// succeed, and only the reply of pass 11 is kept for the checks after the loop.
		for (int i = 1; i <= 11; i++) {
			String fun = UUID.randomUUID().toString();
			sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_url, fun_property, forbid_flag) values (?,?,?,?,?,?)",
					fun, "8" + i, "功能" + i, "/fun/f" + i, 0, 0);
			last = page.list(CFastBO.class.getName(), "onSaveindex", "et.common.vo.pub.FastVO", null,
					new JSONObject().element("funtext", "功能" + i).element("funurl", fun));
			if (i <= 10)
				assertEquals(last.toString(), "true", last.getString("DD_Server_RetTF"));
		}
		// The eleventh add is refused with the limit message.
		assertEquals("false", last.getString("DD_Server_RetTF"));
		assertEquals("快捷方式数量已达到上限！", last.getString("DD_Server_RetMsg"));

	}

	@Test
	public void sameShortcutTwiceIsRefused() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String fun = UUID.randomUUID().toString();
		// This function row is inserted without fun_property or forbid_flag.
		sql("insert into pub_funcregister (fun_id, fun_code, fun_name, fun_url) values (?,?,?,?)", fun, "80", "功能", "/fun/f");
		JSONObject info = new JSONObject().element("funtext", "功能").element("funurl", fun);
		assertEquals("true", page.list(CFastBO.class.getName(), "onSaveindex", "et.common.vo.pub.FastVO", null, info).getString("DD_Server_RetTF"));
		// The same funtext and funurl are sent a second time, and this call is refused as already
		// existing.
		JSONObject again = page.list(CFastBO.class.getName(), "onSaveindex", "et.common.vo.pub.FastVO", null, info);
		assertEquals("已存在快捷方式！", again.getString("DD_Server_RetMsg"));
	}
}
