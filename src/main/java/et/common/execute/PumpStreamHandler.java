/*
 * Ant's PumpStreamHandler, also typed as this package's ExecuteStreamHandler so it can be passed
 * to this package's Execute.
 */
package et.common.execute;

import java.io.OutputStream;

/**
 * 把子进程的标准输出和错误输出分别转到两个流, 基于 Ant 的 PumpStreamHandler
 */
public class PumpStreamHandler extends org.apache.tools.ant.taskdefs.PumpStreamHandler implements ExecuteStreamHandler {

	public PumpStreamHandler(OutputStream out, OutputStream err) {
		super(out, err);
	}
}
