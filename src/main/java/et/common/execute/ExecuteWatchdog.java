package et.common.execute;

/**
 * 子进程超时看守, 超时后结束进程, 基于 Ant 的 ExecuteWatchdog
 */
public class ExecuteWatchdog extends org.apache.tools.ant.taskdefs.ExecuteWatchdog {

	/**
	 * @param timeout 超时毫秒数
	 */
	public ExecuteWatchdog(long timeout) {
		// Ant rejects a timeout below 1 with IllegalArgumentException.
		super(timeout);
	}
}
