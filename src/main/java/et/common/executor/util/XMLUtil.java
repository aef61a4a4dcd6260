/*
 * Converts SuperExeVO objects to and from XStream XML, optionally wrapped in TripleDES encryption.
 * Reading builds a fresh XStream per call with default security and allows only SuperExeVO
 * subtypes, the target class hierarchy and types in the target class's package. Writing uses an
 * XStream that autodetects annotations.
 */
package et.common.executor.util;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.ose.vo.SuperExeVO;
import et.common.security.TripleDES;

public class XMLUtil {

	/**
	 * 把加密后的XML字符串转换成VO对象
	 * @param message
	 * @param claxx
	 * @throws Exception xml解析异常、解密异常都会被抛出
	 */
	public static SuperExeVO sxmlToVO(String message, Class<?> claxx) throws Exception {
		XStream xs = createReader(claxx);
		// Decrypts first, then parses; the cast throws ClassCastException if the root object is
		// not a SuperExeVO.
		SuperExeVO vo = (SuperExeVO) xs.fromXML(TripleDES.Decrypt(message));
		return vo;
	}

	/**
	 * XML字符串转换成VO对象
	 * 
	 * @param message
	 * @param claxx
	 */
	public static SuperExeVO xmlToVO(String message, Class<?> claxx) {
		XStream xs = createReader(claxx);
		SuperExeVO vo = (SuperExeVO) xs.fromXML(message);
		return vo;
	}

	private static XStream createReader(Class<?> claxx) {
		XStream xs = new XStream(new DomDriver());
		XStream.setupDefaultSecurity(xs);
		xs.allowTypeHierarchy(SuperExeVO.class);
		xs.allowTypeHierarchy(claxx);
		// getPackage can return null, so the package wildcard is added only when a package is
		// known.
		if (claxx.getPackage() != null) {
			xs.allowTypesByWildcard(new String[] { claxx.getPackage().getName() + ".*" });
		}
		// Registers the target class's annotations up front so its aliased element names are
		// recognised when reading.
		xs.processAnnotations(claxx);
		return xs;
	}

	/**
	 * VO对象转换成标准的XML字符串
	 * 
	 * @param vo
	 */
	public static String voToXML(SuperExeVO vo) {
		XStream xs = new XStream();
		xs.autodetectAnnotations(true);
		return xs.toXML(vo);
	}

	/**
	 * VO对象转换成标准的加密XML字符串
	 * 
	 * @param vo
	 * @throws Exception
	 */
	public static String voToSXML(SuperExeVO vo) throws Exception {
		return TripleDES.Encrypt(voToXML(vo));
	}
}
