/*
 * Converts a Datagram to and from a trimmed XML fragment without the c-Dg wrapper, so the text
 * starts at the value of msg_content's class attribute.
 */
package et.common.thrift.vo;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

public class DatagramConvertXML {
	protected static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, DatagramConvertXML.class);

	/**
	 * 将Datagram转为xml字符串
	 * 
	 * @param dg
	 * @return xml字符串
	 */
	public static String toXML(Datagram dg) {

		XStream xstream = new XStream(new DomDriver());
		xstream.autodetectAnnotations(true);
		String xml = xstream.toXML(dg);
		// Strips line breaks and indentation and undoes XStream's doubling of underscores in
		// names.
		xml = xml.replaceAll("\n", "").replaceAll("  ", "").replaceAll("__", "_");
		int len=xml.length();
		// 去掉外层<c-Dg><a-mc class=与</c-Dg>
		xml=xml.substring(18, len-7);
		return xml;
	}

	/**
	 * 将xml字符串转为Datagram
	 * @param xml,clazz(业务对象,需标注注解)
	 * @return Datagram对象
	 */
	public static Datagram fromXML(String xml,Class<?> clazz) {
		XStream xstream = new XStream(new DomDriver());
		xstream.processAnnotations(Datagram.class);
		xstream.processAnnotations(clazz);
		// Only Datagram and the given content class may be instantiated during parsing.
		xstream.allowTypes(new Class[] { Datagram.class, clazz });
		 xml = "<c-Dg><a-mc class=" + xml + "</c-Dg>";

		Datagram dg = (Datagram) xstream.fromXML(xml);
		return dg;
	}
	
}
