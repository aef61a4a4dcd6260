/*
 * Rewrites SQL Server function calls into Oracle form each time getSql is called; the source SQL
 * and any stored SQLException are kept exactly as set.
 */
package et.common.database.sql;

import java.sql.SQLException;

/**
 * 把SQL Server写法的SQL翻译为Oracle写法：isnull→nvl，getdate()→sysdate，len→length，substring→substr；
 * 单引号内的文字不变。
 */
public class TranslateToOracle implements ITranslator {

	/**
	 * The \b word boundary stops matches inside longer names, so mylen( is left alone.
	 */
	private static final String[][] FUNCS = {
		{ "(?i)\\bisnull\\s*\\(", "nvl(" },
		{ "(?i)\\bgetdate\\s*\\(\\s*\\)", "sysdate" },
		{ "(?i)\\blen\\s*\\(", "length(" },
		{ "(?i)\\bsubstring\\s*\\(", "substr(" } };

	private String sql;
	private SQLException sqlException;

	@Override
	public void setSql(String sql) {
		this.sql = sql;
	}

	@Override
	public String getSql() throws Exception {
		if (sql == null) {
			return null;
		}
		// Splitting on every quote with limit -1 keeps empty parts, so even indexes lie outside
		// literals: select isnull(a,'isnull(') becomes select nvl(a,'isnull(').
		String[] parts = sql.split("'", -1);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (i % 2 == 0) {
				for (String[] f : FUNCS) {
					part = part.replaceAll(f[0], f[1]);
				}
			}
			// Rejoining reinserts exactly the quotes removed; an escaped '' produces an empty part
			// and keeps the parity right.
			if (i > 0) {
				sb.append('\'');
			}
			sb.append(part);
		}
		return sb.toString();
	}

	@Override
	public String getSourceSql() {
		return sql;
	}

	@Override
	public int getDestDbType() {
		return IDefine.ORACLE;
	}

	@Override
	public void setSqlException(SQLException se) {
		sqlException = se;
	}

	@Override
	public SQLException getSqlException() {
		return sqlException;
	}
}
