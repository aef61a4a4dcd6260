/*
 * Validation exception whose message is a field hint followed by a fixed "cannot be empty" suffix.
 */
package et.common.vo.base;

/**
 * 空值检查异常。
 */
public class NullFieldException extends ValidationException {

	private static final long serialVersionUID = -4008441722648687423L;

	/**
 * NullFieldException 构造子注解。
 */
public NullFieldException() {
	super();
}
/**
 * NullFieldException 构造子注解。
 * @param hint java.lang.String
 */
public NullFieldException(String hint) {
	super(hint + "不能为空。");
}
	
	public NullFieldException(FieldObject fo) {
		// Uses the FieldObject's name as the hint.
		this(fo.getName());
	}
}
