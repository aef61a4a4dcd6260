/*
 * Registers ECHO01 in ExecutorFactory's in-memory properties and drives UploadExecutorServlet
 * through WebDoubles. The tests cover a good upload, a wrong file type, an oversized file and a
 * missing interface code. Each upload first calls getExecutor on a request, then submits the
 * multipart file and decodes the status that comes back in the forward address.
 */
package et.common.executor.fasade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import et.common.executor.factory.ExecutorFactory;
import et.common.property.XMLProperties;
import et.common.testsupport.WebDoubles;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.io.File;
import java.lang.reflect.Field;

import net.sf.json.JSONObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadExecutorServletTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File dir;

	@Before
	public void defineInterface() throws Exception {
		dir = tmp.newFolder("up");
		// The properties are a private static field, read by reflection so the interface is added
		// without changing the config file.
		Field f = ExecutorFactory.class.getDeclaredField("properties");
		f.setAccessible(true);
		XMLProperties p = (XMLProperties) f.get(null);
		String key = InterfaceDefVO.UPLOADS_EL + ".ECHO01.";
		p.setProperty(key + "classname", EchoUploadExecutor.class.getName());
		// The interface is switched on with the value 是.
		p.setProperty(key + "enable", "是");
		p.setProperty(key + "filetype", "txt;csv");
		// One unit is enough for five bytes but not for the 1100 bytes of refusesTooLarge.
		p.setProperty(key + "maxsize", "1");
		p.setProperty(key + "uploadpath", dir.getPath());
		p.setProperty(key + "logfile", new File(dir, "echo.log").getPath());
	}

	/** 先由页面取得接口(存入会话), 再提交文件, 返回转发地址中的上传状态 */
	private JSONObject upload(String fileName, String data) throws Exception {
		// The upload folder is passed to WebDoubles as well.
		WebDoubles web = new WebDoubles(dir);
		web.params.put("facecode", "ECHO01");
		UserVO user = new UserVO();
		user.setUser_code("u01");
		web.session.put("system_account", new SystemAccountVO());
		web.session.put("user", user);
		web.session.put("login_date", "2024-01-02");
		UploadExecutorServlet.getExecutor(web.request());
		web.multipart(fileName, data);
		new UploadExecutorServlet().performTask(web.request(), web.response());
		assertTrue(web.forwardedTo.startsWith("/upload.jsp?facecode=ECHO01&uploadStatus="));
		// 13 is the length of "uploadStatus=", so only the JSON after it is parsed.
		String status = web.forwardedTo.substring(web.forwardedTo.indexOf("uploadStatus=") + 13);
		return JSONObject.fromObject(status);
	}

	@Test
	public void uploadReachesExecutor() throws Exception {
		JSONObject status = upload("data.txt", "a,b,c");
		// The stored name adds the user code and the session id to the base name, and
		// EchoUploadExecutor echoes it with the content.
		assertEquals("执行成功data_u01_sess01.txt=a,b,c", status.getString("status"));
		assertTrue(new File(dir, "data_u01_sess01.txt").isFile());
	}

	@Test
	public void refusesWrongType() throws Exception {
		JSONObject status = upload("run.exe", "MZ");
		assertEquals("上传文件出错,文件类型exe错误,应为txt;csv", status.getString("status"));
		// A refused file must not be left in the upload folder.
		assertFalse(new File(dir, "run_u01_sess01.exe").exists());
	}

	@Test
	public void refusesTooLarge() throws Exception {
		StringBuilder big = new StringBuilder();
		// 1100 one-byte characters.
		for (int i = 0; i < 1100; i++)
			big.append('x');
		JSONObject status = upload("big.txt", big.toString());
		assertTrue(status.getString("status"), status.getString("status").contains("超出允许的最大值"));
		assertFalse(new File(dir, "big_u01_sess01.txt").exists());
	}

	@Test
	public void emptyInterfaceCodeIsAnswered() throws Exception {
		et.common.executor.fasade.upload.BeanControler.statusMap.clear();	// 本地址还没有上传状态
		WebDoubles web = new WebDoubles(dir);
		web.multipart("data.txt", "a");
		// No facecode parameter is set, so the Ext servlet must answer in its own JSON-like text.
		new ExtUploadExecutorServlet().performTask(web.request(), web.response());
		assertTrue(web.text.toString(), web.text.toString().startsWith("{status:'false',retmsg:'") && web.text.toString().contains("上传接口编码为空"));
	}
}
