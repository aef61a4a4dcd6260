/*
 * Keeps a per-thread stack of active Tx records, whose top is the current transaction.
 * ETTransaction pushes and removes entries. The public helpers report whether a transaction is
 * active, return its shared connection and id, and register the DMOs taking part.
 */
package et.common.transaction;

import et.common.database.DBAgent;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 线程内的用户事务：记录当前线程正在进行的事务、事务共用的连接和参与事务的DMO。
 * 事务可嵌套；新起的独立事务压栈，结束后恢复外层事务。
 */
public class ETUserTransaction {

	/** 一个进行中的事务 */
	static class Tx {
		/**
		 * A random UUID set by ETTransaction.begin.
		 */
		String id;
		int depth = 0;					//嵌套层数
		boolean rollbackOnly = false;	//内层已回滚，外层只能回滚
		TransationConnection tconn = new TransationConnection();
		/**
		 * DMOs closed when the outermost level ends; addDMO keeps duplicates out.
		 */
		List<DBAgent> dmos = new ArrayList<DBAgent>();
	}

	/**
	 * Each thread has its own stack, and initialValue supplies an empty list on first access.
	 */
	private static final ThreadLocal<LinkedList<Tx>> txStack = new ThreadLocal<LinkedList<Tx>>() {
		@Override
		protected LinkedList<Tx> initialValue() {
			return new LinkedList<Tx>();
		}
	};

	/** 当前线程的事务，没有时为null */
	static Tx current() {
		// peek returns the most recently pushed Tx, or null when the stack is empty.
		return txStack.get().peek();
	}

	static void push(Tx tx) {
		txStack.get().push(tx);
	}

	static void pop(Tx tx) {
		// Removes this exact Tx wherever it sits, not only at the top, so ending an outer Tx
		// before an inner one still removes the right entry.
		txStack.get().remove(tx);
	}

	/**
	 * 当前线程是否在事务中
	 */
	public static boolean wasInTransaction() {
		return current() != null;
	}

	/**
	 * 当前事务共用的连接
	 */
	public static TransationConnection getTranConn() {
		Tx tx = current();
		return tx == null ? null : tx.tconn;
	}

	/**
	 * 登记参与当前事务的DMO，事务结束时关闭；不在事务中时不做处理。
	 * 事务还没有连接而DMO已持有打开的连接时，该连接成为事务的连接。
	 */
	public static void addDMO(DBAgent dmo) throws SQLException {
		Tx tx = current();
		if (tx == null) {
			return;
		}
		if (!tx.dmos.contains(dmo)) {
			tx.dmos.add(dmo);
		}
		Connection conn = dmo.getCurrConnection();
		// Only the first open connection seen is adopted, and later DMOs do not replace it.
		// setConn also turns off its auto-commit.
		if (tx.tconn.getConn() == null && conn != null && !conn.isClosed()) {
			tx.tconn.setConn(conn);
		}
	}

	/**
	 * 当前事务ID，不在事务中时为null
	 */
	public static String getTraceID() {
		Tx tx = current();
		return tx == null ? null : tx.id;
	}
}
