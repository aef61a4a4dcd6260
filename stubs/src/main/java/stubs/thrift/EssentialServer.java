/*
 * 替身（stand-in）：APP 消息服务器 EssentialService 无法获得，此类代替它供本机联调与测试使用。
 * Thrift 服务端（framed 传输、binary 协议），只绑定 127.0.0.1；
 * send/sendAll 把消息放入队列，receive 从队列取出交给来取的接收端（长轮询）。
 */
package stubs.thrift;

import et.common.thrift.client.EssentialService;
import et.common.thrift.client.Message;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TFramedTransport;
import org.apache.thrift.transport.TServerSocket;

/**
 * 消息服务器替身。
 * receive 不带设备编号，所以所有接收端共用一个队列：
 * send 为名单里每个设备编号各放一份（clientId 设为该编号），sendAll 放一份；
 * receive 等待至多 idleSeconds 秒，无消息时返回心跳（content 为 "#"）。
 * lifetime（秒，大于 0 时有效）过期的消息在取出时丢弃。
 * 用法：java stubs.thrift.EssentialServer 端口 [心跳间隔秒数，默认30]
 */
public class EssentialServer implements EssentialService.Iface {

	/** 队列中的一条消息及其过期时刻 */
	private static class Entry {
		final Message message;
		final long expireAt;

		Entry(Message message, int lifetime) {
			this.message = message;
			this.expireAt = lifetime > 0 ? System.currentTimeMillis() + lifetime * 1000L : Long.MAX_VALUE;
		}
	}

	private final LinkedBlockingQueue<Entry> queue = new LinkedBlockingQueue<Entry>();
	private final long idleMillis;

	public EssentialServer(long idleMillis) {
		this.idleMillis = idleMillis;
	}

	@Override
	public void send(Message message, List<String> receiver, String callbackCode, int lifetime) {
		if (message == null || receiver == null) {
			return;
		}
		for (String clientId : receiver) {
			Message m = message.deepCopy();
			m.setClientId(clientId);
			queue.add(new Entry(m, lifetime));
		}
		System.out.println("EssentialServer send: type=" + message.getType() + " oprCode=" + message.getOprCode()
				+ " to " + receiver + " callbackCode=" + callbackCode);
	}

	@Override
	public void sendAll(Message message, String callbackCode, int lifetime) {
		if (message == null) {
			return;
		}
		queue.add(new Entry(message.deepCopy(), lifetime));
		System.out.println("EssentialServer sendAll: type=" + message.getType() + " oprCode=" + message.getOprCode()
				+ " callbackCode=" + callbackCode);
	}

	@Override
	public Message receive() {
		long deadline = System.currentTimeMillis() + idleMillis;
		try {
			while (true) {
				long wait = deadline - System.currentTimeMillis();
				Entry e = wait > 0 ? queue.poll(wait, TimeUnit.MILLISECONDS) : null;
				if (e == null) {
					return new Message("#", null, "#", null);
				}
				if (e.expireAt >= System.currentTimeMillis()) {
					System.out.println("EssentialServer receive: type=" + e.message.getType() + " clientId="
							+ e.message.getClientId());
					return e.message;
				}
				System.out.println("EssentialServer 消息过期丢弃: oprCode=" + e.message.getOprCode());
			}
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
			return new Message("#", null, "#", null);
		}
	}

	/** 启动服务（阻塞直到 stop） */
	public static TServer create(int port, long idleMillis) throws Exception {
		TServerSocket socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
		TThreadPoolServer.Args args = new TThreadPoolServer.Args(socket)
				.processor(new EssentialService.Processor<EssentialServer>(new EssentialServer(idleMillis)))
				.transportFactory(new TFramedTransport.Factory())
				.protocolFactory(new TBinaryProtocol.Factory());
		return new TThreadPoolServer(args);
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("用法：EssentialServer 端口 [心跳间隔秒数]");
			System.exit(1);
		}
		int port = Integer.parseInt(args[0]);
		long idle = args.length > 1 ? Long.parseLong(args[1]) : 30;
		TServer server = create(port, idle * 1000L);
		System.out.println("EssentialServer 监听 127.0.0.1:" + port);
		server.serve();
	}
}
