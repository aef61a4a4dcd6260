/*
 * Web-service entry for real-time interfaces: it logs each request, resolves the executor by
 * interface code and returns its string result. On any exception it returns an XML error message
 * instead of throwing.
 */
package et.common.executor.fasade;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;

import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.executor.util.Executorlog;
import et.common.property.PojoMapConverter;
import et.common.vo.itf.InterfaceDefVO;

import java.util.HashMap;
import java.util.Map;

public class RealTimerWebService {
	
	/**
	 * 实时接口服务方法
	 * 获得报文
	 * 创建接口
	 * 执行接口
	 * 返回接口结果
	 * @param xml 报文
	 * @param facecode 接口编码
	 * @return 接口结果,出错时返回错误报文
	 */
	public String service (String xml, String facecode) {
		try {
			this.getLog().info("请求报文:"+xml + ";接口编码："+facecode);
			Executor executor = ExecutorFactory.getExecutor(InterfaceDefVO.REALTIMES, facecode);
			// A missing or disabled interface gets plain text, not the XML error form.
			if (executor == null) {
				return "接口不存在或者未启用!";
			}
		    // The handler receives the raw message and the code, and its result is cast to String.
		    String ret = (String) executor.execute(new Object[]{xml,facecode});
			return ret;
		} catch (Exception e) {
			e.printStackTrace();
			//返回给调用者如下报文
			Map<String,String> map = new HashMap<String,String>();
			map.put("SvcCont", "");
			map.put("RspCode", "2998");
			map.put("RspDesc", "《"+facecode+"》实时接口运行出错");
			// The map is serialized with `PojoMapConverter` under the root alias `InterBOSS`,
			// carrying response code 2998.
			XStream xs = new XStream(new DomDriver());
			xs.registerConverter(new PojoMapConverter());
			xs.alias("InterBOSS", Map.class);
			String xmlContent = xs.toXML(map);
			// XStream's `toXML` emits no XML declaration, so one is prepended.
			xmlContent = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xmlContent;
			return xmlContent;
		}
		
		
	}
	
	/**
	 * 取得外部接口日志
	 * 
	 * @return
	 */
	private Executorlog getLog() {
		// A new log object is built on each call, tied to the real-time type under a fixed
		// monitoring code.
		InterfaceDefVO defVO = new InterfaceDefVO();
		defVO.setFacetype(InterfaceDefVO.REALTIMES);
		defVO.setFacecode("统一报文监控");
		Executorlog facelog = new Executorlog(defVO);
		return facelog;
	}

}
