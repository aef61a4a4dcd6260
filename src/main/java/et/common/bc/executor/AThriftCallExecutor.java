/*
 * Base for Thrift-call executors: before each run it initializes the client environment through
 * VirtualClientForExcutor, and it does nothing after the run.
 */
package et.common.bc.executor;

import et.common.bc.client.VirtualClientForExcutor;
import et.common.executor.ThriftCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

/**
 * @see ThriftCallExecutor
 */
public abstract class AThriftCallExecutor extends ThriftCallExecutor
{
	private static final long serialVersionUID = -8672866829183854201L;

	public AThriftCallExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
	}
	
	@Override
	protected void beforeRun() throws Exception
	{
		VirtualClientForExcutor.initClientEnvironment();
	}

	@Override
	protected void afterRun() throws Exception
	{
		
	}
}
