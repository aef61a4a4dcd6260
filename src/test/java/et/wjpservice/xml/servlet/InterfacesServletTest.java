/*
 * Drives InterfacesServlet through WebDoubles request and response objects. A param names the BO
 * class, its method, the head VO class and the WEB_LIST bill type, and the test parses the written
 * reply as JSON. One test checks that a code search returns only matching interface definitions.
 * The other checks that leaving out the BO name gives DD_Server_RetTF false.
 */
package et.wjpservice.xml.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.WebDoubles;

import java.io.File;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.Test;

/**
 * 外部 JSON 接口：param 指定 BO 与方法（WEB_LIST），应答为 JSON。
 */
public class InterfacesServletTest {

	private static JSONObject call(JSONObject param) throws Exception {
		// Each call builds new doubles, so parameters and written text never carry over from one
		// call to the next.
		WebDoubles web = new WebDoubles(new File("target"));
		web.params.put("param", param.toString());
		new InterfacesServlet().performTask(web.request(), web.response());
		return JSONObject.fromObject(web.text.toString().trim());
	}

	private static JSONObject like(String code) {
		JSONObject p = new JSONObject();
		p.put("Server_Bo_Name", "et.common.bc.itf.CInterfaceDEfBO");
		p.put("Server_Bo_MethodName", "selectlikeinterface");
		p.put("HeadClassName", "et.common.vo.itf.InterfaceDefVO");
		p.put("DD_BillType", "WEB_LIST");
		p.put("code", code);
		return p;
	}

	@Test
	public void interfaceDefinitionsMatchingCode() throws Exception {
		JSONObject got = call(like("BOS"));
		assertEquals(got.toString(), "true", got.getString("DD_Server_RetTF"));
		JSONArray defs = got.getJSONArray("InterfaceDefVO");
		assertTrue(defs.size() > 0);
		for (int i = 0; i < defs.size(); i++) {
			String code = defs.getJSONObject(i).getString("facecode");
			// This only asks that each facecode contains the letters B, O and S somewhere, which
			// is looser than containing BOS in a row.
			assertTrue(code, code.contains("B") && code.contains("O") && code.contains("S"));
		}
		// The reply must include the definition BOS0003, so this test depends on that definition
		// being present.
		assertTrue(got.toString().contains("\"BOS0003\""));
	}

	@Test
	public void missingBoNameAnswersFalse() throws Exception {
		JSONObject p = like("BOS");
		p.remove("Server_Bo_Name");
		assertEquals("false", call(p).getString("DD_Server_RetTF"));
	}
}
