/*
 * Adapts a log4j Logger to the common Log interface by forwarding every call to Logger.log with a
 * fixed Priority and this class's name as the caller. Trace maps onto DEBUG, both when logging and
 * when checking whether it is enabled. Every method reads the logger field. After the no-argument
 * constructor that field is still null, so one of the other two constructors must supply it.
 */
package et.common.logging.impl;

import et.common.logging.Log;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Logger adaptor for handling log calls from the common package. Implements the common Log interface.
 *
 */
public final class Log4JLogger implements Log {

	/**
	 * Passed as the fully qualified caller class name, so log4j skips this adaptor's frames when
	 * it reports the calling location.
	 */
	private static final String FQCN = Log4JLogger.class.getName();

	private Logger logger = null;

	/**
	 * Default constructor
	 */
	public Log4JLogger() {
	}

	/**
	 * Constructor for string log name.
	 * @param name
	 */
	public Log4JLogger(String name) {
		logger = Logger.getLogger(name);
	}

	/**
	 * Constructor for log4j Logger.
	 * @param logger
	 */
	public Log4JLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * Trace messages are logged at DEBUG level.
	 */
	public void trace(Object message) {
		logger.log(FQCN, Priority.DEBUG, message, null);
	}

	/**
	 * Trace messages are logged at DEBUG level.
	 */
	public void trace(Object message, Throwable t) {
		logger.log(FQCN, Priority.DEBUG, message, t);
	}

	public void debug(Object message) {
		logger.log(FQCN, Priority.DEBUG, message, null);
	}

	public void debug(Object message, Throwable t) {
		logger.log(FQCN, Priority.DEBUG, message, t);
	}

	public void info(Object message) {
		logger.log(FQCN, Priority.INFO, message, null);
	}

	public void info(Object message, Throwable t) {
		logger.log(FQCN, Priority.INFO, message, t);
	}

	public void warn(Object message) {
		logger.log(FQCN, Priority.WARN, message, null);
	}

	public void warn(Object message, Throwable t) {
		logger.log(FQCN, Priority.WARN, message, t);
	}

	public void error(Object message) {
		logger.log(FQCN, Priority.ERROR, message, null);
	}

	public void error(Object message, Throwable t) {
		logger.log(FQCN, Priority.ERROR, message, t);
	}

	public void fatal(Object message) {
		logger.log(FQCN, Priority.FATAL, message, null);
	}

	public void fatal(Object message, Throwable t) {
		logger.log(FQCN, Priority.FATAL, message, t);
	}

	/**
	 * Get the wrapped logger
	 */
	public Logger getLogger() {
		return logger;
	}

	public boolean isDebugEnabled() {
		return logger.isDebugEnabled();
	}

	public boolean isErrorEnabled() {
		return logger.isEnabledFor(Priority.ERROR);
	}

	public boolean isFatalEnabled() {
		return logger.isEnabledFor(Priority.FATAL);
	}

	public boolean isInfoEnabled() {
		return logger.isInfoEnabled();
	}

	public boolean isTraceEnabled() {
		return logger.isDebugEnabled();
	}

	public boolean isWarnEnabled() {
		return logger.isEnabledFor(Priority.WARN);
	}

	@Override
	public void setLevel(int currentLogLevel) {
		// Level.toLevel falls back to the logger's current effective level when the integer
		// matches no level. An unknown value therefore keeps the effective level, but now sets it
		// explicitly on this logger instead of inheriting it.
		logger.setLevel(org.apache.log4j.Level.toLevel(currentLogLevel, logger.getEffectiveLevel()));
	}

	@Override
	public String getLevelName() {
		// The effective level is this logger's own level or, if it has none, the one inherited
		// from the nearest ancestor that has a level set.
		return logger.getEffectiveLevel().toString();
	}

}
