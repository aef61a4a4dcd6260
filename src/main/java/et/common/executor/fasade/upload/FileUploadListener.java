/*
 * Commons FileUpload progress callback that copies bytes read, total length and current item
 * number into the request's FileUploadStatus looked up through BeanControler.
 */
package et.common.executor.fasade.upload;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.ProgressListener;

/**
 * 上传进度监听, 把已读字节数和当前文件序号写入该请求的上传状态
 */
public class FileUploadListener implements ProgressListener {

	private HttpServletRequest request;

	public FileUploadListener(HttpServletRequest request) {
		this.request = request;
	}

	public void update(long pBytesRead, long pContentLength, int pItems) {
		FileUploadStatus satusBean = BeanControler.getStatusBean(request);
		// Without a status bean there is nowhere to report, so the update is dropped.
		if (satusBean == null) {
			return;
		}
		satusBean.setReadTotalSize(pBytesRead);
		// FileUpload reports -1 when the length is unknown; the earlier total is then kept.
		if (pContentLength >= 0) {
			satusBean.setUploadTotalSize(pContentLength);
		}
		satusBean.setCurrentUploadFileNum(pItems);
		satusBean.setStatus("正在上传第" + pItems + "个文件");
	}
}
