/*
 * Sorts replies by an exact-text search for <RspCode>0000</RspCode>, so extra spaces or a
 * namespace prefix send a success reply down the error path. Error replies are parsed by XStream
 * into an InterBOSS, whose SvcCont is passed to the thrown BusinessException. Null content fails
 * with NullPointerException.
 */
package et.common.webservice.helper;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

import et.common.vo.base.BusinessException;
import et.common.vo.pub.InterBOSS;
import et.common.webservice.interfaces.IReturningMessageHandler;

/**
 * Replies with RspCode 0000 go to the subclass; any other reply is read as an InterBOSS error and
 * always thrown.
 */
public abstract class DoubleStandardReturningMessageHandler implements IReturningMessageHandler {

	/**
	 * Called only for replies that hold the success marker; whatever it returns becomes the call's
	 * result.
	 */
	abstract protected Object handleStandardMessage(String content);

	@Override
	public final Object handleReturningMessage(String content) throws BusinessException {
		// Only a reply whose RspCode is 0000 counts as success.
		if (content.contains("<RspCode>0000</RspCode>")) {
			return handleStandardMessage(content);
		} else {
			// Permissions start from none, then allow only null, primitives, String, collections,
			// maps and the InterBOSS package, so the reply cannot instantiate any other class.
			XStream xs = new XStream(new DomDriver());
			xs.addPermission(NoTypePermission.NONE);
			xs.addPermission(NullPermission.NULL);
			xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
			xs.allowTypeHierarchy(Collection.class);
			xs.allowTypeHierarchy(Map.class);
			xs.allowTypes(new Class[] { String.class });
			xs.allowTypesByWildcard(new String[] { InterBOSS.class.getPackage().getName() + ".*" });
			xs.alias("InterBOSS", InterBOSS.class);
			InterBOSS errorBoss = (InterBOSS) xs.fromXML(content);
			throw new BusinessException(errorBoss.getSvcCont());
		}
	}
}
