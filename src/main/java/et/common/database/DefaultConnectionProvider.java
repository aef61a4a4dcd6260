/*
 * Supplies unpooled DriverManager connections for one account key, which setConfigKey must set
 * before start. start reads URL, user, password and driver from the account's defaultProvider
 * settings, loads the driver, and for H2 URLs opens a keeper connection and runs the bundled
 * schema script when PUB_USER is missing. destroy closes the keeper and restart rereads
 * everything. Start failures are only logged, so they surface later as errors from getConnection.
 */
package et.common.database;

import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * 基于DriverManager的数据源，配置取自帐套的database.defaultProvider.{driver,serverURL,username,password}。
 * H2数据库在启动时保持一个连接不关闭（数据库随之保持打开），库中没有表PUB_USER时执行schema.sql建表。
 */
public class DefaultConnectionProvider implements ConnectionProvider {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, DefaultConnectionProvider.class);

	private static final String SCHEMA = "/et/common/database/schema.sql";

	private String configKey;
	private String url;
	private String username;
	private String password;
	/**
	 * Open only for H2 URLs, keeping the database open between short-lived connections; null
	 * otherwise.
	 */
	private Connection keeper = null;

	@Override
	public void setConfigKey(String configkey) {
		this.configKey = configkey;
	}

	@Override
	public boolean isPooled() {
		return false;
	}

	@Override
	public Connection getConnection() throws SQLException {
		// url is null until start has run, or when the config has no serverURL.
		if (url == null) {
			throw new SQLException("帐套[" + configKey + "]没有配置数据库连接");
		}
		// Each call opens a new connection that the caller must close.
		return DriverManager.getConnection(url, username, password);
	}

	@Override
	public synchronized void start() {
		String prefix = configKey + ".database.defaultProvider.";
		url = CommonConfig.getValue(prefix + "serverURL");
		username = CommonConfig.getValue(prefix + "username");
		password = CommonConfig.getValue(prefix + "password");
		String driver = CommonConfig.getValue(prefix + "driver");
		try {
			if (driver != null && driver.length() > 0) {
				Class.forName(driver);
			}
			if (url != null && url.startsWith("jdbc:h2:")) {
				keeper = getConnection();
				createSchema(keeper);
			}
		} catch (Exception e) {
			log.error("数据源启动失败，帐套:" + configKey, e);
		}
	}

	/**
	 * 库中没有表PUB_USER时执行schema.sql（以行末分号分隔语句，--开头的行为注释）
	 */
	private void createSchema(Connection conn) throws Exception {
		// PUB_USER is looked up in the connection's current schema, upper-case as H2 stores
		// unquoted names.
		ResultSet rs = conn.getMetaData().getTables(null, conn.getSchema(), "PUB_USER", null);
		boolean exists = rs.next();
		rs.close();
		if (exists) {
			return;
		}
		log.info("创建数据库表：" + url);
		InputStream is = DefaultConnectionProvider.class.getResourceAsStream(SCHEMA);
		BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
		Statement st = conn.createStatement();
		try {
			StringBuilder sql = new StringBuilder();
			String line;
			while ((line = in.readLine()) != null) {
				String t = line.trim();
				// Only whole-line comments are skipped; a trailing -- after code stays in the
				// statement.
				if (t.startsWith("--") || t.length() == 0) {
					continue;
				}
				sql.append(line).append('\n');
				// A statement ends on a line whose trimmed text ends in ';'; the text from the
				// last ';' on is dropped before executing, and text after the final ';' in the
				// file is never run.
				if (t.endsWith(";")) {
					st.execute(sql.substring(0, sql.lastIndexOf(";")));
					sql.setLength(0);
				}
			}
		} finally {
			st.close();
			in.close();
		}
	}

	@Override
	public synchronized void restart() {
		destroy();
		// Rereads the configuration, so changed settings take effect.
		start();
	}

	@Override
	public synchronized void destroy() {
		try {
			if (keeper != null) {
				keeper.close();
			}
		} catch (SQLException e) {
			log.error("关闭连接失败", e);
		}
		// Cleared even when close failed, so start opens a fresh one.
		keeper = null;
	}
}
