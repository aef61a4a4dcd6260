/*
 * Base for callers that send a Payload. The request comes from the payload's toString and runs
 * through StandardRealCallRunner under the caller's name. Every reply is accepted by
 * FakeXSDValidator, so subclasses supply only the reply handler.
 */
package et.common.webservice;

import et.common.webservice.data.Payload;
import et.common.webservice.helper.FakeXSDValidator;
import et.common.webservice.helper.SimpleMessageBuilder;
import et.common.webservice.helper.StandardRealCallRunner;
import et.common.webservice.interfaces.IExecutorRunner;
import et.common.webservice.interfaces.ISendingMessageBuilder;
import et.common.webservice.interfaces.IXMLValidator;

public abstract class SimpleCaller extends AbstractRealCaller {

	protected Payload payload;

	private String name;

	public SimpleCaller(String name, Payload payload) {
		this.payload = payload;
		this.name = name;
	}

	@Override
	protected ISendingMessageBuilder createSendingMessageBuilder() {
		return new SimpleMessageBuilder(payload);
	}

	@Override
	protected IExecutorRunner createExecutorRunner() {
		// The one name serves both as the executor lookup key and as the target sent along with
		// the content.
		return new StandardRealCallRunner(name, name);
	}

	@Override
	protected IXMLValidator createXmlValidator() {
		return new FakeXSDValidator();
	}
}
