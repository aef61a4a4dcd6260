/*
 * Sends the built request text and returns the raw reply text.
 */
package et.common.webservice.interfaces;

public interface IExecutorRunner {

	String run(String content);
}
