/*
 * Logs timed-out transactions and database connections at fatal level, putting the kind of timeout
 * before the caller's description.
 */
package et.common.runtime;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

/**
 * 实时状态跟踪的故障处理：记录超时的事务和数据库连接
 */
public class RunTimeTraceHandler {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, RunTimeTraceHandler.class);

	/**
	 * 事务超时故障处理
	 */
	public static void txHandler(String errorMsg) {
		log.fatal("事务超时：" + errorMsg);
	}

	/**
	 * 数据库连接超时故障处理
	 */
	public static void connHandler(String errorMsg) {
		log.fatal("数据库连接超时：" + errorMsg);
	}
}
