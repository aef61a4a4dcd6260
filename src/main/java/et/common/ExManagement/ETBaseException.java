/*
 * Checked exception that keeps the failing exception as cause and message, plus an optional
 * EtExceptionDTO that EtExceptionHandlerFactory reads from the cause chain.
 */
package et.common.ExManagement;

/**
 * BO 返回给外观层的异常, 包装原异常并带上 BO 填写的异常信息对象。
 */
public class ETBaseException extends Exception {

	private static final long serialVersionUID = 1L;

	private EtExceptionDTO dto;

	public ETBaseException(Exception e) {
		this(e, null);
	}

	public ETBaseException(Exception e, EtExceptionDTO dto) {
		// A null e gives a null message and a null cause instead of failing.
		super(e == null ? null : e.getMessage(), e);
		this.dto = dto;
	}

	public EtExceptionDTO getDto() {
		return dto;
	}
}
