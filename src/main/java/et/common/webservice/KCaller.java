/*
 * A SimpleCaller whose request is the payload text passed through K.j by KMessageBuilder, and
 * whose result is the raw reply string from KMessageHandler. The runner and validator are
 * inherited unchanged.
 */
package et.common.webservice;

import et.common.webservice.data.Payload;
import et.common.webservice.helper.KMessageBuilder;
import et.common.webservice.helper.KMessageHandler;
import et.common.webservice.interfaces.IReturningMessageHandler;
import et.common.webservice.interfaces.ISendingMessageBuilder;

public class KCaller extends SimpleCaller {

	public KCaller(String name, Payload payload) {
		super(name, payload);
	}

	@Override
	protected ISendingMessageBuilder createSendingMessageBuilder() {
		return new KMessageBuilder(payload);
	}

	@Override
	protected IReturningMessageHandler createReturningMessageHandler() {
		return new KMessageHandler();
	}

}
