/*
 * Real-call executor whose empty hooks replace ARealCallExecutor's, so no client environment is
 * set up before a run; responses still pass through unchanged.
 */
package et.common.bc.executor.realcalls;

import et.common.bc.executor.ARealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class LMS0001 extends ARealCallExecutor
{
	private static final long serialVersionUID = -6534450094500845880L;

	public LMS0001(InterfaceDefVO defVO)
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
