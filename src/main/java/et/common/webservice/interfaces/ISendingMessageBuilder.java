/*
 * Produces the request text that a real-time call sends.
 */
package et.common.webservice.interfaces;

public interface ISendingMessageBuilder {

	String buildSendingMessage();

}
