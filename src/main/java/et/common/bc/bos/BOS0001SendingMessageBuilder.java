/*
 * Builds the BOS0001 request XML. A wrapper naming the calling system holds a content object with
 * the current company id and an operation number. The operation number is fixed per builder
 * instance, so each message built by one builder carries the same value.
 */
package et.common.bc.bos;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.config.CommonConfig;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.realcalls.BOS0001.InterBoss;
import et.common.vo.realcalls.BOS0001.SvcContVo;
import et.common.webservice.interfaces.ISendingMessageBuilder;

import java.util.UUID;

public class BOS0001SendingMessageBuilder implements ISendingMessageBuilder {

	private String oprNumb;

	BOS0001SendingMessageBuilder() {
		// By default each new builder gets its own random UUID string as its operation number.
		oprNumb = UUID.randomUUID().toString();
	}

	BOS0001SendingMessageBuilder(String oprNumb) {
		this.oprNumb = oprNumb;
	}

	@Override
	public String buildSendingMessage() {
		InterBoss interBoss = new InterBoss();

		SvcContVo svcContVo = new SvcContVo();
		svcContVo.setCustCode(ConfigKeyControl.getEnv().getCurrCorp().getCorp_id());
		svcContVo.setOprNumb(oprNumb);

		// The calling system name is read from the config key common.systemName on every build.
		interBoss.setCallSys(CommonConfig.getValue("common.systemName"));
		interBoss.setSvcContVo(svcContVo);

		XStream xs = new XStream(new DomDriver());
		xs.processAnnotations(InterBoss.class);
		xs.processAnnotations(SvcContVo.class);
		String sendingMessage = xs.toXML(interBoss);

		return sendingMessage;
	}

}
