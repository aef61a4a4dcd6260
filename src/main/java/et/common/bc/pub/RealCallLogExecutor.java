/*
 * Subclass of RealCallExecutor whose beforeRun and afterRun hooks do nothing and whose retMsgAgent
 * returns the message unchanged, ignoring the exception.
 */
package et.common.bc.pub;

import et.common.executor.RealCallExecutor;
import et.common.vo.itf.InterfaceDefVO;

public class RealCallLogExecutor extends RealCallExecutor
{
	public RealCallLogExecutor(InterfaceDefVO def_vo) {
		super(def_vo);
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
	protected String retMsgAgent(String msg, Exception exp) 
	{
		return msg;
	}

}
