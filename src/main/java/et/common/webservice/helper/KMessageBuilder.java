/*
 * Sends the result of K.j applied to the payload text built by SimpleMessageBuilder.
 */
package et.common.webservice.helper;

import com.ai.cc.pwdencode.K;

import et.common.webservice.data.Payload;

public class KMessageBuilder extends SimpleMessageBuilder {

	public KMessageBuilder(Payload payload) {
		super(payload);
	}

	@Override
	public String buildSendingMessage() {
		String message = super.buildSendingMessage();
		try {
			return K.j(message);
		} catch (Exception e) {
			e.printStackTrace();
			// When K.j throws, the untransformed text is sent instead.
			return message;
		}
	}
}
