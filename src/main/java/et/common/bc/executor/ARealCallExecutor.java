/*
 * Base for real-call executors: before each run it sets up the client environment through
 * VirtualClientForExcutor, it does nothing after, and it returns the response message unchanged.
 */
package et.common.bc.executor;

import et.common.bc.client.VirtualClientForExcutor;
import et.common.executor.RealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

/**
 * @see RealCallExecutor
 */
public abstract class ARealCallExecutor extends RealCallExecutor
{
	private static final long serialVersionUID = 1L;
	
	public ARealCallExecutor(InterfaceDefVO defVO)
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

	@Override
	protected String retMsgAgent(String original, Exception exception)
	{
		//Dummy
		return original;
	}

}
