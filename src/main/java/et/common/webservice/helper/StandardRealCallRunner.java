/*
 * Sends content through an Executor looked up by the REALCALLS interface type and the from name,
 * passes the to value along with it, and returns the executor's reply string.
 */
package et.common.webservice.helper;

import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.vo.itf.InterfaceDefVO;
import et.common.webservice.interfaces.IExecutorRunner;

public class StandardRealCallRunner implements IExecutorRunner {

	String from;

	String to;

	public StandardRealCallRunner(String from, String to) {
		this.from = from;
		this.to = to;
	}

	@Override
	public String run(String content) {
		Executor executor = ExecutorFactory.getExecutor(InterfaceDefVO.REALCALLS, from);
		String retMsg = executor.execute(new Object[] { content, to });
		return retMsg;
	}
}
