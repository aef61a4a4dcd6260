/*
 * Upload handler used by the servlet tests. run returns the stored file's name and its UTF-8 text
 * joined by =, and the before and after hooks do nothing.
 */
package et.common.executor.fasade;

import et.common.executor.UploadExecutor;
import et.common.vo.itf.InterfaceDefVO;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 测试用上传接口处理器: 返回收到的文件名和内容
 */
public class EchoUploadExecutor extends UploadExecutor {

	public EchoUploadExecutor(InterfaceDefVO defVO) {
		super(defVO);
	}

	/**
	 * The name is that of the file as stored, so callers can see how the servlet renamed it.
	 */
	protected String run(File upfile) throws Exception {
		return upfile.getName() + "=" + new String(Files.readAllBytes(upfile.toPath()), StandardCharsets.UTF_8);
	}

	protected void beforeRun() {
	}

	protected void afterRun() {
	}
}
