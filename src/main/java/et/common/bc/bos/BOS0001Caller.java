/*
 * Sets up a BOS0001 call by giving the base real-call class four collaborators: a request builder,
 * a call runner, a response validator and a response handler. Each factory method returns a new
 * object, and none of them shares state with the others here.
 */
package et.common.bc.bos;

import et.common.webservice.AbstractRealCaller;
import et.common.webservice.helper.ErrorCheckingXSDValidator;
import et.common.webservice.helper.StandardRealCallRunner;
import et.common.webservice.helper.StandardXSDValidator;
import et.common.webservice.interfaces.IExecutorRunner;
import et.common.webservice.interfaces.IReturningMessageHandler;
import et.common.webservice.interfaces.ISendingMessageBuilder;
import et.common.webservice.interfaces.IXMLValidator;

public class BOS0001Caller extends AbstractRealCaller {

	@Override
	protected ISendingMessageBuilder createSendingMessageBuilder() {
		return new BOS0001SendingMessageBuilder();
	}

	@Override
	protected IExecutorRunner createExecutorRunner() {
		// Both arguments are the literal BOS0001.
		return new StandardRealCallRunner("BOS0001", "BOS0001");
	}

	@Override
	protected IXMLValidator createXmlValidator() {
		// The BOS0001 schema goes first and the shared error.xsd schema second. Swapping them
		// changes which one ErrorCheckingXSDValidator receives as the normal validator.
		IXMLValidator normalXmlValidator = new StandardXSDValidator("interface/xsd/BOS0001.xsd");
		IXMLValidator errorXmlValidator = new StandardXSDValidator("interface/xsd/error.xsd");
		return new ErrorCheckingXSDValidator(normalXmlValidator, errorXmlValidator);
	}

	@Override
	protected IReturningMessageHandler createReturningMessageHandler() {
		return new BOS0001ReturningMessageHandler();
	}

}
