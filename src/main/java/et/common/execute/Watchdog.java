package et.common.execute;

/**
 * 超时看守, 基于 Ant 的 Watchdog
 */
public class Watchdog extends org.apache.tools.ant.util.Watchdog {

	/**
	 * @param timeout 超时毫秒数
	 */
	public Watchdog(long timeout) {
		// Ant rejects a timeout below 1 with IllegalArgumentException.
		super(timeout);
	}
}
