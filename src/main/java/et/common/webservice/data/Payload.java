/*
 * Base class whose toString serializes the concrete subclass to XML with XStream.
 */
package et.common.webservice.data;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

/**
 * 实时调用的报文内容：toString 按子类的 XStream 注解生成 XML 报文
 */
public abstract class Payload {

	@Override
	public String toString() {
		XStream xs = new XStream(new DomDriver());
		// Reads the runtime subclass's annotations, so its aliases apply. A new XStream is built
		// on every call.
		xs.processAnnotations(getClass());
		return xs.toXML(this);
	}
}
