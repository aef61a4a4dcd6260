/*
 * Mutable progress record for one upload, rendered by toJSon. processStartTime must be set before
 * toJSon, otherwise the running time counts from the epoch.
 */
package et.common.executor.fasade.upload;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 文件上传状态, 由 BeanControler 按客户端地址保存, FileUploadListener 更新进度
 */
public class FileUploadStatus {

	private String uploadAddr;
	private long uploadTotalSize = 0;
	private long readTotalSize = 0;
	private int currentUploadFileNum = 0;
	private long processStartTime = 0;
	private String baseDir;
	private String status = "";
	private boolean cancel = false;
	// 已保存的文件名(相对 baseDir)
	private List<String> uploadFileUrlList = new ArrayList<String>();

	public String getUploadAddr() {
		return uploadAddr;
	}

	public void setUploadAddr(String uploadAddr) {
		this.uploadAddr = uploadAddr;
	}

	public void setUploadTotalSize(long uploadTotalSize) {
		this.uploadTotalSize = uploadTotalSize;
	}

	public void setReadTotalSize(long readTotalSize) {
		this.readTotalSize = readTotalSize;
	}

	public void setCurrentUploadFileNum(int currentUploadFileNum) {
		this.currentUploadFileNum = currentUploadFileNum;
	}

	public void setProcessStartTime(long processStartTime) {
		this.processStartTime = processStartTime;
	}

	public String getBaseDir() {
		return baseDir;
	}

	public void setBaseDir(String baseDir) {
		this.baseDir = baseDir;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public boolean getCancel() {
		return cancel;
	}

	/**
	 * Returns the live list, so callers add saved file names to it directly.
	 */
	public List<String> getUploadFileUrlList() {
		return uploadFileUrlList;
	}

	/**
	 * 状态转成 JSON, 例如 {"status":"执行成功","uploadTotalSize":1024,...}
	 */
	public String toJSon() {
		JSONObject json = new JSONObject();
		// status can be set to null, so it is written as an empty string in that case.
		json.put("status", status == null ? "" : status);
		json.put("uploadTotalSize", uploadTotalSize);
		json.put("readTotalSize", readTotalSize);
		json.put("currentUploadFileNum", currentUploadFileNum);
		// Elapsed milliseconds, computed at the moment toJSon is called.
		json.put("processRunningTime", System.currentTimeMillis() - processStartTime);
		// json-lib turns the list into a JSON array of strings.
		json.put("uploadFileUrlList", uploadFileUrlList);
		return json.toString();
	}
}
