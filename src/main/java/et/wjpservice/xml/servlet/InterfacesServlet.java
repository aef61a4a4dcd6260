/*
 * Parses the head, body and param request parameters with JSONUtility and turns head and body into
 * SuperVO objects of the classes named in param. For a bill type equal to WEB_LIST it passes the
 * head VO and param to the facade, times that work and saves an operation log. performTask writes
 * whatever string execute returns. Any exception inside execute becomes a hand-built JSON error
 * string instead of an HTTP error.
 */
package et.wjpservice.xml.servlet;

import et.common.ExManagement.EtExceptionDTO;
import et.common.ExManagement.EtExceptionHandler;
import et.common.ExManagement.EtExceptionHandlerFactory;
import et.common.bc.client.ClientEnvironment;
import et.common.bc.pub.CEtlogBO;
import et.common.config.CommonConfig;
import et.common.datetime.CExcuteTimerUtil;
import et.common.language.LanguageUtil;
import et.common.servlet.BaseServlet;
import et.common.util.JSONUtility;
import et.common.validate.ValidateSQL;
import et.common.vo.base.BusinessException;
import et.common.vo.base.SuperVO;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 提供供其他系统基于接口传输JSON数据的Servlet
 * 请求参数：
 * 	head:  Head对象的JSON
 * 	body:  Body对象的JSON数组
 * 	param: 调用信息的JSON,包含
 * 		Server_Bo_Name,		//BO名称,必传
 * 		Server_Bo_MethodName,	//BO的方法,必传
 * 		HeadClassName,		//HeadVO类名
 * 		BodyClassName,		//BodyVO类名
 * 		DD_BillType,		//单据类型
 * 		SD_WherePart		//查询条件,可选,会做SQL校验
 *
 * 	出错时反馈数据结构如下：
 * 	{
 * 	"DD_Server_RetTF":"false",
 * 	"DD_Server_RetMsg":"",//错误信息
 * 	"TotalCount":"0"
 * 	}
 */
public class InterfacesServlet extends BaseServlet {

	private static final long serialVersionUID = -7770719970080012428L;

	@Override
	public void performTask(HttpServletRequest requset,
			HttpServletResponse response) throws IOException, ServletException {

		String outputStr ;

		// execute catches every Exception in its main body and returns an error string, so the
		// success and error paths both reach the writer below.
		outputStr = execute(requset,response);

		PrintWriter out = response.getWriter();
		out.println(outputStr);
		out.flush();
		out.close();
	}

	/*
	 * 执行主方法,返回反馈WEB端的字符串
	 *
	 * */
	protected String execute(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {

		// Declared outside the try so the catch block can still read the class names when it
		// builds the error keys.
		String cHeadStream = null ;
		String cBodyStream = null ;
		String webInfoStream = null ;

		JSONObject cHeadJson = null ;
		JSONArray cBodyJsons = null ;
		JSONObject ja_WebInfos = null ;

		String body_ClassName = null ;
		String head_ClassName = null ;
		SuperVO[] body_vos = null ;
		SuperVO head_vo = null ;
		String pageType = null ;
		String wherePart = null ;

		ICCommonFascade iFascade = new CCommonFascadeImpl();

		String outputStr = "";

		// Set before the try so the success and error outputs share the UTF-8 content type.
		response.setContentType("text/html;charset=UTF-8"); 

		CExcuteTimerUtil timelistener = new CExcuteTimerUtil();

		try {

			ClientEnvironment.getInstance(request);

			//获取前台传递参数
			cHeadStream = request.getParameter("head");
			cBodyStream = request.getParameter("body");
			webInfoStream = request.getParameter("param");

			// Rejects only when all three parameters are absent; if just one or two are missing,
			// parsing goes on with null input.
			if(cHeadStream==null && cBodyStream==null && webInfoStream==null)
				throw new BusinessException(LanguageUtil.getSysMsg("SYS_006"));

			//解析JSON参数

			cHeadJson = JSONUtility.getJsonFromURLString(cHeadStream);

			cBodyJsons = JSONUtility.getJsonsFromURLString(cBodyStream);

			ja_WebInfos = JSONUtility.getJsonFromURLString(webInfoStream);

			//必传项,缺失时抛出异常
			ja_WebInfos.getString("Server_Bo_Name");

			// json-lib getString throws JSONException for a missing key, which the catch below
			// turns into the error response.
			ja_WebInfos.getString("Server_Bo_MethodName");

			body_ClassName = JSONUtility.getString(ja_WebInfos,"BodyClassName");

			head_ClassName = JSONUtility.getString(ja_WebInfos,"HeadClassName");

			//将BodyJO转换成BodyVO
			body_vos = JSONUtility.getArrayFromJSONArray(cBodyJsons,body_ClassName);
			//将HeadJO转换成HeadVO对象
			head_vo = JSONUtility.getBeanFromJSONObject(cHeadJson, head_ClassName);

			//网页类型
			pageType = ja_WebInfos.getString("DD_BillType");

			// DD_BillType was read with getString, so it is also required. The timer starts after
			// parsing, so only the where check and invocation are measured.
			timelistener.timerBegin();//开始计时

			//获取wherePat用于校验
			boolean hasWhere = ja_WebInfos.containsKey("SD_WherePart");

			if(hasWhere){
				wherePart = ja_WebInfos.getString("SD_WherePart");
				// A true result from the validator rejects the request with SYS_008.
				boolean r = ValidateSQL.validate(wherePart);
				if(r)
					throw new BusinessException(LanguageUtil.getSysMsg("SYS_008"));
			}


			// Any bill type other than WEB_LIST leaves outputStr as the empty string, which is
			// still logged and returned.
			if(pageType!=null && !pageType.trim().equals("")){
				if(pageType.trim().equals(IWebCommonConst.DD_BillType.WEB_LIST)){
					outputStr = iFascade.invokeBusinessImpl(head_vo,ja_WebInfos,head_ClassName);
				}
			}

			timelistener.timerEnded();//结束计时
			// Elapsed seconds are truncated to int before logging.
			CEtlogBO.saveOptLog(ja_WebInfos,outputStr, head_vo,(int)timelistener.getTotalUsedSecond());

			return outputStr;
		} catch (Exception ex) {

			error("异常",ex);


			//组成返回错误信息处理部分
			EtExceptionDTO dto = new EtExceptionDTO();
			EtExceptionHandlerFactory exFactroy = new EtExceptionHandlerFactory(ex,dto);
			EtExceptionHandler exHandler = exFactroy.getExhandler();
			// The factory picks a handler for the caught exception, and its result supplies the
			// error code.
			String errorcode = exHandler.handleException().getErrorCode();


			outputStr = "{";

			if(head_ClassName!=null && !head_ClassName.trim().equals("")){

				// Keeps the simple class name after the last dot, e.g. "a.b.OrderHead" gives the
				// key "OrderHead". With no dot, lastIndexOf is -1, so the whole name is used.
				outputStr += "\"" + head_ClassName.substring(head_ClassName.lastIndexOf(".")+1,head_ClassName.length()) + "\": {},";

			}
			if(body_ClassName!=null && !body_ClassName.trim().equals("")){

				outputStr += "\"" + body_ClassName.substring(body_ClassName.lastIndexOf(".")+1,body_ClassName.length()) + "\": {},";

			}

			StackTraceElement[] errs = ex.getStackTrace();
			String detail_err = "";

			// Frames are joined by their toString with no separator.
			for(int i=0;i<errs.length;i++){
				detail_err+=errs[i].toString();
			}

			outputStr += "\"DD_Server_RetTF\":\"false\"";

			String errorMsg = CommonConfig.getValue("common.errorMsg");
			// When common.errorMsg is "true", the message holds the error code and stack trace
			// inside a textarea. Otherwise only the code is written, JSON-quoted by
			// JSONUtils.quote.
			if(errorMsg!=null && "true".equals(errorMsg)){
				outputStr += ",\"DD_Server_RetMsg\":\"<textarea style='width: 500px;height:100px;'>" +
						"异常信息:"+errorcode+"\\r\\n"+detail_err+
						"</textarea>"+"\"";
			}else{
				outputStr += ",\"DD_Server_RetMsg\":" + net.sf.json.util.JSONUtils.quote(errorcode);
			}

			// The error form always reports TotalCount as "0".
			outputStr += ",\"TotalCount\":\"0\"";

			outputStr+="}";

			error("异常信息:"+errorcode,ex);

			return outputStr;
		}
	}
}
