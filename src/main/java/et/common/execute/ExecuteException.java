/*
 * Unchecked exception for command execution failures, built from a message or by wrapping a cause.
 */
package et.common.execute;

/**
 * 执行出错时抛出的运行期异常
 */
public class ExecuteException extends RuntimeException {

	private static final long serialVersionUID = 2985011371427331937L;

	public ExecuteException(String message) {
		super(message);
	}

	public ExecuteException(Throwable cause) {
		super(cause);
	}
}
