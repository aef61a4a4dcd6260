/*
 * Buffers each response through CharArrayWrapper, then rewrites it line by line. In each line
 * holding a script tag whose src ends in .js, the path from the first slash to .js is passed with
 * the request to FilePath.getFileModifyDate, and a non-null result replaces that path in the line.
 * The rewritten text, with every line ending in CRLF, goes to the real response after its content
 * length is set.
 */
package et.common.filters;

import et.common.config.Constants;
import et.common.language.LanguageUtil;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.util.FilePath;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/*
 *替换过滤器
 */
public class ReplaceFilter implements Filter{
    private FilterConfig config;
    private static Log log = LogFactory.getLog(
            Constants.COMMON_CONFIGKEY, ReplaceFilter.class);

	public void doFilter(ServletRequest request,
            ServletResponse response,
            FilterChain chain)
            throws ServletException, IOException {
    				
        // The downstream chain writes into this wrapper, so the whole body is available as a
        // string before anything reaches the client.
        CharArrayWrapper responseWrapper = new CharArrayWrapper((HttpServletResponse)response);        
        chain.doFilter(request,responseWrapper) ;
        String responseString = responseWrapper.toString();        
        // An empty captured body ends the filter with nothing written to the real response.
        if (responseString == null || responseString.length() == 0)
        	return;
    	
    	/*******************************
    	 * 以下是替换js文件时间戳的代码
    	 *******************************/
    	
    	StringBuffer buff = new StringBuffer();
    	// Splitting on an optional CR before LF accepts both line-ending styles; the loop below
    	// re-joins every line with CRLF.
    	String[] lines = responseString.split("\r?\n");
    	// 正则表达式
    	Pattern p;
    	Matcher m;
    	String findStr;
    	int pos;
    	
		String src;
		int start;
		int end;
		String path;
		String replaceStr;
    	// Greedy .* makes the match run to the last .js on the line, while the path below ends at
    	// the first .js after src.
    	p=Pattern.compile("<[ ]*script.*src[ ]*=.*[.]js",Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < lines.length; i++) {
        	m=p.matcher(lines[i]);
        	if(m.find()) {
        		findStr = m.group();
        		// src起始位置
        		pos = findStr.indexOf("src");
        		// src~.js的字符串
        		src = findStr.substring(pos);
        		// js文件编辑文件的实际路径开始位置
        		start = src.indexOf("/");
        		// A src with no slash, such as a bare app.js, is copied through unchanged.
        		if (start < 0) {
        			buff.append(lines[i] + "\r\n");
        			continue;
        		}
        		// js文件编辑文件的实际路径结束位置
        		end = src.indexOf(".js") + 3;
        		// E.g. for <script src="/js/app.js"></script>, src is src="/js/app.js, start is 5,
        		// end is 12+3=15, so path is /js/app.js.
        		path = src.substring(start, end);
        		replaceStr = null;
				replaceStr = FilePath.getFileModifyDate(path, (HttpServletRequest)request);
        		
        		
        		// A null result leaves the line as it is.
        		if(replaceStr != null)
        			lines[i] = lines[i].replaceAll(path, replaceStr);
        	}
        	buff.append(lines[i] + "\r\n");
        }
        responseString = buff.toString();
        
    	   	
        // The content length is set before the writer sends the body.
        updateHeaders(response,responseString);
        PrintWriter out = response.getWriter();
        out.write(responseString);
        
    }
	public void init(FilterConfig config) throws ServletException {
        this.config = config;
	}
    protected FilterConfig getFilterConfig()
    {
        return this.config;
    }
	public void destroy() {
		
	}

	public void updateHeaders(
	    ServletResponse response,
	    String responseString) {
	    response.setContentLength(calContentLength(responseString));
	}
	
	/**
	 * Counts the text's bytes in GBK: decoding the GBK bytes as ISO8859_1 yields one char per
	 * byte, so one Chinese character counts as 2. On an encoding failure it logs and returns 0.
	 */
	private int calContentLength(String src) {
	    int len=0;
	    try {
	        if (src != null && src.length() > 0)
	            len=(new String(src.getBytes("GBK"), "ISO8859_1")).length();
	    } catch (UnsupportedEncodingException ex) {
			log.error(LanguageUtil.getSysMsg("FILTER_001"),ex);
	    }
	    return len;
	}
}
