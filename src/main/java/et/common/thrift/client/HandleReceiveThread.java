/*
 * Runnable that hands one received Message to SuperSend.getReceive on its own thread; any
 * exception is printed, not rethrown.
 */
package et.common.thrift.client;

import et.common.thrift.send.SuperSend;

/**
 * 处理返回的指令
 * 
 */
public class HandleReceiveThread implements Runnable{
	
	private Message m;

	public HandleReceiveThread(Message m){
		this.m = m;
	}
	
	@Override
	public void run() {
		try {
			SuperSend superSend = new SuperSend();
			superSend.getReceive(m);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

}
