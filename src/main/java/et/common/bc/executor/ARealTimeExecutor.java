/*
 * Base for real-time executors: before each run it sets up the client environment, and it wraps
 * every reply in an XML envelope carrying a response code.
 */
package et.common.bc.executor;

import et.common.bc.client.VirtualClientForExcutor;
import et.common.executor.RealTimeExecutor;
import et.common.vo.itf.InterfaceDefVO;

import java.util.HashMap;
import java.util.Map;

/**
 * @see RealTimeExecutor
 */
public abstract class ARealTimeExecutor extends RealTimeExecutor
{

	private static final long serialVersionUID = 1L;

	public ARealTimeExecutor(InterfaceDefVO defVO)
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
		String rspCode = "";
		String rspDesc = "";
		
		// On success the original text is kept with code 0000. On failure the exception message
		// replaces it with code 2998. The three values go into a HashMap and are serialized
		// through the inherited xs under the root InterBOSS, so element order follows HashMap
		// iteration.
		if(exception==null)
		{
			rspCode="0000";
			rspDesc="运行成功";
		}
		else
		{
			rspCode="2998";
			rspDesc="接口运行失败";
			
			original = exception.getMessage();
		}
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("SvcCont", original);
		map.put("RspCode", rspCode);
		map.put("RspDesc", rspDesc);
		xs.alias("InterBOSS", Map.class);

		String ret = toXML(map);
		
		return ret;
	}

}
