/*
 * Implements ISendLog with an empty sendLog, so every record passed in is dropped.
 */
package et.common.bc.lms;

import et.common.lms.ISendLog;
import et.common.vo.realcalls.LMS0001.InterBOSS;

/**
 * 默认不创建日志
 */
public class DefaultSendLogModule implements ISendLog {
	
	@Override
	public void sendLog(InterBOSS vo) {
		
	}

}
