/*
 * Drives login, opening a function node and logout through `ConfigKeyFilter` and `ControlServlet`,
 * using `WebDoubles` request and response objects. `setUp` gives a fresh logged-in page a
 * user-company link, a value `3` for parameter `005` for that company, and a parent and child
 * function node. The user has permission on the child only. `post` fills the login form, and `run`
 * passes each request through the filter to a newly initialised servlet. The tests check a
 * successful login, the node link and its forward, logout, and that no environment is left on the
 * thread afterwards. They also check counting and locking on wrong passwords, refusal of an
 * unknown company code, and the tree shown to root.
 */
package et.common.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import et.common.bs.industry.SuperDMO;
import et.common.testsupport.LoggedInPage;
import et.common.testsupport.WebDoubles;
import et.common.util.treeview.TreeViewManager;
import et.common.vo.online.OnlineUsersVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.FunpowerVO;
import et.common.vo.pub.SysinitVO;
import et.common.vo.pub.UserVO;
import et.common.vo.pub.UserandcorpVO;

import java.io.File;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;

/**
 * 经 ControlServlet 与 DefaultLoginCheckModule 登录(缺省帐套 et 的 H2 库)：新公司、用户、系统参数005=3、一个功能节点。
 */
public class ControlServletTest {

	private LoggedInPage page;
	/**
	 * Fixed before `setUp`, so the tests can look for this id in the tree HTML and send it as
	 * `flag`.
	 */
	private String funId = UUID.randomUUID().toString();

	@Before
	public void setUp() throws Exception {
		page = new LoggedInPage();
		UserandcorpVO uc = new UserandcorpVO();
		uc.setUser_id(page.user.getPrimaryKey());
		uc.setCorp_id(page.corp.getPrimaryKey());
		// `insert` fills in the link's primary key, which the permission row below uses.
		new SuperDMO().insert(uc);
		SysinitVO para = new SysinitVO();
		para.setSysinittemp_id("sysinittemp-0000-0000-0000-000000000005");
		// Value `3` for this company is what the locking test relies on. Two bad passwords are
		// counted and the third locks the user.
		para.setInitvalue("3");
		para.setTemp_var3(page.corp.getPrimaryKey());
		new SuperDMO().insert(para);
		// Two characters of a random id follow `Z`. The child node's code extends the parent's
		// code with `001`.
		String code = "Z" + UUID.randomUUID().toString().substring(0, 2);
		fun(UUID.randomUUID().toString(), code, 1, null);
		// Only the child has a URL, and it is the node the user is given permission on.
		fun(funId, code + "001", 0, "/common/demo/demo");
		FunpowerVO power = new FunpowerVO();
		power.setUserandcorp_id(uc.getPrimaryKey());
		power.setFun_id(funId);
		new SuperDMO().insert(power);
	}

	private void fun(String id, String code, int property, String url) throws Exception {
		FuncregisterVO f = new FuncregisterVO();
		f.setPrimaryKey(id);
		f.setFun_code(code);
		f.setFun_name("节点" + code);
		f.setFun_property(property);
		f.setForbid_flag(0);
		f.setFun_url(url);
		new SuperDMO().insert(f);
	}

	private WebDoubles post(String password, String corpCode) throws Exception {
		WebDoubles web = web();
		// `et` is the default account named in the class comment, whose database `setUp` wrote to.
		web.params.put("system_account", "et");
		web.params.put("user_code", page.user.getUser_code());
		web.params.put("user_password", password);
		web.params.put("corp_code", corpCode);
		web.params.put("login_date", "2026-01-01");
		return run(web);
	}

	private WebDoubles web() {
		WebDoubles web = new WebDoubles(new File("target"));
		web.servletPath = "/login/LoginSM";
		// A new random session id per request object. The login test then finds the online-user
		// row under this id.
		web.sessionId = UUID.randomUUID().toString();
		return web;
	}

	/** 经 ConfigKeyFilter 到 ControlServlet */
	private static WebDoubles run(WebDoubles web) throws Exception {
		// A fresh servlet is initialised for every request. The filter's chain calls `doPost` with
		// the same request and response, so the filter's setup wraps the servlet call.
		ControlServlet servlet = new ControlServlet();
		servlet.init(web.config());
		new ConfigKeyFilter().doFilter(web.request(), web.response(), (q, r) -> servlet.doPost(web.request(), web.response()));
		return web;
	}

	private UserVO user() throws Exception {
		return (UserVO) new SuperDMO().findByPrimaryKey(UserVO.class, page.user.getPrimaryKey());
	}

	@Test
	public void logInOpenNodeAndExit() throws Exception {
		WebDoubles web = post(LoggedInPage.PASSWORD, page.corp.getUnitcode());
		// A successful login forwards to the frame page. It leaves a tree linking to the permitted
		// node, an online-user row, and the client address recorded on the user.
		assertEquals("/EtViewSDK/EtWebFrame/main/index.jsp", web.forwardedTo);
		assertTrue(((TreeViewManager) web.session.get("tvm")).getExtHTML().contains("/login/LoginSM?flag=" + funId));
		assertNotNull(new SuperDMO().findByPrimaryKey(OnlineUsersVO.class, web.sessionId));
		assertEquals("127.0.0.1", user().getTemp_var1());

		// Clearing the parameters leaves only `flag` on the same session, so no second login takes
		// place.
		web.params.clear();
		web.params.put("flag", funId);
		run(web);
		// The node's URL `/common/demo/demo` is forwarded to with `.jsp` and a `reportUrl`
		// parameter appended.
		assertEquals("/common/demo/demo.jsp?reportUrl=http://localhost", web.forwardedTo);

		// `exit` is expected to invalidate the session and send the user back to the plain index
		// page.
		web.params.put("flag", "exit");
		run(web);
		assertTrue(web.invalidated);
		assertEquals("/main/index.jsp", web.forwardedTo);

		// 同一线程上随后未登录的请求不再带着上一个用户的环境
		new ConfigKeyFilter().doFilter(web().request(), web.response(), (q, r) -> {});
		assertNull(ConfigKeyControl.getEnv());
	}

	@Test
	public void wrongPasswordIsCountedAndLocksAtTheLimit() throws Exception {
		// The first two bad passwords each answer 210 with a `LOGIN_020` message and raise
		// `error_times` to 1, then 2.
		for (int i = 1; i <= 2; i++) {
			WebDoubles web = post("bad", page.corp.getUnitcode());
			assertEquals(210, web.status);
			assertTrue(web.session.get("msg").toString().startsWith("LOGIN_020"));
			assertEquals(Integer.valueOf(i), user().getError_times());
		}
		// The third bad password answers 208 and sets the user's state to 1. After that even the
		// right password is refused with 207.
		assertEquals(208, post("bad", page.corp.getUnitcode()).status);
		assertEquals(Integer.valueOf(1), user().getState());
		WebDoubles locked = post(LoggedInPage.PASSWORD, page.corp.getUnitcode());
		assertEquals(207, locked.status);
		assertEquals("/main/index.jsp", locked.forwardedTo);
	}

	@Test
	public void unknownCorpIsRefusedAndLeavesNoAccount() throws Exception {
		// Prefixing `NO` to the company's unit code gives a code that matches no company.
		WebDoubles web = post(LoggedInPage.PASSWORD, "NO" + page.corp.getUnitcode());
		assertTrue(web.session.get("msg").toString().startsWith("LOGIN_017"));
		assertEquals("/main/index.jsp", web.forwardedTo);
		// No `system_account` in the session shows that the refused login left no account
		// selected.
		assertFalse(web.session.containsKey("system_account"));
	}

	@Test
	public void rootGetsTheSystemManagementTree() throws Exception {
		WebDoubles web = web();
		// Root logs in with no company code and gets the frame page. Its tree links the system,
		// online-user and log-level management pages.
		web.params.put("system_account", "root");
		web.params.put("user_code", "root");
		web.params.put("user_password", "root");
		web.params.put("login_date", "2026-01-01");
		run(web);
		assertEquals("/EtViewSDK/EtWebFrame/main/index.jsp", web.forwardedTo);
		String html = ((TreeViewManager) web.session.get("tvm")).getExtHTML();
		assertTrue(html.contains("./common/systemmanage/systemmanage.jsp"));
		assertTrue(html.contains("./common/onlinemanage/onlinemanage.jsp"));
		assertTrue(html.contains("./common/loglevel/loglevel.jsp"));
	}
}
