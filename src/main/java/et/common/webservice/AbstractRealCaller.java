/*
 * Runs one real-time call as a fixed template: subclasses supply a message builder, runner,
 * validator and reply handler, and call() chains them, passing the reply to the handler only after
 * validation passes.
 */
package et.common.webservice;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.base.BusinessException;
import et.common.webservice.interfaces.IExecutorRunner;
import et.common.webservice.interfaces.IReturningMessageHandler;
import et.common.webservice.interfaces.ISendingMessageBuilder;
import et.common.webservice.interfaces.IXMLValidator;

public abstract class AbstractRealCaller {
	abstract protected ISendingMessageBuilder createSendingMessageBuilder();

	abstract protected IExecutorRunner createExecutorRunner();

	abstract protected IXMLValidator createXmlValidator();

	abstract protected IReturningMessageHandler createReturningMessageHandler();

	/**
	 * The factories run on every call rather than in a constructor, so subclass factories may use
	 * the subclass's own fields. A false validation throws BusinessException 1001, while builder,
	 * runner and handler exceptions propagate unchanged.
	 */
	public final Object call() throws Exception {

		Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass());

		log.info("装配实时调用模板");

		ISendingMessageBuilder sendingMessageBuilder = createSendingMessageBuilder();

		IExecutorRunner executorRunner = createExecutorRunner();

		IXMLValidator xmlValidator = createXmlValidator();

		IReturningMessageHandler returningMessageHandler = createReturningMessageHandler();

		log.info("构建发送信息");
		String sndMsg = sendingMessageBuilder.buildSendingMessage();
		log.info("执行实时调用");
		String retMsg = executorRunner.run(sndMsg);
		log.info("校验返回信息");
		if (xmlValidator.validateXml(retMsg)) {
			log.info("处理返回信息");
			return returningMessageHandler.handleReturningMessage(retMsg);
		} else {
			log.error("XSD校验失败");
			throw new BusinessException("1001");
		}

	}

}
