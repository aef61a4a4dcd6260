/*
 * Each instance creates a company, a user in it with a known password, and the link and
 * system-setting rows they need, then posts page requests to WebPageSubmitAction as that logged-in
 * user. list and bill build the WebInfo_Collection JSON, and post parses the reply. postText puts
 * bhcs, rts and the info into request parameters. web prepares a session holding the account,
 * company, user and login date, and sets the thread environment as a filter would. The static sql
 * helper writes test data through the application's connection manager, auto-committing each
 * statement.
 */
package et.common.testsupport;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.security.UnixCrypt;
import et.common.servlet.ConfigKeyControl;
import et.common.servlet.WebPageSubmitAction;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.UUID;

import et.common.database.ConnectionManagerFactory;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 以一个新建公司下的登录用户向 WebPageSubmitAction 提交页面请求（数据库为缺省帐套 et 的 H2 库）。
 * 每个实例一个新公司（单位编码不是 0001，即非集团），使各测试的数据互不相见。
 */
public class LoggedInPage {

	public final CorpVO corp = new CorpVO();
	public final UserVO user = new UserVO();	// 有 pub_userandcorp 行（ref_userandcorp_id）
	public static final String PASSWORD = "pw123";

	public LoggedInPage() throws Exception {
		// A random eight-character suffix after T keeps unit codes distinct across instances and
		// runs, and a code starting with T can never be 0001.
		corp.setUnitcode("T" + UUID.randomUUID().toString().substring(0, 8));
		corp.setUnitname("测试公司");
		corp.setTreecode(corp.getUnitcode());
		corp.setCorp_stat(1);
		corp.setLang("zh_cn");
		new SuperDMO().insert(corp);
		user.setUser_code("u" + UUID.randomUUID().toString().substring(0, 8));
		user.setUser_name("测试用户");
		// The stored password is UnixCrypt of PASSWORD, so tests know the plain value that matches
		// it.
		user.setUser_password(UnixCrypt.crypt(PASSWORD));
		user.setCorp_id(corp.getPrimaryKey());
		user.setIs_sys(1);
		user.setState(0);
		user.setError_times(0);
		new SuperDMO().insert(user);
		// The link id is generated here and kept on user, so tests can attach rows to it, as
		// referencedRowIsNotDeleted does with pub_userandgroup.
		user.setRef_userandcorp_id(UUID.randomUUID().toString());
		sql("insert into pub_userandcorp (userandcorp_id, user_id, corp_id) values (?,?,?)",
				user.getRef_userandcorp_id(), user.getPrimaryKey(), corp.getPrimaryKey());
		// 本公司的系统参数 005（允许密码错误次数）
		sql("insert into pub_sysinit (sysinit_id, sysinittemp_id, initvalue, temp_var3) values (?,?,?,?)",
				UUID.randomUUID().toString(), "sysinittemp-0000-0000-0000-000000000005", "3", corp.getPrimaryKey());
	}

	/** 库建于 schema.sql 增加该表之前时，按 schema.sql 补建该表 */
	public static void ensureTable(String table) throws Exception {
		String schema = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("src/main/resources/et/common/database/schema.sql")), "UTF-8");
		// Finds "CREATE TABLE <table> (" in schema.sql. Starting at i + 13 drops the 13 characters
		// of "CREATE TABLE ", and the end index keeps the ")" but not the ";" of the first ");"
		// after it. The result becomes "CREATE TABLE IF NOT EXISTS <table> (...)".
		int i = schema.indexOf("CREATE TABLE " + table + " (");
		sql("CREATE TABLE IF NOT EXISTS " + schema.substring(i + 13, schema.indexOf(");", i) + 1));
	}

	/** 直接执行一条带参数的 SQL（准备测试数据、建测试表） */
	public static void sql(String sql, Object... args) throws Exception {
		Connection c = ConnectionManagerFactory.getInstance().getConnectionManager(null).getConnection();
		try {
			// Autocommit is forced on so each statement takes effect without a separate commit,
			// before the action opens its own connections.
			c.setAutoCommit(true);
			PreparedStatement ps = c.prepareStatement(sql);
			// Arguments bind in order to the 1-based JDBC placeholders.
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ps.execute();
			ps.close();
		} finally {
			c.close();
		}
	}

	/** 列表请求（DD_BillType=PAGE_LIST），rts 为表体 */
	public JSONObject list(String bo, String method, String bodyClass, JSONArray rts, JSONObject more) throws Exception {
		JSONObject info = info(bo, method, "PAGE_LIST", more);
		info.put("BodyClassName", bodyClass);
		return post(null, rts, info);
	}

	/** 单据请求（DD_BillType=PAGE_BILL） */
	public JSONObject bill(String bo, String method, String headClass, String bodyClass, JSONObject bhcs, JSONArray rts, JSONObject more) throws Exception {
		JSONObject info = info(bo, method, "PAGE_BILL", more);
		info.put("HeadClassName", headClass);
		info.put("BodyClassName", bodyClass);
		return post(bhcs, rts, info);
	}

	private static JSONObject info(String bo, String method, String type, JSONObject more) {
		JSONObject info = new JSONObject();
		info.put("Server_Bo_Name", bo);
		info.put("Server_Bo_MethodName", method);
		info.put("DD_BillType", type);
		if (more != null)
			info.putAll(more);
		return info;
	}

	public JSONObject post(JSONObject bhcs, JSONArray rts, JSONObject info) throws Exception {
		String text = postText(bhcs, rts, info);
		// Tree requests answer with a JSON array, which is wrapped as {"nodes": [...]} so callers
		// always get an object.
		return text.startsWith("[") ? new JSONObject().element("nodes", JSONArray.fromObject(text)) : JSONObject.fromObject(text);
	}

	/** 已登录本公司、本用户的请求；与 ConfigKeyFilter 一样把环境放入线程 */
	public WebDoubles web() {
		WebDoubles web = new WebDoubles(new File("target"));
		web.session.put("system_account", new SystemAccountVO("et"));
		web.session.put("corp", corp);
		web.session.put("user", user);
		web.session.put("login_date", "2026-01-01");
		// Builds the client environment from this request's session and stores it for the current
		// thread, so the action sees the account, company and user.
		ConfigKeyControl.setEnv(ClientEnvironment.getInstance(web.request()));
		return web;
	}

	/** 返回原始应答文本（树节点请求的应答是 JSON 数组） */
	public String postText(JSONObject bhcs, JSONArray rts, JSONObject info) throws Exception {
		WebDoubles web = web();
		if (bhcs != null)
			web.params.put("bhcs", bhcs.toString());
		if (rts != null)
			web.params.put("rts", rts.toString());
		web.params.put("WebInfo_Collection", info.toString());
		new WebPageSubmitAction().performTask(web.request(), web.response());
		// The reply is whatever the action wrote to the response writer, trimmed of surrounding
		// whitespace.
		return web.text.toString().trim();
	}
}
