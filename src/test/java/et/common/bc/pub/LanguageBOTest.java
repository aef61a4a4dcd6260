/*
 * Saves a language entry through LanguageBO.onSave. onCreateLang then writes the zh_cn properties
 * file under a temporary path, and the entry's code must map to its zh_cn text in that file. A
 * second test shows that saving the same code twice is refused and stores only one row.
 */
package et.common.bc.pub;

import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 语言档案：保存后生成 WEB-INF/classes/business_lang_<语言>.properties。
 */
public class LanguageBOTest {

	@Test
	public void savedEntryIsWrittenToLanguageFile() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String code = "T_" + UUID.randomUUID().toString().substring(0, 8);
		JSONObject row = new JSONObject();
		row.put("code", code);
		row.put("name", "测试");
		row.put("zh_cn", "保存成功");
		row.put("en", "Saved");
		row.put("sealflag", 0);
		row.put("status", 2);
		JSONArray rts = new JSONArray();
		rts.add(row);
		// The where part re-reads the saved entry by its code.
		JSONObject more = new JSONObject().element("SD_WherePart", "code='" + code + "'").element("SD_OrderPart", "code");
		JSONObject saved = page.list(LanguageBO.class.getName(), "onSave", "et.common.vo.pub.LanguageVO", rts, more);
		assertEquals(saved.toString(), "true", saved.getString("DD_Server_RetTF"));

		File root = Files.createTempDirectory("lang").toFile();
		// Creates WEB-INF/classes under the temporary root beforehand, so the properties file has
		// a directory to go into.
		new File(root, "WEB-INF/classes").mkdirs();
		// lang_code zh_cn picks the zh_cn text and names the file business_lang_zh_cn.properties.
		JSONObject lang = new JSONObject().element("lang_code", "zh_cn").element("ref_create_env", "0").element("status", 0);
		JSONArray one = new JSONArray();
		one.add(lang);
		JSONObject made = page.list(LanguageBO.class.getName(), "onCreateLang", "et.common.vo.pub.LanguageVO", one,
				new JSONObject().element("path", root.getPath()));
		assertEquals(made.toString(), "true", made.getString("DD_Server_RetTF"));

		Properties p = new Properties();
		// Properties.load on a stream reads ISO-8859-1 with unicode escapes, so the Chinese value
		// matches only if the file stores it escaped.
		FileInputStream in = new FileInputStream(new File(root, "WEB-INF/classes/business_lang_zh_cn.properties"));
		p.load(in);
		in.close();
		// The entry's code is the key and its zh_cn text is the value.
		assertEquals("保存成功", p.getProperty(code));
	}

	@Test
	public void secondEntryWithSameCodeIsRefused() throws Exception {
		LoggedInPage page = new LoggedInPage();
		String code = "D_" + UUID.randomUUID().toString().substring(0, 8);
		JSONObject row = new JSONObject().element("code", code).element("zh_cn", "保存").element("sealflag", 0).element("status", 2);
		JSONArray rts = new JSONArray();
		rts.add(row);
		JSONObject more = new JSONObject().element("SD_WherePart", "code='" + code + "'").element("SD_OrderPart", "code");
		assertEquals("true", page.list(LanguageBO.class.getName(), "onSave", "et.common.vo.pub.LanguageVO", rts, more).getString("DD_Server_RetTF"));
		JSONObject again = page.list(LanguageBO.class.getName(), "onSave", "et.common.vo.pub.LanguageVO", rts, more);
		// The row number in the message counts from 1, so the single row is reported as 第1行.
		assertEquals("第1行，语言名称重复！", again.getString("DD_Server_RetMsg"));
		// TotalCount 1 shows the refused row was not stored.
		assertEquals(1, page.list(LanguageBO.class.getName(), "onQuery", "et.common.vo.pub.LanguageVO", null, more).getInt("TotalCount"));
	}
}
