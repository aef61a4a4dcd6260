/*
 * Real-call executor whose empty hooks replace ARealCallExecutor's, so no client environment is
 * set up before a run; responses still pass through unchanged.
 */
package et.common.bc.executor.realcalls;

import et.common.bc.executor.ARealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class MCS0001 extends ARealCallExecutor
{
	private static final long serialVersionUID = 6469653650075803779L;

	public MCS0001(InterfaceDefVO defVO)
	{
		super(defVO);
	}

	@Override
	protected void afterRun() throws Exception
	{
	
	}

	@Override
	protected void beforeRun() throws Exception
	{
	
	}


}
