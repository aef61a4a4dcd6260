/*
 * Handles incoming SMS send-status messages. The raw message is logged, parsed from XML into an
 * InterBOSS object graph with XStream, and handed to SendSMSCallBack, whose returned string
 * becomes the result of run.
 */
package et.common.bc.executor.realtimes;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

import et.common.bc.executor.ARealTimeExecutor;
import et.common.bc.pub.SendSMSCallBack;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.realtimes.MCS0003.InterBOSS;
import et.common.vo.realtimes.MCS0003.SvcCont;

/**
 * 提供处理短信发送状态的消息监听功能
 */
public class MCS0003 extends ARealTimeExecutor
{

	public MCS0003(InterfaceDefVO defVO)
	{
		super(defVO);
	}

	@Override
	protected String run(Object o) throws Exception
	{
		log.info(o.toString());

		InterBOSS vo = new InterBOSS();

		XStream xs = new XStream(new DomDriver());

		// Security starts by denying every type, then allows nulls, primitives, collections, the
		// two message classes and anything under the MCS0003 value package; XStream rejects any
		// other type.
		xs.addPermission(NoTypePermission.NONE);
		xs.addPermission(NullPermission.NULL);
		xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xs.allowTypeHierarchy(Collection.class);
		xs.allowTypes(new Class[] { String.class, InterBOSS.class, SvcCont.class });
		xs.allowTypesByWildcard(new String[] { "et.common.vo.realtimes.MCS0003.**" });

		// Repeated SvcCont elements fill svcContList directly, with no wrapping element.
		xs.addImplicitCollection(InterBOSS.class, "svcContList");

		xs.alias("InterBOSS", InterBOSS.class);
		xs.alias("SvcCont", SvcCont.class);

		// Parses the string form of the message into the root object created above.
		vo = (InterBOSS) xs.fromXML(o.toString(), vo);

		SendSMSCallBack ssc = new SendSMSCallBack();
		
		return ssc.handleCallBack(vo);
	}

}
