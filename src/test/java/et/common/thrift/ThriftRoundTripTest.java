/*
 * Sends Datagrams through SuperSend to a local EssentialServer and waits for them to reach the
 * receiver registered under interfaces.thriftreceiver TEST01. Setup picks a free port and starts
 * the server on its own thread. It then adds, through reflection, a thrift section to
 * CommonConfig's document and a TEST01 entry to ExecutorFactory's properties, and starts the
 * listener. Teardown stops the server and removes the section. OrderReceiver's static queue
 * carries each decoded Datagram from the receiving side to the test, which polls with a ten-second
 * limit.
 */
package et.common.thrift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import et.common.bc.executor.AThriftReceiverExecutor;
import et.common.config.CommonConfig;
import et.common.executor.factory.ExecutorFactory;
import et.common.property.XMLProperties;
import et.common.thrift.listener.ThriftStartListener;
import et.common.thrift.send.SuperSend;
import et.common.thrift.vo.Datagram;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.InterfaceDefVO;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.server.TServer;
import org.dom4j.Document;
import org.dom4j.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.thrift.EssentialServer;

/**
 * SuperSend 发出的消息经消息服务器替身 stubs.thrift.EssentialServer 回到接收组件(interfaces.thriftreceiver.TEST01)
 */
public class ThriftRoundTripTest {

	/** 报文内容 */
	@XStreamAlias("order")
	public static class Order {
		/**
		 * Field no is written as element no in the XML; qty keeps its own name.
		 */
		@XStreamAlias("no")
		String no;
		int qty;
	}

	/** 接收组件: 把解出的报文放入队列 */
	public static class OrderReceiver extends AThriftReceiverExecutor {
		private static final long serialVersionUID = 1L;
		/**
		 * Static, so whichever OrderReceiver instance handles a message and the test thread see
		 * the same queue.
		 */
		static final LinkedBlockingQueue<Datagram> got = new LinkedBlockingQueue<Datagram>();

		public OrderReceiver(InterfaceDefVO defVO) {
			super(defVO);
		}

		@Override
		protected Class<?> getJsonClass() {
			// Names Order as the type that message content is decoded into, which is why the tests
			// can cast getMsg_content to Order.
			return Order.class;
		}

		@Override
		protected String run(Datagram dg) throws Exception {
			got.add(dg);
			// The tests also expect send and sendAll to return this same 0000.
			return "0000";
		}
	}

	private static TServer server;
	private static Element thrift;

	@BeforeClass
	public static void start() throws Exception {
		// Binding port 0 takes a free port from the system; closing the socket releases it so the
		// server can start on it.
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		server = EssentialServer.create(port, 5000);
		new Thread(server::serve).start();

		Method m = CommonConfig.class.getDeclaredMethod("getDocument");
		m.setAccessible(true);
		// getDocument is private and static; the new thrift element goes under the root's common
		// element with host, port, one client and a lifetime of 60.
		thrift = ((Document) m.invoke(null)).getRootElement().element("common").addElement("thrift");
		thrift.addElement("host").setText("127.0.0.1");
		thrift.addElement("port").setText(String.valueOf(port));
		thrift.addElement("clientnum").setText("1");
		thrift.addElement("lifetime").setText("60");

		Field f = ExecutorFactory.class.getDeclaredField("properties");
		f.setAccessible(true);
		XMLProperties p = (XMLProperties) f.get(null);
		String key = InterfaceDefVO.THRIFTRECEIVER_EL + ".TEST01.";
		// Registers OrderReceiver by class name under TEST01 and enables it before the listener
		// starts.
		p.setProperty(key + "classname", OrderReceiver.class.getName());
		p.setProperty(key + "enable", "是");

		new ThriftStartListener().contextInitialized(null);
	}

	@AfterClass
	public static void stop() {
		server.stop();
		// Removing the added element restores CommonConfig's document for other test classes.
		thrift.getParent().remove(thrift);
	}

	/**
	 * Builds a datagram of type TEST01, matching the receiver key, with an Order as its content.
	 */
	private static Datagram order(String no, int qty) {
		Order o = new Order();
		o.no = no;
		o.qty = qty;
		Datagram dg = new Datagram();
		dg.setType("TEST01");
		dg.setMsg_content(o);
		return dg;
	}

	@Test
	public void sentMessageComesBackDecoded() throws Exception {
		Datagram dg = order("A-001", 3);
		dg.setOprCode("op1");
		// The received copy reports the list value set here as its clientId.
		dg.setList("dev1");
		assertEquals("0000", new SuperSend().send(dg));

		Datagram back = OrderReceiver.got.poll(10, TimeUnit.SECONDS);
		assertNotNull("接收组件未收到消息", back);
		assertEquals("TEST01", back.getType());
		assertEquals("op1", back.getOprCode());
		assertEquals("dev1", back.getClientId());
		Order o = (Order) back.getMsg_content();
		assertEquals("A-001", o.no);
		assertEquals(3, o.qty);
	}

	@Test
	public void broadcastComesBackWithoutClient() throws Exception {
		// sendAll needs no list, and the received copy has a null clientId.
		assertEquals("0000", new SuperSend().sendAll(order("B-002", 5)));

		Datagram back = OrderReceiver.got.poll(10, TimeUnit.SECONDS);
		assertNotNull("接收组件未收到广播", back);
		assertNull(back.getClientId());
		assertEquals("B-002", ((Order) back.getMsg_content()).no);
	}

	@Test
	public void singleSendNeedsReceivers() throws Exception {
		try {
			// Without setList, send must throw BusinessException with exactly the message below.
			new SuperSend().send(order("C-003", 1));
			fail("没有发送名单应拒绝");
		} catch (BusinessException e) {
			assertEquals("发送人员/用户组名单(sendList)不能为空！", e.getMessage());
		}
	}
}
