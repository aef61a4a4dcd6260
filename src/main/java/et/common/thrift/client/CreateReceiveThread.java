/*
 * Reopens a long-polling receive call without end: each pass builds a new ThriftExecutor and calls
 * sendReceive again as soon as it returns.
 */
package et.common.thrift.client;

import et.common.config.Constants;
import et.common.executor.ThriftExecutor;
import et.common.logging.Log;
import et.common.logging.LogFactory;

/**
 * 创建长轮询连接
 * 
 */
public class CreateReceiveThread implements Runnable{
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, CreateReceiveThread.class);
	
	@Override
	public void run() {
		while(true){
			try {
				ThriftExecutor thriftExecutor = new ThriftExecutor();
				thriftExecutor.sendReceive();
			} catch (Exception e) {
				log.error("创建长轮询连接失败！", e);
				try {
					// After a failure, waits 10 seconds before retrying.
					Thread.sleep(10000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					log.error("等待中断");
				}
			}
		}
	}

}
