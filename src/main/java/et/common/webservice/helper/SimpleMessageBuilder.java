/*
 * Uses the payload's toString as the outgoing message; a null payload fails with
 * NullPointerException when the message is built.
 */
package et.common.webservice.helper;

import et.common.webservice.data.Payload;
import et.common.webservice.interfaces.ISendingMessageBuilder;

public class SimpleMessageBuilder implements ISendingMessageBuilder {

	Payload payload;

	public SimpleMessageBuilder(Payload payload) {
		this.payload = payload;
	}

	@Override
	public String buildSendingMessage() {
		return payload.toString();
	}

}
