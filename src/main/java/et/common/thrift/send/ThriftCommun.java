/*
 * Bridges Thrift messaging to pluggable executors: send routes outgoing datagrams to the
 * ThriftCallExecutor, and getReceive routes each incoming Message to an executor chosen by its
 * type. Subclasses must assign log before getReceive is used.
 */
package et.common.thrift.send;

import et.common.execute.ExecuteException;
import et.common.executor.Executor;
import et.common.executor.factory.ExecutorFactory;
import et.common.logging.Log;
import et.common.thrift.client.Message;
import et.common.thrift.client.RequestBackUp;
import et.common.thrift.vo.Datagram;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;

/**
 * 与APP交互、通信
 * 
 */
public abstract class ThriftCommun {
	protected Log log;
	
	/**
	 * 发送通知指令
	 * @param dg
	 * @return
	 * @throws Exception
	 */
	protected String send(Datagram dg)throws Exception{   
		String ret = "";

		Executor executor = ExecutorFactory.getExecutor(InterfaceDefVO.THRIFTCALLS,
				"ThriftCallExecutor");
		if (executor == null) {
			throw new ExecuteException("接口不存在或者未启用!");
		}
		
		// The arguments are a tag such as "[X01]:" for type X01, followed by the datagram; the
		// executor's result is cast to String.
		ret = (String) executor.execute(new Object[] {"[" + dg.getType() + "]:", dg });
		return ret;
	}
	
	/**
	 * 接收接口返回的指令
	 * @param m
	 */
	public void getReceive(Message m){
		RequestBackUp backUp = new RequestBackUp();
		try {
			backUp.backUpRequest(m);
			Executor executor = ExecutorFactory.getExecutor(InterfaceDefVO.THRIFTRECEIVER,
					m.getType());

			if (executor == null) {
				throw new ExecuteException("接口不存在或者未启用!");
			}
			String msg = (String)executor.execute(new Object[]{m.getContent(), m});
			// Only "0000" counts as success; any other reply becomes the exception message and,
			// like every failure here, is logged rather than rethrown.
			if(!"0000".equals(msg)){
				throw new BusinessException(msg);
			}
		}
		catch (Exception e) {
			log.error("Thrift反馈处理失败!",e);
		}
	}
}
