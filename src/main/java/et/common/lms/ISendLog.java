/*
 * Declares a single void operation that accepts one InterBOSS value.
 */
package et.common.lms;

import et.common.vo.realcalls.LMS0001.InterBOSS;

public interface ISendLog {
	public void sendLog(InterBOSS interVO);
}
