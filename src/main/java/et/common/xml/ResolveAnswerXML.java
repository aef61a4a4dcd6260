/*
 * Parses reply XML into an InterBOSS object with XStream. Deserialisation is limited to nulls,
 * primitives, strings, collections, maps and classes in the InterBOSS package.
 */
package et.common.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

import et.common.vo.pub.InterBOSS;

public class ResolveAnswerXML {

	public static InterBOSS fromXMLToVO(String xml) throws Exception {
		InterBOSS vo = new InterBOSS();
		XStream xs = new XStream(new DomDriver());
		xs.addPermission(NoTypePermission.NONE);
		xs.addPermission(NullPermission.NULL);
		xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xs.allowTypeHierarchy(Collection.class);
		xs.allowTypeHierarchy(Map.class);
		xs.allowTypes(new Class[] { String.class });
		xs.allowTypesByWildcard(new String[] { InterBOSS.class.getPackage().getName() + ".*" });
		xs.alias("InterBOSS", InterBOSS.class);
		// 从XML中转化为InterBOSS,将相关信息覆写到vo中
		vo = (InterBOSS) xs.fromXML(xml, vo);
		return vo;
	}

}
