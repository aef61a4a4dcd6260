package et.common.servlet;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Base servlet for this module: GET and POST both end in performTask, and the logging helpers pick
 * a logger keyed by the concrete subclass.
 */
public class BaseServlet extends HttpServlet {
    
	private static final long serialVersionUID = -2510547421642053851L;

	private static HashMap<Class<?>, Log> loggerMap = null;
    
    /*
     * 初始化方法
     *
     * @ param config ServletConfig
     * @ exception ServletException
     */
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }
    
    /*
     * 注销方法
     *
     */
    public void destroy() {
        super.destroy();
    }
    
    /*
     * 记录错误记录日志
     *
     * @ param errorMsg 错误信息
     * @ param exception 异常信息
     */
    public void error(String errorMsg, Throwable exception) {
        getLogger().error(errorMsg, exception);
    }
    
    /*
     * 记录错误记录日志
     *
     * @param errorMsg 错误信息
     */
    public void error(String errorMsg) {
        getLogger().error(errorMsg);
    }
    
    /*
     * 记录信息日志
     *
     * @param infoMsg 信息
     */
    public void info(String infoMsg) {
        getLogger().info(infoMsg);
    }
    
    /*
     * 记录调试日志
     *
     * @param debugMsg 调试信息
     */
    public void debug(String debugMsg) {
        getLogger().debug(debugMsg);
    }
    
    /*
     * 根据类获取相应的Logger
     *
     * @return Log 日志记录器
     */
    private Log getLogger() {
        // The map is created lazily and shared by every subclass instance. It is a plain HashMap
        // with no locking, so concurrent first requests may create it twice or look up loggers
        // twice.
        if(loggerMap==null)
            loggerMap = new HashMap<Class<?>,Log>();
        
        Class<?> c = this.getClass();
        Log logger = null;
        
        // One logger per concrete class: a subclass logs under its own class name, not under
        // BaseServlet.
        if(!loggerMap.containsKey(c)){
        	logger = LogFactory.getLog(Constants.COMMON_CONFIGKEY,this.getClass());
            loggerMap.put(c,logger);
        }else
            logger = loggerMap.get(c);
        
        return logger;
    }
    
    /**
     * 页面转向，传递参数
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     * @param uri 新的连接
     */
    public void forward(HttpServletRequest request, HttpServletResponse response, String uri) throws java.io.IOException, ServletException {
        this.forward(request, response, uri, false);
    }
    
    /**
     * 页面转向，传递参数
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     * @param uri 新的连接
	 * @param processParam 是否需要处理参数
     */
	public void forward(HttpServletRequest request, HttpServletResponse response, String uri, boolean processParam) throws java.io.IOException, ServletException {
        // 得到RequestDispatcher 对象
        RequestDispatcher rd = request.getRequestDispatcher(uri);
        rd.forward(request, response);
    }
	
    /**
     * 页面转向，传递参数
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     * @param uri 新的连接
	 * @param processParam 是否需要处理参数
     */
	public void redirect(HttpServletRequest request, HttpServletResponse response, String uri, boolean processParam) throws java.io.IOException, ServletException {
		// With processParam true, every request parameter is appended to the target. For example,
		// "a.jsp" with x=1 and y=2 becomes "a.jsp?x=1&y=2".
		StringBuffer buf = new StringBuffer();
        buf.append(uri);
        if(processParam) {
        	boolean flag = false;
        	// If the uri already has a query string, the first parameter is joined with "&"
        	// instead of a second "?".
        	if(uri.indexOf('?') < 0)
        		buf.append("?");
        	else
        		flag = true;
        	Enumeration<?> paramEnu = request.getParameterNames();
        	while(paramEnu.hasMoreElements()) {
        		String name = (String)paramEnu.nextElement();
        		// Only the first value of a multi-valued parameter is carried over.
        		String value = request.getParameter(name);
        		if(flag)
        			buf.append("&");
        		else
        			flag = true;
        		// The single-argument encode uses the platform default charset, so non-ASCII
        		// values depend on the server's default encoding.
        		buf.append(name).append("=").append(URLEncoder.encode(value));
        	}
        }
        response.sendRedirect(buf.toString());
    }
    
    /**
     * 直接转入URI后返回
     * @param response HttpServletResponse 相应
     * @param uri 新的连接
     */
    public void redirect(HttpServletResponse response, String uri) throws java.io.IOException, ServletException {
        response.sendRedirect(uri);
    }
    
    /**
     * 出错页面，指向类似jsp/error.jsp的页面
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     * @param e 错误
     * @param returnURI 返回的页面
     */
    public void errorPage(HttpServletRequest request, HttpServletResponse response, Throwable e, String returnURI) throws IOException, ServletException {
        // The throwable is logged with an empty message before the request is handed to the shared
        // error page.
        error("", e);
        // The error page reads these two request attributes. A null returnURI is stored as a null
        // "uri".
        request.setAttribute("errMsg", e.getMessage());
        request.setAttribute("uri", returnURI);
        getServletContext().getRequestDispatcher("/EtViewSDK/include/error.jsp").forward(request, response);
    }
    
    public void errorPage(HttpServletRequest request, HttpServletResponse response, Throwable e) throws IOException, ServletException {
        this.errorPage(request, response, e, null);
    }
    
    /**
     * 不允许子类覆盖此方法，直接转发到performTask处理
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     */
    public final void doGet(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        // GET is handled exactly like POST. Both are final, so subclasses only override
        // performTask.
        doPost(request, response);
    }
    
    /**
     * 不允许子类覆盖此方法，直接转发到performTask处理
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     */
    public final void doPost(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
        this.performTask(request, response);
    }
    
    /**
     * 子类需要覆盖，执行真正的操作
     *
     * @param request HttpServletRequest 客户请求
     * @param response HttpServletResponse 相应
     */
    public void performTask(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {
    }
    
}// end class BaseServlet
