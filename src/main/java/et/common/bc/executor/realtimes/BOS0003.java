/*
 * Handles incoming balance messages. The raw message is logged, parsed from XML into an InterBOSS
 * object graph with XStream, and handed to BOSBalanceCallBack, whose returned string becomes the
 * result of run.
 */
package et.common.bc.executor.realtimes;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;

import et.common.bc.executor.ARealTimeExecutor;
import et.common.bc.pub.BOSBalanceCallBack;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.realtimes.BOS0003.CorpList;
import et.common.vo.realtimes.BOS0003.InterBOSS;
import et.common.vo.realtimes.BOS0003.SvcCont;

/**
 * 提供处理余额的消息监听功能
 */
public class BOS0003 extends ARealTimeExecutor
{

	public BOS0003(InterfaceDefVO defVO)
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
		// three message classes and anything under the BOS0003 value package; XStream rejects any
		// other type found in the XML.
		xs.addPermission(NoTypePermission.NONE);
		xs.addPermission(NullPermission.NULL);
		xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xs.allowTypeHierarchy(Collection.class);
		xs.allowTypes(new Class[] { String.class, InterBOSS.class, SvcCont.class, CorpList.class });
		xs.allowTypesByWildcard(new String[] { "et.common.vo.realtimes.BOS0003.**" });

		// Repeated SvcCont elements fill svcContList, and repeated CorpList elements fill
		// corpList, with no wrapping list element.
		xs.addImplicitCollection(InterBOSS.class, "svcContList");
		xs.addImplicitCollection(SvcCont.class, "corpList");

		xs.alias("InterBOSS", InterBOSS.class);
		xs.alias("SvcCont", SvcCont.class);
		xs.alias("CorpList", CorpList.class);

		// Parses into the root object created above; only o.toString() is read, so any message
		// whose string form is the expected XML is accepted.
		vo = (InterBOSS) xs.fromXML(o.toString(), vo);

		BOSBalanceCallBack bbc = new BOSBalanceCallBack();
		
		return bbc.handleCallBack(vo);
	}

}
