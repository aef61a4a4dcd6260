package et.common.vo.base;

/**
 * 业务异常。
 */
public class BusinessException extends Exception {

	/**
	 * Keep this value stable so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 6591836914383920340L;

	/**
	 * The hint is separate from the message and is only set through setHint.
	 */
	private String hint = null;

	/**
	 * BusinessException 构造子注解。
	 */
	public BusinessException() {
		super();
	}

	/**
	 * BusinessException 构造子注解。
	 * @param s java.lang.String
	 */
	public BusinessException(String s) {
		super(s);
	}

	/**
	 * @return the hint
	 */
	public String getHint() {
		return hint;
	}

	/**
	 * @param newHint java.lang.String
	 */
	public void setHint(String newHint) {
		hint = newHint;
	}
}
