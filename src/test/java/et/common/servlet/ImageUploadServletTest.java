/*
 * Runs ImageUploadServlet in two steps against a temporary web root, using WebDoubles for the
 * request and response. A multipart POST stores the file under temp and replies with JSON holding
 * success, the bytes in Base64 as msg, and the temp name. A PUT carrying that name and a logged-in
 * session moves the content to avatar/<user_id>.
 */
package et.common.servlet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.testsupport.WebDoubles;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import net.sf.json.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUploadServletTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void postKeepsAvatarInTempThenPutMovesItToUser() throws Exception {
		File webroot = tmp.getRoot();
		// Both folders are made up front; the servlet reaches them via getRealPath, which
		// WebDoubles resolves against this root.
		new File(webroot, "temp").mkdirs();
		new File(webroot, "avatar").mkdirs();
		ImageUploadServlet servlet = new ImageUploadServlet();

		WebDoubles post = new WebDoubles(webroot);
		post.multipart("me.png", "PNGDATA");
		servlet.service(post.request(), post.response());
		JSONObject reply = JSONObject.fromObject(post.text.toString());
		assertTrue(reply.getBoolean("success"));
		assertEquals("PNGDATA", new String(Base64.getDecoder().decode(reply.getString("msg")), StandardCharsets.UTF_8));
		String tempName = reply.getString("tempName");
		assertTrue(new File(webroot, "temp/" + tempName).isFile());

		WebDoubles put = new WebDoubles(webroot);
		put.method = "PUT";
		put.params.put("tempName", tempName);
		UserVO user = new UserVO();
		user.setUser_id("U0001");
		user.setUser_code("u01");
		// The session holds system_account, user and login_date like a logged-in request; the
		// stored file is named by user_id, not user_code.
		put.session.put("system_account", new SystemAccountVO());
		put.session.put("user", user);
		put.session.put("login_date", "2024-01-02");
		servlet.service(put.request(), put.response());
		assertTrue(JSONObject.fromObject(put.text.toString()).getBoolean("success"));
		assertArrayEquals("PNGDATA".getBytes(StandardCharsets.UTF_8),
				Files.readAllBytes(new File(webroot, "avatar/U0001").toPath()));
	}
}
