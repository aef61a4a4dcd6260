/*
 * Unchecked exception for executor configuration failures that keeps its cause in its own field,
 * returned by getCause.
 */
package et.common.executor.factory;

public class ExecutorConfigurationException extends RuntimeException {

    private static final long serialVersionUID = -4774181495948127107L;

    public ExecutorConfigurationException() {
    }

    public ExecutorConfigurationException(String message) {
        super(message);
    }

    /**
     * Uses the cause's toString as the message; a null cause gives a null message.
     */
    public ExecutorConfigurationException(Throwable cause) {
        this(cause == null ? null : cause.toString(), cause);
    }

    public ExecutorConfigurationException(String message, Throwable cause) {
        super(message);
        this.cause = cause;
    }

    protected Throwable cause = null;

    public Throwable getCause() {
        return cause;
    }
}
