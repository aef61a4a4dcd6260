/*
 * Publishes a Datagram through a Thrift service. run takes the Datagram from os[1], converts it
 * with DatagramConvertXML and logs it. It then wraps it in a Message carrying the datagram's type
 * and operation code. Send type 1 sends to the datagram's receiver list, 2 broadcasts to all, and
 * any other value sends nothing without error.
 */
package et.common.executor;

import et.common.thrift.client.Message;
import et.common.thrift.vo.Datagram;
import et.common.thrift.vo.DatagramConvertXML;
import et.common.vo.itf.InterfaceDefVO;

/** 
 *  <p> 功能说明：Thrift消息发送的组件</p>
 *  线程安全性：               非线程安全 
 *
 */
public class ThriftCallExecutor extends Executor
{
	
	private static final long serialVersionUID = -3926590559899881817L;
	
	
	public ThriftCallExecutor(InterfaceDefVO defVO)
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
					/* 将os数组内容转化成DataGram */
					Datagram dg = (Datagram) os[1];
					ThriftExecutor te = new ThriftExecutor();
					//把发布程序传来的object转成String放入Message
					String json = DatagramConvertXML.toXML(dg);
					log.info(json);
					Message msg = new Message(dg.getType(),dg.getOprCode(),json,null);
						//编号为1时开始异步调用thrift
						if(dg.getSendType() == 1)
						{
							//异步调用
							te.send(msg,dg.getList(),dg.getCallbackCode(),dg.getLifetime());
						}
						//编号为2时全部调用
						else if(dg.getSendType() == 2)
						{
							//调用全部方法
							te.sendAll(msg,dg.getCallbackCode(),dg.getLifetime());
						}
			}
			catch (Exception e)
			{
				throw e;
			}
		return ret;
	}

	@Override
	protected String retMsgAgent(String original,Exception e)
	{
		// The reply is only a code: 0000 on success, or 2998 after logging the caught exception.
		String msg = "0000";
		if(e != null)
		{
			log.error(original, e);
			msg = "2998";
		}
		return msg;
	}

	@Override
	protected void beforeRun() throws Exception {
		
	}

	@Override
	protected void afterRun() throws Exception {
		
	}
	
}
