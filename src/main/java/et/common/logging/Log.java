/*
 * A logging contract with a message-only and a message-plus-throwable form for each level. It also
 * has isXxxEnabled checks that let callers skip building messages below the threshold, and methods
 * to change and report that threshold.
 */
package et.common.logging;

/**
 * 公共日志接口, 由 LogFactory 取得, 实现见 et.common.logging.impl.Log4JLogger。
 */
public interface Log {

	public void trace(Object message);

	public void trace(Object message, Throwable t);

	public void debug(Object message);

	public void debug(Object message, Throwable t);

	public void info(Object message);

	public void info(Object message, Throwable t);

	public void warn(Object message);

	public void warn(Object message, Throwable t);

	public void error(Object message);

	public void error(Object message, Throwable t);

	public void fatal(Object message);

	public void fatal(Object message, Throwable t);

	public boolean isDebugEnabled();

	public boolean isErrorEnabled();

	public boolean isFatalEnabled();

	public boolean isInfoEnabled();

	public boolean isTraceEnabled();

	public boolean isWarnEnabled();

	/**
	 * Changes the threshold at runtime. What each int value means is defined by the implementing
	 * class.
	 */
	public void setLevel(int currentLogLevel);

	public String getLevelName();
}
