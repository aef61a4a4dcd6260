/*
 * Parses a BOS0005 XML response and returns the service content object inside it. Type permissions
 * are reset to deny-all and then opened only for null, primitives, arrays, String, collections,
 * maps and the BOS0005 response model package.
 */
package et.common.bc.bos;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.util.Collection;
import java.util.Map;

import et.common.vo.realcalls.BOS0005.RInterBoss;
import et.common.vo.realcalls.BOS0005.RSvcContVo;
import et.common.webservice.helper.DoubleStandardReturningMessageHandler;

public class BOS0005ReturningMessageHandler extends DoubleStandardReturningMessageHandler {

	@Override
	protected Object handleStandardMessage(String content) {
		XStream xs = new XStream(new DomDriver());
		// Clearing permissions must happen first; any allow call made before this line would be
		// discarded.
		xs.addPermission(NoTypePermission.NONE);
		xs.addPermission(NullPermission.NULL);
		xs.addPermission(PrimitiveTypePermission.PRIMITIVES);
		xs.addPermission(ArrayTypePermission.ARRAYS);
		xs.allowTypes(new Class[] { String.class });
		xs.allowTypeHierarchy(Collection.class);
		xs.allowTypeHierarchy(Map.class);
		// This resolves to et.common.vo.realcalls.BOS0005.**, which admits that package and
		// everything below it.
		xs.allowTypesByWildcard(new String[] { RInterBoss.class.getPackage().getName() + ".**" });
		xs.processAnnotations(RInterBoss.class);
		xs.processAnnotations(RSvcContVo.class);
		// A root that maps to a different class makes this cast throw ClassCastException.
		RInterBoss retInterBoss = (RInterBoss) xs.fromXML(content);
		return retInterBoss.getSvcContVoRet();
	}

}
