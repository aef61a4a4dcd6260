package et.common.execute;

/**
 * 执行外部命令, 基于 Ant 的 Execute
 */
public class Execute extends org.apache.tools.ant.taskdefs.Execute {

	/**
	 * @param streamHandler 子进程流处理器
	 * @param watchdog 超时看守, 为 null 时不限时
	 */
	public Execute(ExecuteStreamHandler streamHandler, ExecuteWatchdog watchdog) {
		// The handler must be an Ant ExecuteStreamHandler, and this package's PumpStreamHandler is
		// one.
		super(streamHandler, watchdog);
	}
}
