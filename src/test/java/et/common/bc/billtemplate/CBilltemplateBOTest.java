/*
 * Saves a list template with two body fields through CBilltemplateBO.onSave, then reads back the
 * script file that the save writes under the real_path passed in. The field helper builds one body
 * field row with fixed display settings.
 */
package et.common.bc.billtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.LoggedInPage;

import java.io.File;
import java.nio.file.Files;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 单据模板保存后在 real_path/parajs 下生成 <模板编码>_para.js。
 */
public class CBilltemplateBOTest {

	/**
	 * Builds a field shown at position 2, visible, editable and optional. Status 2 is the value
	 * these tests use for rows to be inserted.
	 */
	private static JSONObject field(String name, String show, int sort) {
		return new JSONObject().element("field_name", name).element("show_name", show).element("data_type", "0")
				.element("fieldpos", "2").element("show_sort", sort).element("ishidden", 0).element("isedit", 1)
				.element("ismust", 0).element("isdisable", 0).element("temp_int1", 0).element("temp_int2", 0).element("data_size", "20").element("alignsty", "left").element("headlayout", "1").element("status", 2);
	}

	@Test
	public void savedListTemplateWritesItsJsFile() throws Exception {
		String code = "tpl" + UUID.randomUUID().toString().substring(0, 8);
		JSONObject head = new JSONObject().element("template_code", code).element("template_name", "标签列表")
				.element("template_type", 0).element("bodyvoclass", "et.common.vo.pub.TagsVO").element("status", 2);
		JSONArray body = new JSONArray();
		body.add(field("tag_des", "标签名称", 1));
		body.add(field("is_closed", "封存", 2));
		// A fresh temporary directory serves as real_path, so the generated file can be found
		// without touching the web app tree.
		File root = Files.createTempDirectory("tpl").toFile();
		JSONObject got = new LoggedInPage().bill(CBilltemplateBO.class.getName(), "onSave", "et.common.vo.billtemplate.BilltemplateVO",
				"et.common.vo.billtemplate.BilltemplatebVO", head, body, new JSONObject().element("real_path", root.getPath()));
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));

		// The expected path is real_path/parajs/ followed by the template code and _para.js, for
		// example parajs/tpl1a2b3c4d_para.js.
		File js = new File(root, "parajs/" + code + "_para.js");
		assertTrue(js.getPath(), js.exists());
		String text = new String(Files.readAllBytes(js.toPath()), "UTF-8");
		// The collection variable in the script is named after the template code with Collection_c
		// appended.
		assertTrue(text, text.contains(code + "Collection_c.BodyClassName = 'et.common.vo.pub.TagsVO';"));
		assertTrue(text, text.contains("tag_des"));
	}
}
