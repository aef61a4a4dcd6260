/*
 * Servlet filter that runs on each request. It publishes the caller's ClientEnvironment to
 * ConfigKeyControl when a system account is selected. It checks that a logged-in operator still
 * has an online-user record, and it refuses functions that the environment's function map does not
 * allow. A missing online record only sets the errMsg and uri request attributes. A forbidden
 * function raises ServletException. In every other case the request continues down the chain.
 */
package et.common.servlet;

import et.common.bc.client.ClientEnvironment;
import et.common.bs.industry.SuperDMO;
import et.common.config.Constants;
import et.common.language.LanguageUtil;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.online.OnlineUsersVO;
import et.common.web.ParamInit;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class ConfigKeyFilter implements Filter{
	private static Log log=LogFactory.getLog(Constants.COMMON_CONFIGKEY,ConfigKeyFilter.class);
	protected FilterConfig filterConfig;
	/**
	 * 拦截器初始化
	 */
	public void init(FilterConfig filterConfig) throws ServletException{
		this.log.info("Servlet过滤器初始化，为每个请求断开或重新连接的会话。");
		this.filterConfig=filterConfig;
	}
	/**
	 * 拦截器，查看账套是否登录和针对此账套的用户是否登录。
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException{
		HttpServletRequest httprequest=(HttpServletRequest)request;
		//获得当前用户的连接信息
		ClientEnvironment env=ClientEnvironment.getInstance(httprequest);
		// Stays null unless a logged-in operator's online record is found; a null here later marks
		// the request with the login error, yet the chain still runs.
		OnlineUsersVO vo=null; 
		//如果当前账户已经登录，放入全局变量；否则清空本线程上一个请求留下的环境。
		ConfigKeyControl.setEnv(env.getCurrSysAccount()!=null?env:null);
		//如果操作员已经登陆，从数据库中取出当前操作员的登录信息，如果为空，则表面操作员已被注销！
		if(env.getCurrUser()!=null){
			SuperDMO dmo=new SuperDMO();
			try{
				// The online-user record is keyed by the value ETActionListener.getSessionId
				// derives from the HTTP session id; no record means the operator was signed out,
				// so the session is invalidated.
				vo=(OnlineUsersVO)dmo.findByPrimaryKey(OnlineUsersVO.class,ETActionListener.getSessionId(((HttpServletRequest)request).getSession().getId()));
				if(vo==null)
					httprequest.getSession().invalidate();
			}catch(Exception e){
				this.log.error(LanguageUtil.getSysMsg("LOGIN_005"),e);
			}
		}
		//如果操作员不存在,设置错误信息。
		if(vo==null){
			request.setAttribute("errMsg",LanguageUtil.getSysMsg("LOGIN_002"));
			request.setAttribute("uri",null);
		}else{
			HashMap funMap=env.getFunMap();
			String uri="";
			if(funMap!=null){
				uri=httprequest.getRequestURI();
				if(uri.indexOf("/login/LoginSM")!=-1){
					String flag=ParamInit.getString(httprequest,"flag");
					// A 36-character flag is treated as a function id and must appear among the
					// function map's values, otherwise the request is refused.
					if(flag.length()==36&&!funMap.containsValue(flag))
						throw new ServletException(LanguageUtil.getSysMsg("SYS_007"));
				}else if(uri.indexOf(".jsp")!=-1){
					// The ".jsp" suffix and anything after it are stripped so the path matches
					// function-map keys.
					uri=uri.substring(0,uri.indexOf(".jsp"));
					// Only a path listed in the map with a null value is refused; paths not listed
					// at all pass. Example: /app/a/b.jsp is checked as /app/a/b.
					if(funMap.containsKey(uri)&&funMap.get(uri)==null)
						throw new ServletException(LanguageUtil.getSysMsg("SYS_007"));
				}
			}
		}
		//对当前请求进行承载。
		chain.doFilter(request,response);
	}
	
	/**
	 * 销毁拦截器
	 */
	public void destroy(){
		this.filterConfig=null;
	}
}
