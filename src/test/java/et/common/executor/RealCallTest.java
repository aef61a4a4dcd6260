/*
 * Tests calls to partner services answered by the stub server. The stub is started once before the
 * tests and stopped once after them. The tests cover sending SMS and seeing the balance drop,
 * error replies turned into `BusinessException` messages, a log record sent and then found by a
 * query, and a service call made through `KCaller`. The `partner.sms` system property changes the
 * stub's reply. It is cleared both after the test that sets it and when the class finishes, so
 * other tests see the default replies.
 */
package et.common.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import et.common.bc.bos.BOS0001ReturningMessageHandler;
import et.common.bc.client.VirtualClientForExcutor;
import et.common.bc.lms.LogReady;
import et.common.bc.lms.LogRecord;
import et.common.bc.pub.CETmscBO;
import et.common.bc.pub.CEtlogBO;
import et.common.bc.pub.DesktopBosQueryBO;
import et.common.vo.base.BusinessException;
import et.common.vo.pub.DesktopBosQueryVO;
import et.common.vo.pub.OperationVO;
import et.common.webservice.KCaller;
import et.common.webservice.data.CAS0001;
import et.common.webservice.helper.ErrorCheckingXSDValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.soap.PartnerServer;

/**
 * 实时调用(Axis 1.4 RPC)经 interface.xml 的 callurl 到合作方替身 stubs.soap.PartnerServer(127.0.0.1:8091)
 */
public class RealCallTest {

	/**
	 * One stub server is shared by every test in the class.
	 */
	private static PartnerServer server = new PartnerServer();

	@BeforeClass
	public static void start() throws Exception {
		server.start(8091);
	}

	@AfterClass
	public static void stop() {
		server.stop();
		// Clears `partner.sms` again in case a test ended without its own cleanup.
		System.clearProperty("partner.sms");
	}

	@Test
	public void smsSentThroughMCS0001AndCountedInBOS0005Balance() throws Exception {
		// Sets up the client environment. That supplies `corp_id` here and the current company
		// used by `onCompanyQuery`.
		VirtualClientForExcutor.initClientEnvironment();
		String corp = VirtualClientForExcutor.corp_id;
		// Takes the first row of the company query, whose licence quantity is expected to be 50.
		DesktopBosQueryVO before = (DesktopBosQueryVO) new DesktopBosQueryBO().onCompanyQuery(null, null).get(0);
		assertEquals(Integer.valueOf(50), before.getLicenceQuantity());

		// Two comma-separated numbers and reply code `0000`. The balance check below expects the
		// SMS count to drop by 2, one per number.
		assertEquals("0000", new CETmscBO().sendSms("13800000001,13800000002", "测试短信", corp));

		DesktopBosQueryVO after = (DesktopBosQueryVO) new DesktopBosQueryBO().onCompanyQuery(null, null).get(0);
		assertEquals(before.getSmsQuantity() - 2, after.getSmsQuantity().intValue());
	}

	@Test
	public void partnerErrorReplies() throws Exception {
		// With `partner.sms` set to `0`, a send for a random company id is expected to get code
		// `3003`.
		System.setProperty("partner.sms", "0");
		try {
			assertEquals("3003", new CETmscBO().sendSms("13800000003", "余额不足", "C" + UUID.randomUUID()));
		} finally {
			System.clearProperty("partner.sms");
		}
		VirtualClientForExcutor.initClientEnvironment();
		// An empty company id on the current environment is expected to make the company query
		// fail with the message `客户标识为空`.
		et.common.servlet.ConfigKeyControl.getEnv().getCurrCorp().setCorp_id("");
		try {
			new DesktopBosQueryBO().onCompanyQuery(null, null);
			fail("BOS0001 出错应答应抛出");
		} catch (BusinessException e) {
			assertEquals("客户标识为空", e.getMessage());
		}
		// 出错应答的内容里有 0000 也仍是出错应答
		String reply = "<InterBOSS><RspCode>2001</RspCode><SvcCont>客户 C10000 不存在</SvcCont></InterBOSS>";
		assertFalse(new ErrorCheckingXSDValidator(null, null).isNormalXml(reply));
		try {
			// The handler is expected to throw with the `SvcCont` text of the error reply as its
			// message.
			new BOS0001ReturningMessageHandler().handleReturningMessage(reply);
			fail("出错应答应抛出");
		} catch (BusinessException e) {
			assertEquals("客户 C10000 不存在", e.getMessage());
		}
	}

	@Test
	public void logSentByLMS0001FoundByLMS0002Query() throws Exception {
		// A random operator name lets the query below match only the record sent by this test.
		String operator = "op" + UUID.randomUUID().toString().substring(0, 8);
		LogRecord.get().setOperator(operator);
		LogRecord.get().setOptType("查询");
		LogRecord.get().setOptDetail("日志测试");
		// `sendLog` sends the fields just set on this thread's `LogRecord`.
		LogReady.sendLog();

		// 查询失败时答 false，而不是一个空的结果
		assertEquals("false", new CEtlogBO().onQuery(null, new JSONObject()).get(1));

		JSONObject web = new JSONObject();
		web.put("start", "0");
		web.put("limit", "10");
		// Each `SD_WherePart` pair is a value and a field name. Here the operator is filled in and
		// the function name is left empty.
		web.put("SD_WherePart", JSONArray.fromObject("[[\"" + operator + "\",\"Operator\"],[\"\",\"FunName\"]]"));
		// Polls up to 50 times, 100 ms apart, until index 0 of the result holds records. On a
		// match it expects one record with the remark set above and 1 at index 3.
		for (int i = 0; i < 50; i++) {
			ArrayList<Object> rets = new CEtlogBO().onQuery(null, web);
			if (rets.get(0) != null) {
				OperationVO[] vos = (OperationVO[]) rets.get(0);
				assertEquals(1, vos.length);
				assertEquals("日志测试", vos[0].getRemark());
				assertEquals(1, rets.get(3));
				return;
			}
			Thread.sleep(100);
		}
		fail("LMS0002 查不到 LMS0001 发送的日志");
	}

	@Test
	public void casThroughKCaller() throws Exception {
		// The reply is the raw XML string and must hold both the success code and the expected
		// content.
		String reply = (String) new KCaller("CAS0001", new CAS0001()).call();
		assertTrue(reply, reply.contains("<RspCode>0000</RspCode>") && reply.contains("<SvcCont>aaa</SvcCont>"));
	}
}
