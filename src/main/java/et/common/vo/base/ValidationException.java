/*
 * Signals a failed validation; it only passes an optional message to BusinessException.
 */
package et.common.vo.base;

public class ValidationException extends BusinessException {
	private static final long serialVersionUID = -8413467504555523903L;

	public ValidationException() {
		super();
	}

	public ValidationException(String s) {
		super(s);
	}
}
