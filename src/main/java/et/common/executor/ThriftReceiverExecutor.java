/*
 * Base for handlers of Thrift messages. run takes the Message from os[1] and returns an empty
 * string when its content is the single character #. Otherwise it parses the content into a
 * Datagram of dataClass and copies the message's type, operation code and client id onto it before
 * calling the subclass run.
 */
package et.common.executor;

import et.common.thrift.client.Message;
import et.common.thrift.vo.Datagram;
import et.common.thrift.vo.DatagramConvertXML;
import et.common.vo.itf.InterfaceDefVO;

/** 
 *  <p> 功能说明：Thrift消息接收处理基类</p>
 *  线程安全性：               非线程安全 
 *
 */
public abstract class ThriftReceiverExecutor extends Executor
{
	
	private static final long serialVersionUID = -5099773277356207843L;
	
	protected Class dataClass;
	
	public ThriftReceiverExecutor(InterfaceDefVO defVO)
	{
		super(defVO);
		
	}
	
	protected abstract Class<?> getJsonClass();
	
	/**
	 * 执行
	 * @throws Exception
	 */
	protected abstract String run(Datagram dg) throws Exception;

	/**
	 * 执行发布者传入的Thift消息
	 * @throws Exception
	 */
	@Override
	protected  final String run(Object [] os) throws Exception
	{
			Message m = (Message)os[1];
		if("#".equals(m.content))
		{
			return "";
		}
		else
		{
				Datagram dg = DatagramConvertXML.fromXML(m.getContent(),dataClass);
				dg.setType(m.getType());
				dg.setOprCode(m.getOprCode());
				dg.setClientId(m.getClientId());
				return run(dg);
		}
	}

	@Override
	protected void beforeRun() throws Exception {
		// run parses with dataClass, so it must be set here; execute calls beforeRun before run.
		this.dataClass = getJsonClass();
	}
	
	@Override
	protected String retMsgAgent(String original,Exception e)
	{
		String msg = "0000";
		if(e != null)
		{
			log.error(original, e);
			msg = "请求处理失败！";
		}
		return msg;
	}
}
