/*
 * Drives QMEngine's static calls against the local QuickMessengerServer, served under the path qm
 * for the whole class. A session ticket is fetched first, then message and contract tickets, and
 * each post carries the session id. The final raw put to message/<id> follows the earlier
 * putMessage to the same id, so the server's count must reach 2.
 */
package et.common.restful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.qm.QuickMessengerServer;

/**
 * QMEngine 对本机 QuickMessenger 替身 (common.quickMessenger.*: 127.0.0.1:7070/qm)
 */
public class QMEngineTest {

	private static QuickMessengerServer server = new QuickMessengerServer("qm");

	@BeforeClass
	public static void start() throws Exception {
		// Port 7070 must match the common.quickMessenger settings that QMEngine reads.
		server.start(7070);
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Test
	public void ticketThenMessageAndContract() throws Exception {
		String session = QMEngine.getTicket("session");
		assertTrue(session.startsWith("session-"));
		String messageId = QMEngine.getTicket("message");

		JSONObject message = new JSONObject();
		message.put("sessionId", session);
		message.put("username", "Tomcat");
		message.put("content", "要发送的系统信息");
		message.put("userId", "u1");
		// The message body carries the session from the first ticket; putMessage reports success
		// as true.
		assertTrue(QMEngine.putMessage(messageId, message));

		JSONObject contract = new JSONObject();
		contract.put("sessionId", session);
		contract.put("username", "u");
		contract.put("unread", true);
		contract.put("userId", "u1");
		assertTrue(QMEngine.putContract(QMEngine.getTicket("contract"), contract));

		// 同一消息 id 再发一次, 替身回报已收两条
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", "Tomcat"));
		params.add(new BasicNameValuePair("content", "第二条"));
		params.add(new BasicNameValuePair("userId", "u1"));
		params.add(new BasicNameValuePair("sessionId", session));
		assertEquals(2, QMEngine.put("message/" + messageId, params).getInt("count"));
	}
}
