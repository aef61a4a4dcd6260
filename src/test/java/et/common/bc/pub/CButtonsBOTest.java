/*
 * Saves buttons for a function tree code through CButtonsBO.saveButtonsRes and reads them back
 * with queryRButtons. In the results, temp_int1 is 1 for a selected button and 0 otherwise. Two
 * saves in a row show that the second button set replaces the first instead of adding to it.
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
 * 功能节点的按钮：保存时以所选按钮替换节点原有按钮，查询时标出已选按钮。
 */
public class CButtonsBOTest {

	private static final String BO = CButtonsBO.class.getName();
	private static final String FUN = "et.common.vo.pub.FuncregisterVO";

	/**
	 * Sends a single row whose fun_code is the tree code and whose temp_var3 holds the button
	 * codes as a JSON array string. For example, buttons a and b give " [\"a\",\"b\"]".
	 */
	private static JSONObject save(LoggedInPage page, String treecode, String... buttons) throws Exception {
		JSONArray rts = new JSONArray();
		rts.add(new JSONObject().element("fun_code", treecode).element("temp_var2", "selected")
				// 前导空格：json-lib 会把形如 [..] 的字符串值转成数组，无法再置入 String 字段
				.element("temp_var3", " " + JSONArray.fromObject(buttons).toString()).element("status", 0));
		return page.list(BO, "saveButtonsRes", FUN, rts, null);
	}

	/**
	 * Returns temp_int1 of the row whose fun_code equals the button code. It fails with the button
	 * code as the message if queryRButtons did not list that button.
	 */
	private static int chosen(LoggedInPage page, String treecode, String button) throws Exception {
		JSONArray all = page.list(BO, "queryRButtons", FUN, null, new JSONObject().element("treecode", treecode)).getJSONArray("FuncregisterVO");
		for (int i = 0; i < all.size(); i++)
			if (button.equals(all.getJSONObject(i).getString("fun_code")))
				return all.getJSONObject(i).getInt("temp_int1");
		throw new AssertionError(button);
	}

	@Test
	public void savedButtonsReplaceEarlierOnes() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String tag = UUID.randomUUID().toString().substring(0, 6);
		// A random six-character tag keeps both button codes and the tree code unique on each run.
		String add = "add" + tag, del = "del" + tag, tree = "B" + tag;
		sql("insert into bd_buttons (button_id, button_code, button_name) values (?,?,?)", UUID.randomUUID().toString(), add, "新增");
		sql("insert into bd_buttons (button_id, button_code, button_name) values (?,?,?)", UUID.randomUUID().toString(), del, "删除");

		assertEquals("true", save(page, tree, add, del).getString("DD_Server_RetTF"));
		assertEquals(1, chosen(page, tree, add));
		assertEquals(1, chosen(page, tree, del));

		save(page, tree, del);
		// add was left out of the second save, so it now reads as unselected while del stays
		// selected.
		assertEquals(0, chosen(page, tree, add));
		assertEquals(1, chosen(page, tree, del));
	}
}
