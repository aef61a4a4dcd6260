/*
 * Turns a validated reply into the call's result and may throw any exception.
 */
package et.common.webservice.interfaces;

public interface IReturningMessageHandler {

	Object handleReturningMessage(String content) throws Exception;

}
