/*
 * Unchecked exception that keeps its cause in its own protected field, which getCause returns; the
 * cause is never passed to the superclass. The cause-only constructor uses cause.toString() as the
 * message, or null when cause is null.
 */
package et.common.bs.base;

/** 
 * <b>DMO系统错误</b>
 *
 */
public class DmoConfigurationException extends RuntimeException
{
	private static final long serialVersionUID = -2811173832539333864L;

	/**
     * 无参构造
     */
    public DmoConfigurationException()
    {
        super();
    }

    /**
     * 带参构造方法
     * 
     * @param message 错误信息
     */
    public DmoConfigurationException(String message)
    {
        super(message);
    }

    /**
     * 带异常的构造方法
     * 
     * @param cause 异常
     */
    public DmoConfigurationException(Throwable cause)
    {
    	this(cause==null ? null : cause.toString(), cause);
    }

    /**
     * 带参数和异常的构造方法
     * 
     * @param message 错误信息
     * @param cause 异常
     */
    public DmoConfigurationException(String message, Throwable cause)
    {
        super(message);
        this.cause = cause;
    }

    /**
     * 获取异常
     */
    @Override
    public Throwable getCause()
    {
        return cause;
    }

    protected Throwable cause = null;
}
