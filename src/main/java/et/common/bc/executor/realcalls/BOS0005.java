/*
 * Real-call executor that extends RealCallExecutor directly, so no client environment is set up.
 * Its hooks are empty and it passes the response message through unchanged.
 */
package et.common.bc.executor.realcalls;

import et.common.executor.RealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class BOS0005 extends RealCallExecutor
{
	private static final long serialVersionUID = 6346275122116824856L;

	public BOS0005(InterfaceDefVO defVO)
	{
		super(defVO);
	}

	@Override
	protected void beforeRun() throws Exception
	{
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
