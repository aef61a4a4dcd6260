/*
 * Base for executors that take one argument, which is decrypted with TripleDES first when the
 * definition's security flag is the string true. retMsgAgent returns an XML map built with toXML.
 * It holds the run result as SvcCont, with RspCode 0000, or 2998 with a failure text when execute
 * caught an exception.
 */
package et.common.executor;

import et.common.security.TripleDES;
import et.common.vo.itf.InterfaceDefVO;

import java.util.HashMap;
import java.util.Map;

/** 
 *  <p> 功能说明：实时运行的组件</p>
 *  线程安全性：               非线程安全 
 *
 */
public abstract class RealTimeExecutor extends Executor
{

	
	
	public RealTimeExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
		
	}
	
	/**
	 * 执行
	 * @throws Exception
	 */
	protected abstract String run(Object o) throws Exception;
	
	/**
	 * 执行
	 * @throws Exception
	 */
	@Override
	protected  final String run(Object [] os) throws Exception
	{
		
		Object o = os[0];
		
		if("true".equals(this.defVO.getSecurity()))
		{
			/*对json内容进行解密*/
			o = TripleDES.Decrypt(o.toString());
		}
		return  run(o);
	}

	
	
	
	@Override
	protected String retMsgAgent(String original, Exception e)
	{
		String rspCode = "";
		String rspDesc = "";
		
		if(e == null)
		{
			rspCode = "0000";
			rspDesc = "运行成功";
		}
		else
		{
			rspCode = "2998";
			rspDesc = "接口运行失败";
			
		}
		HashMap map = new HashMap();
		map.put("SvcCont", original);
		map.put("RspCode", rspCode);
		map.put("RspDesc", rspDesc);
		
		
		xs.alias("InterBOSS", Map.class);
		
		
		String ret = toXML(map);
		 
		return ret;
	}
}
