/*
 * Round-trips a string map through XStream with PojoMapConverter registered and Map aliased to
 * InterBOSS. The XML must have that root with one child element per key, and reading it back must
 * give an equal map, including the value that holds markup and an ampersand.
 */
package et.common.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

public class PojoMapConverterTest {

	@Test
	public void mapIsOneElementPerKeyAndReadsBack() {
		XStream xs = new XStream(new DomDriver());
		xs.registerConverter(new PojoMapConverter());
		xs.alias("InterBOSS", Map.class);
		xs.allowTypeHierarchy(Map.class);
		Map<String, String> map = new HashMap<String, String>();
		map.put("SvcCont", "<a>1 & 2</a>");
		map.put("RspCode", "2998");
		map.put("RspDesc", "接口运行失败");

		String xml = xs.toXML(map);
		assertTrue(xml, xml.startsWith("<InterBOSS>"));
		assertTrue(xml, xml.contains("<RspCode>2998</RspCode>"));
		assertEquals(map, xs.fromXML(xml));
	}
}
