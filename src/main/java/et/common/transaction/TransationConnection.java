/*
 * Holds the connection shared by one transaction. setConn switches a non-null connection to manual
 * commit before storing it, and passing null clears the slot.
 */
package et.common.transaction;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 事务中共用的数据库连接；放入的连接改为手工提交
 */
public class TransationConnection {

	private Connection conn;

	public Connection getConn() {
		return conn;
	}

	public void setConn(Connection conn) throws SQLException {
		if (conn != null) {
			conn.setAutoCommit(false);
		}
		this.conn = conn;
	}
}
