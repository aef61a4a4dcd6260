/*
 * Real-call executor that keeps all of ARealCallExecutor's behavior, including client-environment
 * setup before each run.
 */
package et.common.bc.executor.realcalls;

import et.common.bc.executor.ARealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class CAS0001 extends ARealCallExecutor
{
	private static final long serialVersionUID = -3941610944624850928L;

	public CAS0001(InterfaceDefVO defVO)
	{
		super(defVO);
	}
	
}
