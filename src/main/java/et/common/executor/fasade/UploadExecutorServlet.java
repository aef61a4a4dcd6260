/*
 * Handles uploads in two steps. The static `getExecutor` resolves the interface from `facecode`,
 * sets its forward URL and parks it in the session. A later multipart request to `performTask`
 * takes it out, writes the file with `processFileUpload`, runs the handler, moves a failed file to
 * ErrData and forwards back with the upload status as JSON. Progress and the list of written files
 * live in a `FileUploadStatus` bean kept by `BeanControler`, which `deleteUploadedFile` and
 * `uploadStatusHandle` share.
 */
package et.common.executor.fasade;

import et.common.bc.client.ClientEnvironment;
import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.executor.fasade.upload.BeanControler;
import et.common.executor.fasade.upload.FileUploadListener;
import et.common.executor.fasade.upload.FileUploadStatus;
import et.common.file.FileUtility;
import et.common.servlet.BaseServlet;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;
import et.common.web.ParamInit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * UploadExecutorServlet.java,文件上传接口处理服务
 */
public class UploadExecutorServlet extends BaseServlet {
	
	private static final long serialVersionUID = -1116629634221943481L;

	public static Executor getExecutor(HttpServletRequest request) throws BusinessException{
		String facecode=ParamInit.getString(request, "facecode");
		if (facecode == null || facecode.trim().length() == 0) {
			throw new BusinessException(
					"上传接口编码为空");
		}
		// 获得处理器
		Executor executor = ExecutorFactory.getExecutor(
				InterfaceDefVO.UPLOADS, facecode);
		if (executor == null) {
			throw new BusinessException("接口不存在或者未启用!");
		}
		// For servlet path "/upload" and code `abc`, this gives "/upload?facecode=abc". It already
		// has a "?", because `performTask` appends "&uploadStatus=…".
		executor.getDefVO().setForwardURL(request.getServletPath()+"?facecode="+facecode);
		//把这个处理器保存到Session  
		HttpSession session=request.getSession();
		// The session has one "executor" slot, so a second prepare before an upload overwrites the
		// first.
		session.setAttribute("executor", executor);
		return executor;

	}

	/*
	 * 上传处理步骤:
	 * 1、从Session取得上传文件处理器
	 * 2、根据配置准备上传路径
	 * 3、文件上传
	 * 4、调用处理类
	 * 	业务处理应该写成同步方式
	 * 	如果涉及文件处理,则应该在处理类内部另开线程,异步处理文件,并及时返回
	 * 5、根据结果做后继处理(失败时把上传文件移到错误目录),最后转发到接口的返回地址
	 */
	public void performTask(HttpServletRequest request,
			HttpServletResponse response) throws IOException, ServletException {
		boolean isMultipart = ServletFileUpload.isMultipartContent(request);
		if(isMultipart){
			debug("--------------------获得上传接口------------------");
			Executor executor  = (Executor) request.getSession().getAttribute("executor");
			// The executor is removed at once, so one prepare call serves exactly one upload.
			request.getSession().removeAttribute("executor");
			if (executor == null) {
				response.sendError(HttpServletResponse.SC_BAD_REQUEST, "上传接口不存在或会话已失效");
				return;
			}
			
			File successpath =new File(executor.getDefVO().getUploadpath()+ "/SuccessData" );
			if(!successpath.exists()){
				successpath.mkdirs();
			}
			File errorpath =new File(executor.getDefVO().getUploadpath()+ "/ErrData" );
			if(!errorpath.exists()){
				errorpath.mkdirs();
			}
			try {
				//上传文件
				debug("--------------------开始上传文件------------------"); 
				File uploadedFile;
				try {
					uploadedFile = processFileUpload(request, response, executor);
				} catch (Exception e) {
					String errMsg=e.getMessage();
					if(e instanceof FileUploadBase.SizeLimitExceededException)
					{
						errMsg=errMsg.replaceAll("the request was rejected because its size","非法操作,由于文件大小");
						errMsg=errMsg.replaceAll("exceeds the configured maximum","超出允许的最大值");
					}
					deleteUploadedFile(request);
					throw new BusinessException("上传文件出错,"+errMsg);
				}
				
				// This early return still runs the finally block, so the client is forwarded even
				// when no file was written.
				if(uploadedFile==null||!uploadedFile.exists()){
					return;
				}
				
				//同步调用
				debug("--------------------开始调用上传接口------------------");
				String ret=executor.execute(new Object[]{uploadedFile});
				debug("--上传接口返回值："+ret);
				// Any result without the success prefix sends the file to ErrData and deletes the
				// copy in the upload path.
				if(!ret.startsWith("执行成功")){
					FileUtility.copyFileToDirectory(uploadedFile, errorpath);
					FileUtility.forceDelete(uploadedFile); 
				}
				uploadStatusHandle(request, ret);
			} catch (Exception e) {
				// Handler and upload exceptions are not rethrown; their message becomes the status
				// shown to the client.
				uploadStatusHandle(request, e.getMessage());
			} finally{
				FileUploadStatus satusBean = BeanControler.getStatusBean(request);
			    request.setCharacterEncoding("UTF-8");
			    // The forward runs on success, on failure and on an early return, and carries the
			    // status bean as JSON in the query string.
			    forward(request, response, executor.getDefVO().getForwardURL()+"&uploadStatus="+satusBean.toJSon());
			}
		}
		
	} 
	
	/**
	 * 上传文件
	 */
	protected File processFileUpload(HttpServletRequest request,
			HttpServletResponse response,Executor executor) throws Exception {

		// This holds the last file written, or null when the request had no non-empty file part.
		File uploadedFile = null;
		InterfaceDefVO defvo =executor.getDefVO();
		
		// Spool files of all interfaces share one temp folder under the default upload path.
		File temp_dir = new File(
				InterfaceDefVO.DEFAULT_UPLOAD_PATH + "/temp");
		if (!temp_dir.exists()) {
			temp_dir.mkdirs();
		}
		String rootpath=defvo.getUploadpath();
		ClientEnvironment env = ClientEnvironment.getInstance(request);
		String usercode = env.getCurrUser().getUser_code();
		String sessionid = request.getSession().getId();
		// A configured 2048 becomes 2,097,152 bytes. It caps both each file and the whole request,
		// so form fields and multipart overhead count against the same limit.
		int maxsize = defvo.getMaxsize()*1024;
		DiskFileItemFactory factory = new DiskFileItemFactory();
		// Items up to 10 MB stay in memory; larger ones are spooled to `temp_dir`.
		factory.setSizeThreshold(10 * 1024 * 1024); // 超过10兆写硬盘
		factory.setRepository(temp_dir);
		ServletFileUpload upload = new ServletFileUpload(factory);
		upload.setFileSizeMax(maxsize);
		upload.setSizeMax(maxsize);
		FileUploadListener fileUploadListener = new FileUploadListener(request);
		upload.setProgressListener(fileUploadListener);
		// The status bean is reset before parsing and given the base directory that
		// `deleteUploadedFile` later joins with the stored names.
		BeanControler.initStatusBean(request);
		BeanControler.getStatusBean(request).setBaseDir(rootpath);
		List items = upload.parseRequest(request);
		for (int i = 0; i < items.size(); i++) {
			FileItem item = (FileItem) items.get(i);
			// The cancel flag is checked before each item. On cancel, files already written are
			// deleted, but `uploadedFile` may still name one of them, and the caller's `exists`
			// check then stops processing.
			if (BeanControler.getStatusBean(request).getCancel()) {
				deleteUploadedFile(request);
				break;
			}
			// Form fields and file inputs left empty are skipped.
			if (!item.isFormField() && item.getName().length() > 0) {
				String fileName = takeOutFileName(item.getName());
				//检测文件类型
				if(defvo.getFiletype()!=null&&defvo.getFiletype().trim().length()>0){
					// With "xls;csv", only those exact strings match the result of `getExtension`,
					// and `contains` compares case-sensitively, so "XLS" is rejected.
					String[] exts = defvo.getFiletype().split(";");
					ArrayList<String> list = new ArrayList<String>();
					for(int x=0;x<exts.length;x++){
						list.add(exts[x]);
					}
					String thisExt = FileUtility.getExtension(fileName);
					if (!list.contains(thisExt)) {
						// The caller catches this and deletes the files already written by this
						// request.
						throw new BusinessException("文件类型"+thisExt+"错误,应为"+defvo.getFiletype());
					}
				}
					
				File rootpathFile=new File(rootpath);
				if(!rootpathFile.exists()){
					rootpathFile.mkdirs();
				}
				// 文件名加上用户编码和会话号,避免重名
				fileName = FileUtility.removeExtension(fileName) + "_" + usercode
						+ "_" + sessionid + "."
						+ FileUtility.getExtension(fileName);
				uploadedFile = new File(rootpath + File.separator + fileName);
				
				// The session id is masked before the name is logged.
				debug("filename=" + fileName.replace(sessionid, "***")
						+ "-----------------------------");
				debug("upload_dir=" + rootpath
						+ "---------------------------");
				
				item.write(uploadedFile);
				FileUploadStatus satusBean = BeanControler.getStatusBean(request);
				// Only the name relative to the base directory is recorded; `deleteUploadedFile`
				// rebuilds the full path from it.
				satusBean.getUploadFileUrlList().add(fileName);
			}
		}
		return uploadedFile;
	}

	protected String takeOutFileName(String filePath) {
		// Extracting the file name
		// since different browsers handles it differently
		int pos = Math.max(filePath.lastIndexOf('/'), filePath.lastIndexOf('\\'));
		if (pos >= 0)
			return filePath.substring(pos + 1);
		else
			return filePath;
	}
	
	/**
	 * 删除已经上传的文件
	 * @param request 当前请求,从中取得上传状态
	 */
	protected void deleteUploadedFile(HttpServletRequest request){
		FileUploadStatus satusBean = BeanControler.getStatusBean(request);
		for (int i = 0; i < satusBean.getUploadFileUrlList().size(); i++) {
			File uploadedFile = new File(satusBean.getBaseDir()
					+ File.separator + (String) satusBean.getUploadFileUrlList().get(i));
			// The result of `delete` is ignored, so a file that cannot be removed is simply passed
			// over.
			uploadedFile.delete();
		}
		// The list is cleared so a later call does not try the same files again.
		satusBean.getUploadFileUrlList().clear();
		satusBean.setStatus("删除已上传的文件");
	}
	
	/**
	 * 处理上传后的调用服务返回的信息
	 * @param request
	 * @param status
	 */
	protected void uploadStatusHandle(HttpServletRequest request, String status) {
		// Before the upload starts, for example when the interface code is blank, there is no
		// status bean yet.
		FileUploadStatus satusBean = BeanControler.getStatusBean(request);
		// 未到上传(如接口编码为空)时本地址还没有上传状态
		if (satusBean != null)
			satusBean.setStatus(status);
	}
	
	
	
}
