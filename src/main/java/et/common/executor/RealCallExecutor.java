/*
 * Calls a remote SOAP operation through Apache Axis and wraps the answer in an XML reply. When the
 * definition's security flag is the string true, run first encrypts the first argument with
 * TripleDES. It then invokes the operation named by callmethod at callurl with the whole argument
 * array. retMsgAgent packs the result with code 0000, or 2998 when execute caught an exception,
 * into a map serialised by toXML.
 */
package et.common.executor;

import et.common.security.TripleDES;
import et.common.vo.itf.InterfaceDefVO;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;

/** 
 *  <p> 功能说明：实时调用的组件</p>
 *  线程安全性：               非线程安全 
 *
 */
public abstract class RealCallExecutor extends Executor
{
	
	public RealCallExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
		
	}
	
	/**
	 * 执行接口返回 XML字符串
	 */
	protected String ret;
	
	/**
	 * 执行
	 * @throws Exception
	 */
	@Override
	protected  final String run(Object [] os) throws Exception
	{
		
		try
		{
			
			if("true".equals(this.defVO.getSecurity()))
			{
				/*对内容进行加密*/
				os[0] = TripleDES.Encrypt((String)os[0]);
			
			}

			String url  = defVO.getCallurl();
			
			URL neturl = new URL(url);

				// 初始化Service
				Service service = new Service();
				// 创建call
				Call call = (Call) service.createCall();
				call.setTargetEndpointAddress(neturl); // 服务地址
				call.setSOAPActionURI(neturl.getPath());// SOAPAction
				call.setOperationName(defVO.getCallmethod());
				
				// 调用方法调用WebService 并获取返回值
				ret = String.valueOf(call.invoke(os));
				
				
		}
		catch (Exception e)
		{
			throw e;
		}
		return ret;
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
