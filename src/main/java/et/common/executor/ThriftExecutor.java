/*
 * Thin client for a Thrift EssentialService whose host and port come from CommonConfig. The
 * constructor only builds a framed binary-protocol transport and its client. Each operation opens
 * the transport, makes one call and closes it in finally, so calls on one instance run one after
 * another over fresh connections. sendReceive fetches one message for a HandleReceiveThread, send
 * delivers to a receiver list, and sendAll broadcasts.
 */
package et.common.executor;

import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.thrift.client.CreateReceiveThread;
import et.common.thrift.client.EssentialService;
import et.common.thrift.client.HandleReceiveThread;
import et.common.thrift.client.Message;

import java.util.List;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;

/**
 * <p>
 * 功能说明：调用thrift服务的类：提供消息发送、广播和长轮询接收
 * </p>
 * <p>
 * 线程安全性：非线程安全
 * </p>
 */
public class ThriftExecutor {

	private TTransport transport = null;
	private EssentialService.Client client = null;
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,ThriftExecutor.class);
	public ThriftExecutor() throws Exception{
		String serverIp = CommonConfig.getValue("common.thrift.host");
		String serverPoint = CommonConfig.getValue("common.thrift.port");
		if(null == serverIp){
			throw new Exception("Thrift服务器配置读取出错，IP地址不能为空！");
		}
		if(null == serverPoint){
			throw new Exception("Thrift服务器配置读取出错，端口不能为空！");
		}
		// A non-numeric port makes Integer.valueOf throw NumberFormatException from the
		// constructor.
		Integer point = Integer.valueOf(serverPoint);
		transport = new TFramedTransport(new TSocket(serverIp,point));
		TProtocol protocol = new TBinaryProtocol(transport);
		client = new EssentialService.Client(protocol);
	}
	/**
	 * 启动长轮询流程
	 * @throws Exception
	 */
	public void sendReceive() throws Exception {
		try {
			transport.open();
			log.info("创建长轮询连接成功！");
			Message m = client.receive();
			// The message is processed on its own thread; the transport closes right after start,
			// so that thread works only with the received Message.
			Thread t = new Thread(new HandleReceiveThread(m));
			t.start();
		} catch (Exception e) {
			throw e;
		} finally {
			transport.close();
		}
	}
	
	/**
	 *  传输消息，参数依次为：message, receiver, callbackCode, lifetime
	 * @param message
	 * @param list
	 * @param callbackCode
	 * @param lifetime
	 * @throws Exception 
	 */
	protected void send(Message message, List<String> list, String callbackCode, int lifetime) throws Exception{
		try {
			transport.open();
			client.send(message,list,callbackCode,lifetime);
		} catch (Exception e) {
			throw e;
		} finally {
			transport.close();
		}
	}

	/**
	 * 广播消息，参数依次为：message, callbackCode, lifetime
	 * @param message
	 * @param callbackCode
	 * @param lifetime
	 * @throws Exception
	 */
	protected void sendAll(Message message, String callbackCode, int lifetime) throws Exception{
		try {
			transport.open();
			// send_sendAll is the write half of the generated Thrift call: it sends the request
			// without reading a reply, so server-side failures are not reported here.
			client.send_sendAll(message,callbackCode,lifetime);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			transport.close();
		}
	}
	
	public static void main(String[] args) {
		try {
			// Starts two CreateReceiveThread threads and returns without waiting for them.
			for(int i=0; i<2; i++){
				Thread t = new Thread(new CreateReceiveThread());
				t.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
