/*
 * Base for Thrift-receiver executors: it keeps the parent's setup and also initializes the client
 * environment before each run.
 */
package et.common.bc.executor;

import et.common.bc.client.VirtualClientForExcutor;
import et.common.executor.ThriftReceiverExecutor;
import et.common.vo.itf.InterfaceDefVO;

/**
 * @see ThriftReceiverExecutor
 */
public abstract class AThriftReceiverExecutor extends ThriftReceiverExecutor
{
	private static final long serialVersionUID = -5590283312911801468L;

	public AThriftReceiverExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
	}
	
	@Override
	protected void beforeRun() throws Exception
	{
		// The parent's setup runs first, before the client environment is initialized.
		super.beforeRun();
		VirtualClientForExcutor.initClientEnvironment();
	}

	@Override
	protected void afterRun() throws Exception
	{
	}	
}
