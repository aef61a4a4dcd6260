/*
 * Concrete real-call executor with empty setup and teardown hooks. Unlike ARealCallExecutor, it
 * does not initialize the client environment, and it returns the response message unchanged.
 */
package et.common.bc.executor;

import et.common.executor.RealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class CommonRealCallExecutor extends RealCallExecutor
{

	private static final long serialVersionUID = -621779131139726966L;

	public CommonRealCallExecutor(InterfaceDefVO defVO)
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
