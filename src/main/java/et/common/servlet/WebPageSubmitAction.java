/*
 * Single entry point for page submissions. It reads header JSON ("bhcs"), body JSON ("rts") and
 * page settings ("WebInfo_Collection") from the request, and converts the header and body into
 * SuperVO objects using class names taken from the settings. It checks any SQL where part, then
 * passes everything to the business facade. The page type decides the call: the list form with
 * body rows only, or the bill form with header and body. The facade's string result, or a
 * hand-built JSON error object, is written to the response, and successful calls are timed and
 * saved to the operation log.
 */
package et.common.servlet;

import et.common.ExManagement.EtExceptionDTO;
import et.common.ExManagement.EtExceptionHandler;
import et.common.ExManagement.EtExceptionHandlerFactory;
import et.common.bc.client.ClientEnvironment;
import et.common.bc.pub.CEtlogBO;
import et.common.config.CommonConfig;
import et.common.datetime.CExcuteTimerUtil;
import et.common.facade.CCommonFascadeImpl;
import et.common.facade.ICCommonFascade;
import et.common.facade.util.IWebCommonConst;
import et.common.language.LanguageUtil;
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

public class WebPageSubmitAction extends BaseServlet {

	private static final long serialVersionUID = -6652396145061307008L;

	/**
	 * 界面提交的各项数据 信息
	 */
	@Override
	public void performTask(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {

		// 参数列表 ---------- BEGIN ----------------------------------------
		// ---数据交换区---
		String cHeadStream = null;// 主表信息 vo流
		String cBodyStream = null;// 子表信息 vo流

		String webInfoStream = null; // 界面信息流

		JSONObject cHeadJson = null; // 主表信息
		JSONArray cBodyJsons = null;// 子表信息
		JSONObject ja_WebInfos = null;// 界面JSON流

		// ---WebInfos内容---
		String body_ClassName = null;// 子表类名
		String head_ClassName = null;// 主表类名
		SuperVO[] body_vos = null;
		SuperVO head_vo = null;
		String tmpStr = null;
		String pageType = null;
		String wherePart = null; // 查询的条件
		ICCommonFascade iFascade = new CCommonFascadeImpl();
		String outputStr = "";
		// 参数列表 ---------- END -------------------------------------------

		response.setContentType("text/xml;charset=GBK");
		PrintWriter out = response.getWriter();

		// 用于计时，为了保存业务日志
		CExcuteTimerUtil timelistener = new CExcuteTimerUtil();
		try {
			ClientEnvironment env = ClientEnvironment.getInstance(request);
			// Requests without a logged-in system account are rejected before any parameter is
			// read.
			if (env.getCurrSysAccount() == null) {
				throw new BusinessException(LanguageUtil.getSysMsg("LOGIN_002"));
			}
			
			// 主表和子表信息分别以bhcs和rts作为KEY传递，均为JSON字符串
			cHeadStream = request.getParameter("bhcs");// 取主表信息
			cBodyStream = request.getParameter("rts");// 取子表信息
			// ---获取界面参数---
			webInfoStream = request.getParameter("WebInfo_Collection");

			// At least one of the three streams must be present. A missing page-settings stream
			// still fails a few lines below, when its keys are read.
			if (cHeadStream == null && cBodyStream == null && webInfoStream == null) {
				throw new BusinessException(LanguageUtil.getSysMsg("SYS_006"));
			}

			// 将流文件转为JSONArray
			cHeadJson = JSONUtility.getJsonFromURLString(cHeadStream);
			cBodyJsons = JSONUtility.getJsonsFromURLString(cBodyStream);
			ja_WebInfos = JSONUtility.getJsonFromURLString(webInfoStream);
			
			String boClassName = ja_WebInfos.getString("Server_Bo_Name");
			String methodName = ja_WebInfos.getString("Server_Bo_MethodName");
			
			info("用户："+env.getCurrUser().getUser_name()+" BO类："+boClassName+" 方法："+methodName+",开始进入执行！！");

			// 取主子表的类名
			body_ClassName = JSONUtility.getString(ja_WebInfos, "BodyClassName");
			head_ClassName = JSONUtility.getString(ja_WebInfos, "HeadClassName");

			// 将JSONArray流文件转为SuperVO数组
			body_vos = JSONUtility.getArrayFromJSONArray(cBodyJsons, body_ClassName);
			head_vo = JSONUtility.getBeanFromJSONObject(cHeadJson, head_ClassName);
			/**
			 * 分页参数
			 */
			tmpStr = request.getParameter("start");
			// Paging values are copied into the settings object, blank when absent, so the facade
			// reads them from one place.
			ja_WebInfos.put("start", tmpStr == null ? "" : tmpStr.trim());
			tmpStr = request.getParameter("limit");
			ja_WebInfos.put("limit", tmpStr == null ? "" : tmpStr.trim());
			/**
			 * 取各种UI的类型
			 */
			pageType = ja_WebInfos.getString("DD_BillType");
			timelistener.timerBegin();//时间起始
			// 根据传送过来的sql语句的条件部分进行sql注入校验
			boolean hasWhere = ja_WebInfos.containsKey("SD_WherePart");
			// ValidateSQL.validate returning true means the where part is refused.
			if(hasWhere){
				wherePart = ja_WebInfos.getString("SD_WherePart");
				boolean r = ValidateSQL.validate(wherePart);
				if(r){
					throw new BusinessException(LanguageUtil.getSysMsg("SYS_008"));
				}
			}
			// A blank or unknown page type calls nothing and leaves outputStr as the empty string.
			if (pageType != null && !pageType.trim().equals("")) {

				if (pageType.trim().equals(IWebCommonConst.DD_BillType.PAGE_LIST)) {// 列表

					outputStr = iFascade.invokeBusinessImpl(body_vos, ja_WebInfos, body_ClassName);

				} else if (pageType.trim().equals(IWebCommonConst.DD_BillType.PAGE_BILL)) {// 单据

					outputStr = iFascade.invokeBusinessImpl(head_vo, body_vos, ja_WebInfos,
							head_ClassName, body_ClassName);

				}
			}
			timelistener.timerEnded();//时间截至
			// Printing timelistener shows the time measured between timerBegin and timerEnded.
			info("用户："+env.getCurrUser().getUser_name()+" BO类："+boClassName+" 方法："+methodName+",执行耗时："+timelistener);
			// 保存操作日志
			CEtlogBO.saveOptLog(ja_WebInfos, outputStr, head_vo, (int) timelistener.getTotalUsedSecond());

		} catch (Exception ex) {
			// The handler turns the exception into the error code that goes back to the client.
			EtExceptionDTO dto = new EtExceptionDTO();
			EtExceptionHandler exHandler = new EtExceptionHandlerFactory(ex, dto).getExhandler();
			String errorcode = exHandler.handleException().getErrorCode();
			outputStr = "{";
			// 将字符流初始化为JSONObject，响应到客户端
			if(head_ClassName!=null && !head_ClassName.trim().equals("")){
				//如果主表有值的情况下，取类名将其前台值送回去
				outputStr+="\""+head_ClassName.substring(head_ClassName.lastIndexOf(".")+1,head_ClassName.length())+"\": {},";
			}
			
			if(body_ClassName!=null && !body_ClassName.trim().equals("")){
				//如果子表有值的情况下，取类名将其前台值送回去
				outputStr+="\""+body_ClassName.substring(body_ClassName.lastIndexOf(".")+1,body_ClassName.length())+"\": {},";
			}
			// Stack frames are joined with no separator, for the detailed message below.
			StackTraceElement[] errs = ex.getStackTrace();
			String detail_err = "";
			for(int i=0;i<errs.length;i++){
				//取异常详细信息
				detail_err = detail_err+errs[i].toString();
			}
			// This entry always follows the class-name entries, so their trailing commas are
			// always valid JSON.
			outputStr += "\"DD_Server_RetTF\":\"false\"";
			String errorMsg = CommonConfig.getValue("common.errorMsg");
			// Only when "common.errorMsg" is exactly "true" does the reply carry the error code
			// and stack trace inside a textarea. Otherwise it holds just the quoted error code.
			if(errorMsg!=null && "true".equals(errorMsg)){
				outputStr +=	",\"DD_Server_RetMsg\":\"<textarea style='width: 500px;height:100px;'>异常信息:"+errorcode+"\\r\\n"+detail_err+"</textarea>"+"\"";
			}else{
				outputStr += ",\"DD_Server_RetMsg\":"+net.sf.json.util.JSONUtils.quote(errorcode);
			}
			outputStr+=",\"TotalCount\":\"0\"";
			outputStr+="}";
			// 记录异常日志
			this.error("异常信息:" + errorcode, ex);
		}

		// 响应到客户端----
		out.println(outputStr);
		// Both the success output and the error JSON go out through this single write.
		out.flush();
		out.close();
	}
	
}
