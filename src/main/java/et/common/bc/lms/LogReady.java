/*
 * Hands a log record to whichever ISendLog SendLogFactory.creat returns, and logs any failure
 * instead of throwing it. sendLog sends the current thread's LogRecord; sendSelfLog sends a record
 * supplied by the caller.
 */
package et.common.bc.lms;

import et.common.config.Constants;
import et.common.lms.SendLogFactory;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.realcalls.LMS0001.InterBOSS;

/**
 * 1、LogRecord手工PUT一些SQL QUERY操作
 * 2、在调用完毕以后，必须调用送LMS(sendLog)，以清除当前线程的日志
 */
public class LogReady {

	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,
			LogReady.class);

	/**
	 * 发送当前线程记录的日志，并清除
	 */
	public static void sendLog() {
		try {
			send(LogRecord.get());
		} catch (Exception e) {
			log.error("操作日志处理失败！", e);
		} finally {
			// Clearing here even after a failure means the next LogRecord.get on this thread
			// starts a new, empty record.
			LogRecord.remove();		//如果发送失败，同样也remove，不填充多余的日志。
		}
	}

	/**
	 * 发送指定的日志
	 */
	public static void sendSelfLog(InterBOSS vo) {
		try {
			send(vo);
		} catch (Exception e) {
			log.error("操作日志处理失败！", e);
		}
	}

	/**
	 * 发送log
	 * @param vo
	 * @throws Exception
	 */
	private static void send(InterBOSS vo) throws Exception {
		SendLogFactory.creat().sendLog(vo);
	}
}
