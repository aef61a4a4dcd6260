/*
 * Handles a multipart upload in one request: it takes the interface code from the `facecode`
 * parameter rather than from the session, writes the file through the parent's
 * `processFileUpload`, runs the handler and writes `{status:'…',retmsg:'…'}` back to the client. A
 * request that is not multipart gets no body at all. Failed uploads are cleared with
 * `deleteUploadedFile`, and each outcome's message is recorded through `uploadStatusHandle`.
 */
package et.common.executor.fasade;

import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.file.FileUtility;
import et.common.language.LanguageUtil;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class ExtUploadExecutorServlet extends UploadExecutorServlet {

	private static final long serialVersionUID = -4082291092868951392L;
	
	/*
	 * 上传处理步骤:
	 * 1、取得上传接口参数
	 * 2、获取上传文件
	 * 3、根据配置写上传路径,取得上传文件处理器
	 * 4、文件上传
	 * 5、调用处理类
	 * 	业务处理应该写成同步方式
	 * 	如果涉及文件处理,则应该在处理类内部另开线程,异步处理文件,并及时返回
	 * 6、根据结果做后继处理(直接返回处理结果/删除上传文件)
	 * 
	 * 处理结果以 {status:'',retmsg:''} 的形式写回客户端
	 */
	public void performTask(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		// The content type is set before `getWriter` so the writer uses GBK. The request encoding
		// is set before any parameter is read, or it would have no effect.
		response.setContentType("text/html;charset=GBK");
		request.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);
		if(isMultipart){
			Executor executor  = null;
			try {
				//获取上传接口
				debug("--------------------获得上传接口------------------");
				String facecode = request.getParameter("facecode");
				if (facecode == null || facecode.trim().length() == 0) {
					throw new BusinessException(
							LanguageUtil.getSysMsg("FILE_011")); 
				}
				// The executor is resolved for each request here; nothing is taken from or stored
				// in the session.
				executor = ExecutorFactory.getExecutor(InterfaceDefVO.UPLOADS, facecode);
				
				File successpath =new File(executor.getDefVO().getUploadpath()+ "/SuccessData" );
				if(!successpath.exists()){
					successpath.mkdirs();
				}
				File errorpath =new File(executor.getDefVO().getUploadpath()+ "/ErrData" );
				if(!errorpath.exists()){
					errorpath.mkdirs();
				}
				//上传文件
				debug("--------------------开始上传文件------------------");
				File uploadedFile;
				try {
					uploadedFile = processFileUpload(request, response, executor);
				} catch (Exception e) {
					e.printStackTrace(); 
					String errMsg=e.getMessage();
					// For example, "the request was rejected because its size (…) exceeds the
					// configured maximum (…)" is rewritten with the two Chinese phrases; other
					// messages pass through unchanged.
					if(e instanceof FileUploadBase.SizeLimitExceededException)
					{
						errMsg=errMsg.replaceAll("the request was rejected because its size","非法操作,由于文件大小");
						errMsg=errMsg.replaceAll("exceeds the configured maximum","超出允许的最大值");
					} 
					// Files already written by this request are removed before the error is
					// reported.
					deleteUploadedFile(request);
					throw new BusinessException(LanguageUtil.getSysMsg("FILE_012", errMsg));
				}
				
				// When no file part was written, the method returns without writing a response.
				if(uploadedFile==null||!uploadedFile.exists()){
					return;
				}
				
				//同步调用
				String extraparas = request.getParameter("extraparas");
				executor.getDefVO().setForwardURL(extraparas);
				
				debug("--------------------开始调用上传接口------------------");
				String ret=executor.execute(new Object[]{uploadedFile});
				String staut="false";
				debug("--上传接口返回值："+ret);
				// The success marker "执行成功" is four characters long, so `substring(4)` turns
				// "执行成功导入10条" into "导入10条" before it is sent.
				if(ret.startsWith("执行成功")){
					ret=ret.substring(4);
    				staut="true";
				}else{
					// On failure the file is copied to ErrData and the original is deleted, so it
					// stays in the upload path only after success.
					FileUtility.copyFileToDirectory(uploadedFile, errorpath);
					FileUtility.forceDelete(uploadedFile);
				}
				uploadStatusHandle(request, ret);
			    // The message is escaped because it is placed inside single quotes in the reply.
			    ret="{status:'"+staut+"',retmsg:'"+escapeJs(ret)+"'}";//返回状态
			    out.println(ret);
			    out.flush();
			    out.close();
			} catch (Exception e) {
				e.printStackTrace();
				uploadStatusHandle(request, e.getMessage());
				String staut="false";
				// A null exception message makes `escapeJs` return null, and the concatenation
				// then sends `retmsg:'null'`.
				String ret="{status:'"+staut+"',retmsg:'"+escapeJs(e.getMessage())+"'}" ;//返回状态
			    out.println(ret);
			    out.flush();
			    out.close();
			}
		}
	} 
	
	/**
	 * 转义单引号字符串中的特殊字符,防止消息内容破坏返回的脚本或页面
	 */
	private static String escapeJs(String value) {
		// Null comes back as null rather than as an empty string.
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '\r': sb.append("\\r"); break;
			case '\n': sb.append("\\n"); break;
			// Angle brackets become unicode escapes, so a message containing "</script>" cannot
			// close a script block in the page that receives the reply.
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
