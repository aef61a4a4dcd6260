/*
 * Keeps one upload progress record per client address in a shared static map: initStatusBean
 * creates and stores it from the request, getStatusBean looks it up, and removeUploadStatus drops
 * it. All three methods lock on the class, so calls through them never run at once.
 */
package et.common.executor.fasade.upload;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

public class BeanControler {
	public static HashMap<String, FileUploadStatus> statusMap = new HashMap<String, FileUploadStatus>();

	private BeanControler() {
	}

	public static synchronized void initStatusBean(HttpServletRequest request) {
		
		FileUploadStatus satusBean = new FileUploadStatus();
		satusBean.setStatus("正在准备处理");
		// getContentLength returns -1 when the request length is unknown, so the total can be
		// negative.
		satusBean.setUploadTotalSize(request.getContentLength());  //将文件上传长度存入 总长度
		satusBean.setProcessStartTime(System.currentTimeMillis());  //起始时间
		satusBean.setUploadAddr(request.getRemoteAddr());

		// Keyed by remote address, so a second upload from the same address replaces the first
		// record.
		statusMap.put(satusBean.getUploadAddr(), satusBean);

	}

	public static synchronized FileUploadStatus getStatusBean(HttpServletRequest request) {
		return (FileUploadStatus) statusMap.get(request.getRemoteAddr());
	}

	public static synchronized void removeUploadStatus(HttpServletRequest request) {
		if (statusMap.containsKey(request.getRemoteAddr()))
			statusMap.remove(request.getRemoteAddr());
	}
}
