/*
 * Registers a query template with three conditions directly in pub_query_templet and
 * pub_query_condition. It then asks CRefQueryBO.getQueryFields for the page form fields by
 * template code. The third condition is disabled and must not appear, which leaves two fields.
 */
package et.common.bc.query;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 查询模板：按模板编码读出启用的条件，生成页面查询表单字段（停用的条件不出现）。
 */
public class QueryTemplateTest {

	@Test
	public void enabledConditionsBecomeFormFields() throws Exception {
		// t is used both as templet_id and, cut to eight characters, as the template code.
		String t = UUID.randomUUID().toString(), code = "qt" + t.substring(0, 8);
		sql("insert into pub_query_templet (templet_id, templet_code, templet_name) values (?,?,?)", t, code, "用户查询");
		// Each entry is table, field, title, data_type, disorder and is_disable. Only user_name
		// has is_disable 1.
		Object[][] conds = { { "pub_user", "user_code", "用户编码", 0, 1, 0 }, { "pub_user", "logintime", "登录日期", 2, 2, 0 },
				{ "pub_user", "user_name", "用户名", 0, 3, 1 } };
		for (Object[] c : conds)
			sql("insert into pub_query_condition (cond_id, templet_id, table_name, field_name, distitle, data_type, operator, disorder, is_disable, disabled, is_immobility, temp_int2, istree) values (?,?,?,?,?,?,?,?,?,?,?,?,?)",
					UUID.randomUUID().toString(), t, c[0], c[1], c[2], c[3], 0, c[4], c[5], 0, 0, 0, 0);

		// The template is picked by querycode alone, since no other request fields are sent.
		JSONObject got = new LoggedInPage().list(CRefQueryBO.class.getName(), "getQueryFields", "et.common.vo.query.QueryVO", null,
				new JSONObject().element("querycode", code));
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		JSONArray fields = got.getJSONArray("selfCollections");
		// Three conditions go in and two fields come out, because the disabled one is dropped.
		assertEquals(2, fields.size());
		// Operator 0 gives the "table.field = " fragment for the first field.
		assertEquals("pub_user.user_code = ", fields.getJSONObject(0).getString("querypart"));
		// data_type 0 yields textfield and data_type 2 yields datefield.
		assertEquals("textfield", fields.getJSONObject(0).getString("xtype"));
		assertEquals("datefield", fields.getJSONObject(1).getString("xtype"));
	}
}
