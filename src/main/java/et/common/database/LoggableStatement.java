package et.common.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 可输出实际执行SQL的PreparedStatement：记录绑定的参数，getQueryString()返回参数代入后的SQL（仅用于日志）
 */
public class LoggableStatement implements PreparedStatement {

	private final PreparedStatement ps;
	private final String sql;
	private final List<Object> params = new ArrayList<Object>();

	/**
	 * @param conn 数据库连接
	 * @param sql 带?参数的SQL
	 * @param scrollable true时结果集可滚动（只读）
	 */
	public LoggableStatement(Connection conn, String sql, boolean scrollable) throws SQLException {
		this.sql = sql;
		if (scrollable) {
			ps = conn.prepareStatement(sql, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		} else {
			ps = conn.prepareStatement(sql);
		}
	}

	private void saveParam(int index, Object value) {
		while (params.size() < index) {
			params.add(null);
		}
		params.set(index - 1, value);
	}

	/**
	 * 参数代入后的SQL：字符串加单引号，null写为NULL
	 */
	public String getQueryString() {
		StringBuilder sb = new StringBuilder();
		int p = 0;
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			char c = sql.charAt(i);
			if (c == '\'') {
				quoted = !quoted;
			}
			if (c == '?' && !quoted && p < params.size()) {
				Object v = params.get(p++);
				if (v == null) {
					sb.append("NULL");
				} else if (v instanceof Number) {
					sb.append(v);
				} else {
					sb.append('\'').append(String.valueOf(v).replace("'", "''")).append('\'');
				}
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void addBatch() throws SQLException {
		ps.addBatch();
	}

	@Override
	public void addBatch(String a0) throws SQLException {
		ps.addBatch(a0);
	}

	@Override
	public void cancel() throws SQLException {
		ps.cancel();
	}

	@Override
	public void clearBatch() throws SQLException {
		ps.clearBatch();
	}

	@Override
	public void clearParameters() throws SQLException {
		params.clear();
		ps.clearParameters();
	}

	@Override
	public void clearWarnings() throws SQLException {
		ps.clearWarnings();
	}

	@Override
	public void close() throws SQLException {
		ps.close();
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		ps.closeOnCompletion();
	}

	@Override
	public boolean execute() throws SQLException {
		return ps.execute();
	}

	@Override
	public boolean execute(String a0, int[] a1) throws SQLException {
		return ps.execute(a0, a1);
	}

	@Override
	public boolean execute(String a0, String[] a1) throws SQLException {
		return ps.execute(a0, a1);
	}

	@Override
	public boolean execute(String a0, int a1) throws SQLException {
		return ps.execute(a0, a1);
	}

	@Override
	public boolean execute(String a0) throws SQLException {
		return ps.execute(a0);
	}

	@Override
	public int[] executeBatch() throws SQLException {
		return ps.executeBatch();
	}

	@Override
	public java.sql.ResultSet executeQuery() throws SQLException {
		return ps.executeQuery();
	}

	@Override
	public java.sql.ResultSet executeQuery(String a0) throws SQLException {
		return ps.executeQuery(a0);
	}

	@Override
	public int executeUpdate() throws SQLException {
		return ps.executeUpdate();
	}

	@Override
	public int executeUpdate(String a0, int[] a1) throws SQLException {
		return ps.executeUpdate(a0, a1);
	}

	@Override
	public int executeUpdate(String a0, String[] a1) throws SQLException {
		return ps.executeUpdate(a0, a1);
	}

	@Override
	public int executeUpdate(String a0, int a1) throws SQLException {
		return ps.executeUpdate(a0, a1);
	}

	@Override
	public int executeUpdate(String a0) throws SQLException {
		return ps.executeUpdate(a0);
	}

	@Override
	public java.sql.Connection getConnection() throws SQLException {
		return ps.getConnection();
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return ps.getFetchDirection();
	}

	@Override
	public int getFetchSize() throws SQLException {
		return ps.getFetchSize();
	}

	@Override
	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		return ps.getGeneratedKeys();
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return ps.getMaxFieldSize();
	}

	@Override
	public int getMaxRows() throws SQLException {
		return ps.getMaxRows();
	}

	@Override
	public java.sql.ResultSetMetaData getMetaData() throws SQLException {
		return ps.getMetaData();
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		return ps.getMoreResults();
	}

	@Override
	public boolean getMoreResults(int a0) throws SQLException {
		return ps.getMoreResults(a0);
	}

	@Override
	public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
		return ps.getParameterMetaData();
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return ps.getQueryTimeout();
	}

	@Override
	public java.sql.ResultSet getResultSet() throws SQLException {
		return ps.getResultSet();
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return ps.getResultSetConcurrency();
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return ps.getResultSetHoldability();
	}

	@Override
	public int getResultSetType() throws SQLException {
		return ps.getResultSetType();
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return ps.getUpdateCount();
	}

	@Override
	public java.sql.SQLWarning getWarnings() throws SQLException {
		return ps.getWarnings();
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return ps.isCloseOnCompletion();
	}

	@Override
	public boolean isClosed() throws SQLException {
		return ps.isClosed();
	}

	@Override
	public boolean isPoolable() throws SQLException {
		return ps.isPoolable();
	}

	@Override
	public boolean isWrapperFor(Class<?> a0) throws SQLException {
		return ps.isWrapperFor(a0);
	}

	@Override
	public void setArray(int a0, java.sql.Array a1) throws SQLException {
		saveParam(a0, a1);
		ps.setArray(a0, a1);
	}

	@Override
	public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
		saveParam(a0, a1);
		ps.setAsciiStream(a0, a1, a2);
	}

	@Override
	public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setAsciiStream(a0, a1, a2);
	}

	@Override
	public void setAsciiStream(int a0, java.io.InputStream a1) throws SQLException {
		saveParam(a0, a1);
		ps.setAsciiStream(a0, a1);
	}

	@Override
	public void setBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBigDecimal(a0, a1);
	}

	@Override
	public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
		saveParam(a0, a1);
		ps.setBinaryStream(a0, a1, a2);
	}

	@Override
	public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setBinaryStream(a0, a1, a2);
	}

	@Override
	public void setBinaryStream(int a0, java.io.InputStream a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBinaryStream(a0, a1);
	}

	@Override
	public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setBlob(a0, a1, a2);
	}

	@Override
	public void setBlob(int a0, java.io.InputStream a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBlob(a0, a1);
	}

	@Override
	public void setBlob(int a0, java.sql.Blob a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBlob(a0, a1);
	}

	@Override
	public void setBoolean(int a0, boolean a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBoolean(a0, a1);
	}

	@Override
	public void setByte(int a0, byte a1) throws SQLException {
		saveParam(a0, a1);
		ps.setByte(a0, a1);
	}

	@Override
	public void setBytes(int a0, byte[] a1) throws SQLException {
		saveParam(a0, a1);
		ps.setBytes(a0, a1);
	}

	@Override
	public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException {
		saveParam(a0, a1);
		ps.setCharacterStream(a0, a1, a2);
	}

	@Override
	public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setCharacterStream(a0, a1, a2);
	}

	@Override
	public void setCharacterStream(int a0, java.io.Reader a1) throws SQLException {
		saveParam(a0, a1);
		ps.setCharacterStream(a0, a1);
	}

	@Override
	public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setClob(a0, a1, a2);
	}

	@Override
	public void setClob(int a0, java.io.Reader a1) throws SQLException {
		saveParam(a0, a1);
		ps.setClob(a0, a1);
	}

	@Override
	public void setClob(int a0, java.sql.Clob a1) throws SQLException {
		saveParam(a0, a1);
		ps.setClob(a0, a1);
	}

	@Override
	public void setCursorName(String a0) throws SQLException {
		ps.setCursorName(a0);
	}

	@Override
	public void setDate(int a0, java.sql.Date a1, java.util.Calendar a2) throws SQLException {
		saveParam(a0, a1);
		ps.setDate(a0, a1, a2);
	}

	@Override
	public void setDate(int a0, java.sql.Date a1) throws SQLException {
		saveParam(a0, a1);
		ps.setDate(a0, a1);
	}

	@Override
	public void setDouble(int a0, double a1) throws SQLException {
		saveParam(a0, a1);
		ps.setDouble(a0, a1);
	}

	@Override
	public void setEscapeProcessing(boolean a0) throws SQLException {
		ps.setEscapeProcessing(a0);
	}

	@Override
	public void setFetchDirection(int a0) throws SQLException {
		ps.setFetchDirection(a0);
	}

	@Override
	public void setFetchSize(int a0) throws SQLException {
		ps.setFetchSize(a0);
	}

	@Override
	public void setFloat(int a0, float a1) throws SQLException {
		saveParam(a0, a1);
		ps.setFloat(a0, a1);
	}

	@Override
	public void setInt(int a0, int a1) throws SQLException {
		saveParam(a0, a1);
		ps.setInt(a0, a1);
	}

	@Override
	public void setLong(int a0, long a1) throws SQLException {
		saveParam(a0, a1);
		ps.setLong(a0, a1);
	}

	@Override
	public void setMaxFieldSize(int a0) throws SQLException {
		ps.setMaxFieldSize(a0);
	}

	@Override
	public void setMaxRows(int a0) throws SQLException {
		ps.setMaxRows(a0);
	}

	@Override
	public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setNCharacterStream(a0, a1, a2);
	}

	@Override
	public void setNCharacterStream(int a0, java.io.Reader a1) throws SQLException {
		saveParam(a0, a1);
		ps.setNCharacterStream(a0, a1);
	}

	@Override
	public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException {
		saveParam(a0, a1);
		ps.setNClob(a0, a1, a2);
	}

	@Override
	public void setNClob(int a0, java.io.Reader a1) throws SQLException {
		saveParam(a0, a1);
		ps.setNClob(a0, a1);
	}

	@Override
	public void setNClob(int a0, java.sql.NClob a1) throws SQLException {
		saveParam(a0, a1);
		ps.setNClob(a0, a1);
	}

	@Override
	public void setNString(int a0, String a1) throws SQLException {
		saveParam(a0, a1);
		ps.setNString(a0, a1);
	}

	@Override
	public void setNull(int a0, int a1, String a2) throws SQLException {
		saveParam(a0, null);
		ps.setNull(a0, a1, a2);
	}

	@Override
	public void setNull(int a0, int a1) throws SQLException {
		saveParam(a0, null);
		ps.setNull(a0, a1);
	}

	@Override
	public void setObject(int a0, Object a1, int a2, int a3) throws SQLException {
		saveParam(a0, a1);
		ps.setObject(a0, a1, a2, a3);
	}

	@Override
	public void setObject(int a0, Object a1, int a2) throws SQLException {
		saveParam(a0, a1);
		ps.setObject(a0, a1, a2);
	}

	@Override
	public void setObject(int a0, Object a1) throws SQLException {
		saveParam(a0, a1);
		ps.setObject(a0, a1);
	}

	@Override
	public void setPoolable(boolean a0) throws SQLException {
		ps.setPoolable(a0);
	}

	@Override
	public void setQueryTimeout(int a0) throws SQLException {
		ps.setQueryTimeout(a0);
	}

	@Override
	public void setRef(int a0, java.sql.Ref a1) throws SQLException {
		saveParam(a0, a1);
		ps.setRef(a0, a1);
	}

	@Override
	public void setRowId(int a0, java.sql.RowId a1) throws SQLException {
		saveParam(a0, a1);
		ps.setRowId(a0, a1);
	}

	@Override
	public void setSQLXML(int a0, java.sql.SQLXML a1) throws SQLException {
		saveParam(a0, a1);
		ps.setSQLXML(a0, a1);
	}

	@Override
	public void setShort(int a0, short a1) throws SQLException {
		saveParam(a0, a1);
		ps.setShort(a0, a1);
	}

	@Override
	public void setString(int a0, String a1) throws SQLException {
		saveParam(a0, a1);
		ps.setString(a0, a1);
	}

	@Override
	public void setTime(int a0, java.sql.Time a1, java.util.Calendar a2) throws SQLException {
		saveParam(a0, a1);
		ps.setTime(a0, a1, a2);
	}

	@Override
	public void setTime(int a0, java.sql.Time a1) throws SQLException {
		saveParam(a0, a1);
		ps.setTime(a0, a1);
	}

	@Override
	public void setTimestamp(int a0, java.sql.Timestamp a1, java.util.Calendar a2) throws SQLException {
		saveParam(a0, a1);
		ps.setTimestamp(a0, a1, a2);
	}

	@Override
	public void setTimestamp(int a0, java.sql.Timestamp a1) throws SQLException {
		saveParam(a0, a1);
		ps.setTimestamp(a0, a1);
	}

	@Override
	public void setURL(int a0, java.net.URL a1) throws SQLException {
		saveParam(a0, a1);
		ps.setURL(a0, a1);
	}

	@Override
	public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
		saveParam(a0, a1);
		ps.setUnicodeStream(a0, a1, a2);
	}

	@Override
	public <T> T unwrap(Class<T> a0) throws SQLException {
		return ps.unwrap(a0);
	}

}
