/*
 * Delivers log records asynchronously: each sendLog call starts a new thread running LogThread on
 * the given record.
 */
package et.common.bc.lms;

import et.common.lms.ISendLog;
import et.common.vo.realcalls.LMS0001.InterBOSS;

/**
 * 在新线程中发送日志到LMS
 */
public class LmsSendLogModule implements ISendLog {
	
	@Override
	public void sendLog(InterBOSS vo) {
		(new Thread(new LogThread(vo))).start();
	}

}
