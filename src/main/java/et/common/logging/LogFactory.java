package et.common.logging;

import et.common.logging.impl.Log4JLogger;

/**
 * 取得日志对象, 经 log4j 输出 (配置见 log4j.properties)。
 */
public class LogFactory {

	/**
	 * @param configKey 数据源/配置键
	 * @param clazz 记录日志的类
	 */
	public static Log getLog(String configKey, Class clazz) {
		// Each call builds a new logger named by the class's full name.
		return new Log4JLogger(clazz.getName());
	}
}
