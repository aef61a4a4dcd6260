/*
 * Loads the platform and business message bundles for the China locale and fills their entries'
 * placeholders with MessageFormat; platform messages are prefixed with their code.
 */
package et.common.language;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public class LanguageUtil {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, LanguageUtil.class);
	/**
	 * 获取平台属性
	 * @return ResourceBundle
	 */
	public static ResourceBundle getSysBundle() {
		// Returns null after logging when the bundle cannot be loaded.
		ResourceBundle bundle = null;
		try {
			String bundleString = "etframework_lang";
			bundle = ResourceBundle.getBundle(bundleString, Locale.CHINA);			
		} catch (Exception e) {
			log.error("平台属性文件加载失败", e);
		}
		return bundle;
	}
	
	/**
	 * 获取平台属性描述
	 * @param code 代码
	 * @return String 描述
	 */
	public static String getSysMsg(String code, Object... args) {		
		// E.g. code FILTER_001 with text X becomes the pattern "FILTER_001 : X" before {0}-style
		// placeholders are filled from args.
		return MessageFormat.format(code + " : " + getSysBundle().getString(code), args);
	}
	
	/**
	 * 获取业务属性
	 * @return ResourceBundle
	 */
	public static ResourceBundle getBusiBundle() {
		ResourceBundle bundle = null;
		try {
			String bundleString = "business_lang";
			bundle = ResourceBundle.getBundle(bundleString, Locale.CHINA);			
		} catch (Exception e) {
			log.error("业务属性文件加载失败", e);
		}		
		return bundle;
	}
	
	/**
	 * 获取业务属性描述
	 * @param code 代码
	 * @return String 描述
	 */
	public static String getBusiMsg(String code, Object... args) {		
		// Unlike getSysMsg, the business text is formatted without the code prefix.
		return MessageFormat.format(getBusiBundle().getString(code), args);
	}
	
	
	/**
	 * Prints test Test2,Test3, showing placeholder substitution.
	 */
	public static void main(String[] args) {
		new LanguageUtil();
		String text = "test{0},{1}";
        System.out.println(MessageFormat.format(text,"Test2","Test3"));

		
	}
}
