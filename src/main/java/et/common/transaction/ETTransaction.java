/*
 * Manages nested transactions bound to the current thread, on top of ETUserTransaction's
 * per-thread stack. begin joins the thread's current Tx, or pushes a fresh one when isNew is set
 * or none exists, records trace info in TXMap, and increments the depth. commit and rollback each
 * decrement the depth, and only the call that brings it to zero ends the Tx through end. A
 * rollback at any level sets rollbackOnly, so the outermost commit then rolls back and throws.
 * Each ETTransaction object pairs one begin with one commit or rollback.
 */
package et.common.transaction;

import et.common.config.Constants;
import et.common.database.DBAgent;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 线程内事务。可嵌套：只有最外层的commit/rollback真正提交或回滚；
 * 内层rollback使外层只能回滚。new ETTransaction(true)另起独立事务。
 */
public class ETTransaction {

	/** 进行中的事务跟踪信息 */
	public static Map<String, ETTxTraceVO> TXMap = Collections.synchronizedMap(new LinkedHashMap<String, ETTxTraceVO>());

	/** 事务超时时长（秒） */
	private static final int TIMEOUT = 300;

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ETTransaction.class);

	/**
	 * Whether begin must start an independent Tx even when the thread already has one.
	 */
	private final boolean isNew;
	/**
	 * The Tx this object joined. It is null before begin and after commit or rollback, which
	 * blocks a second begin and repeated ends.
	 */
	private ETUserTransaction.Tx tx = null;

	public ETTransaction() {
		this(false);
	}

	/**
	 * @param isNew true时另起独立事务，不加入当前线程已有的事务
	 */
	public ETTransaction(boolean isNew) {
		this.isNew = isNew;
	}

	public void begin() throws SQLException {
		if (tx != null) {
			throw new SQLException("事务已经开始");
		}
		ETUserTransaction.Tx cur = ETUserTransaction.current();
		if (isNew || cur == null) {
			cur = new ETUserTransaction.Tx();
			cur.id = UUID.randomUUID().toString();
			ETTxTraceVO vo = new ETTxTraceVO();
			vo.setId(cur.id);
			vo.setBegintime(System.currentTimeMillis());
			vo.setTimeout(TIMEOUT);
			// A throwaway exception captures the stack. Frames 1 to 7, skipping begin itself, are
			// joined with <br> to form the caller info.
			StackTraceElement[] sts = new Exception().getStackTrace();
			for (int i = 1; i < sts.length && i <= 7; i++) {
				vo.setCallerInfo(vo.getCallerInfo() + sts[i].toString() + "<br>");
			}
			TXMap.put(cur.id, vo);
			ETUserTransaction.push(cur);
		}
		// For example, an outer begin makes the depth 1, and an inner begin that is not new on the
		// same thread makes it 2.
		cur.depth++;
		tx = cur;
	}

	public void commit() throws SQLException {
		if (tx == null) {
			throw new SQLException("事务没有开始");
		}
		ETUserTransaction.Tx cur = tx;
		// tx is cleared first, so this object cannot commit twice even if end throws.
		tx = null;
		// An inner commit only unwinds one level; going from depth 2 to 1 writes nothing.
		if (--cur.depth > 0) {
			return;
		}
		if (cur.rollbackOnly) {
			end(cur, false);
			// By the time this is thrown, end has already rolled the connection back.
			throw new SQLException("事务已被内层回滚，事务ID:" + cur.id);
		}
		end(cur, true);
	}

	/**
	 * 回滚；不抛出检查异常，未开始或已结束的事务不做处理
	 */
	public void rollback() {
		if (tx == null) {
			return;
		}
		ETUserTransaction.Tx cur = tx;
		tx = null;
		// Flagging the shared Tx makes the outer commit roll back instead of committing.
		cur.rollbackOnly = true;
		if (--cur.depth > 0) {
			return;
		}
		try {
			end(cur, false);
		} catch (SQLException e) {
			log.error("事务回滚失败，事务ID:" + cur.id, e);
		}
	}

	/**
	 * 最外层结束：提交或回滚共用连接，关闭参与的DMO和连接
	 */
	private static void end(ETUserTransaction.Tx cur, boolean commit) throws SQLException {
		// May be null when no DBAgent supplied a connection. Then nothing is committed or rolled
		// back, but cleanup still runs.
		Connection conn = cur.tconn.getConn();
		try {
			if (conn != null && !conn.isClosed()) {
				if (commit) {
					conn.commit();
				} else {
					conn.rollback();
				}
			}
		} finally {
			// Cleanup sits in finally, so the Tx leaves the thread stack and TXMap even when
			// commit or rollback fails.
			ETUserTransaction.pop(cur);
			TXMap.remove(cur.id);
			try {
				if (conn != null && !conn.isClosed()) {
					// Auto-commit is restored before closing because TransationConnection turned
					// it off.
					conn.setAutoCommit(true);
				}
			} catch (SQLException e) {
				log.error("恢复自动提交失败", e);
			}
			for (DBAgent dmo : cur.dmos) {
				dmo.close();
			}
			if (conn != null && !conn.isClosed()) {
				// The entry in DBAgent's registry is keyed by the connection's hash code as text.
				DBAgent.DBConnMap.remove(Integer.toString(conn.hashCode()));
				conn.close();
			}
		}
	}
}
