/*
 * Maps web-relative paths to file-system paths and builds cache-busting "path?ver=yyyyMMddHHmmss"
 * strings from each file's modification time. getFileByURL uses the servlet context of the current
 * Axis call when one exists. Otherwise it derives the path from the location of the classloader's
 * root. getFileModifyDate resolves the file either through a given request's servlet context or
 * through getFileByURL. It then stores the result in a shared synchronized map keyed by path, so
 * later calls for that path return the stored string even if the file has changed.
 */
package et.common.util;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.axis.MessageContext;
import org.apache.axis.transport.http.HTTPConstants;

/**
 * <p>
 * 
 * 根据网页地址获得绝对路径
 * </p>
 *
 */
public class FilePath {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,
			FilePath.class);

	// Js文件修改日期缓存
	private static Map<String, String> PATHCACHE = Collections.synchronizedMap(new HashMap<String, String>());

	/**
     * 把网页地址转成绝对路径
     * 
     * @param url
     * @return 绝对路径
     * @throws IOException
     */
    public static String getFileByURL(String url) throws IOException {
    	String returl = "";
    	// rebuild file path
    	MessageContext mc = MessageContext.getCurrentContext();
		// 存在Axis消息上下文时通过Servlet上下文取路径
    	if (mc != null) {
    		// The Axis message context carries the HTTP request, and getRealPath resolves url
    		// against the web application root.
    		HttpServletRequest request = (HttpServletRequest) mc.getProperty(HTTPConstants.MC_HTTP_SERVLETREQUEST);
        	returl = request.getSession().getServletContext().getRealPath(url);
		} else {
			// 通用方式查找文件路径
			String cur_url = Thread.currentThread().getContextClassLoader().getResource("").toString();
			if (cur_url != null && !cur_url.equals("")) {
				Properties prop = System.getProperties();
				// 操作系统名称
				String os = prop.getProperty("os.name");
				
				// On Windows "file:/C:/app/" becomes "C:/app/"; elsewhere "file:/opt/app/" becomes
				// "/opt/app/", keeping the leading slash.
				if (os.toLowerCase().contains("window")) {
					cur_url = cur_url.replace("file:/", "").trim();
				} else {
					cur_url = cur_url.replace("file:", "").trim();
				}
				
				// Swaps the classes directory for the requested path, so "parajs/a.js" resolves
				// under the web root.
				returl = cur_url.replace("WEB-INF/classes/", url);
				// 类路径不在 WEB-INF/classes 下(Maven 开发运行、测试)时按工作目录下的 src/main/webapp 解析
				if (!cur_url.contains("WEB-INF/classes/"))
					returl = new File("src/main/webapp", url).getAbsolutePath();
			}
		}
    	
    	// Stays "" when the classloader root string is empty.
    	return returl;
    }
	
	/**
	 * Passing a null request makes resolution go through getFileByURL and the URL decoding below.
	 */
	public static String getJSModDate(String path) throws Exception {
		return getFileModifyDate(path, null);
	}
	
	/**
	 * js 文件修改日期
	 *
	 */
	public static String getFileModifyDate(String path, HttpServletRequest request) {
		String replaceStr = null;
		try {
			// A stored null, recorded for a missing file, also counts as a hit, so that file is
			// not checked again.
			if (PATHCACHE.containsKey(path)) {
				replaceStr = PATHCACHE.get(path);
			} else {
				String filePath; 
				if (request == null) {
					// The classloader URL can carry percent escapes, for example "%20" for a
					// space, which must be decoded before File can find the path.
					filePath = java.net.URLDecoder.decode(
						FilePath.getFileByURL(path),
						"UTF-8");
				} else {
					filePath =request.getSession().getServletContext().getRealPath(path);	
				}
				
				File file = new java.io.File(filePath);
				if (!file.exists()) {
					replaceStr = null;
					if (request == null) {
						log.error("引用的JS文件<" + file.getPath() + ">不存在");
					} else {
						log.error("文件<" + request.getRequestURI() + ">,引用的JS文件<" + file.getPath() + ">不存在");
					}
				} else {
					SimpleDateFormat df = new SimpleDateFormat(
							"yyyyMMddHHmmss");
					// The timestamp is formatted in the default time zone as 14 digits, so
					// "js/a.js" becomes "js/a.js?ver=" followed by those digits.
					String version = df.format(new Date(file
							.lastModified()));
					replaceStr =  path + "?ver=" + version;
				}
				PATHCACHE.put(path, replaceStr);
			}
		} catch (Exception e) {
			// When an exception occurs nothing is stored, so the next call for the same path tries
			// again and returns null this time.
			log.error("JS文件修改日期获取失败！", e);
		}
		return replaceStr;
	}

    
    
    
    /**
     * Prints the OS name and the path resolved for one sample script, which shows the outcome of
     * the Windows/non-Windows prefix stripping.
     */
    public static void main(String args[]) {
        String path = "";
        try {
        	// 判断运行环境
        	Properties prop = System.getProperties();
        	//操作系统名称
        	String os = prop.getProperty("os.name");
        	System.out.println("OS: " + os);
            path = FilePath.getFileByURL("parajs/pub_language_para.js");
            System.out.println(path);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
