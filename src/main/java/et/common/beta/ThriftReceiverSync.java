/*
 * Keeps a blocking Thrift client attached to one host and port and pulls messages from it without
 * end. The constructor only wires a framed socket transport, a binary protocol and an
 * EssentialService client. run opens the transport and calls receive in a loop, handing each
 * message to a new HandleReceiveThread. Any Thrift error ends that loop and closes the transport,
 * and after a ten-second pause the same transport is opened again.
 */
package et.common.beta;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.thrift.client.EssentialService;
import et.common.thrift.client.HandleReceiveThread;
import et.common.thrift.client.Message;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

public class ThriftReceiverSync implements Runnable {
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ThriftReceiverSync.class);
    private final TTransport transport;
    private final TProtocol protocol;
    private final EssentialService.Client client;

    /**
     * 构造方法
     * 
     * @param host
     * @param port
     */
    public ThriftReceiverSync(String host, int port) {
    	log.debug("Thrif同步客户端：开始建立客户端");
		transport = new TFramedTransport(new TSocket(host, port));
		protocol = new TBinaryProtocol(transport);
		client = new EssentialService.Client(protocol);
		log.debug("Thrif同步客户端：建立客户端完成");
    }

    /**
     * 执行方法
     */
    public void run() {
    	// This loop never exits: an interrupt during the pause is only logged, so the thread goes
    	// on reconnecting.
    	while (true) {
    		try {
        		log.debug("Thrif同步客户端：打开传输层");
				transport.open();
				while (true) {
					// 接收消息
					log.debug("Thrif同步客户端：开始接收消息");
		    		Message message = client.receive();
		    		// 启动线程处理接收到的消息
		    		Thread th = new Thread(new HandleReceiveThread(message));
		    		th.start();
		    		// Every message is dispatched, but one whose content is exactly "#" is not
		    		// logged at info level.
		    		if(!message.getContent().equals("#")){
		    			log.info("Thrif同步客户端：接收消息完成 - " + message.getContent());
		    		}
				}
			} catch (TTransportException e) {
				log.error("Thrif同步客户端：传输层错误");
			} catch (TException e) {
				log.error("Thrif同步客户端：远端错误");
			} finally {
	    		log.debug("Thrif同步客户端：关闭传输层");
				transport.close();
			}
			log.debug("Thrif同步客户端：稍等");
	    	try {
				Thread.sleep(10 * 1000);
			} catch (InterruptedException e) {
				log.debug("Thrif同步客户端：等待被打断");
			}

    	}

    }
}
