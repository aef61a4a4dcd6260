/*
 * Checks SendMail against an in-process GreenMail SMTP server that each test starts fresh and
 * stops afterwards, so received messages never carry over from one test to the next. One test
 * sends to two recipients with one existing and one missing attachment and inspects the raw MIME
 * of the first delivered copy. The other sets a wrong sender password and expects the login to be
 * refused.
 */
package et.common.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * 邮件发往本机 GreenMail (common.mail.*: 127.0.0.1:3025, 用户 etmail)
 */
public class SendMailTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private GreenMail greenMail;

	@Before
	public void startServer() {
		// The server takes SMTP on port 3025 with user etmail, the account SendMail logs in with.
		greenMail = new GreenMail(new ServerSetup(3025, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.setUser("etmail@localhost", "etmail", "etmail");
		greenMail.start();
	}

	@After
	public void stopServer() {
		greenMail.stop();
	}

	@Test
	public void sendWithAttachmentIsDelivered() throws Exception {
		File att = tmp.newFile("report.txt");
		FileWriter w = new FileWriter(att);
		w.write("附件内容");
		w.close();
		SendMail sm = new SendMail();
		sm.setReceiveemails(new String[] {"a@localhost", "b@localhost"});
		sm.setMailTitle("测试邮件");
		sm.setMailBody("正文");
		sm.setAttachments(new File[] {att, new File(tmp.getRoot(), "missing.txt")});
		sm.send();

		MimeMessage[] got = greenMail.getReceivedMessages();
		assertEquals(2, got.length);
		assertEquals("测试邮件", got[0].getSubject());
		// 正文一段, 附件只有存在的 report.txt (不存在的文件被跳过)
		String raw = GreenMailUtil.getWholeMessage(got[0]);
		// Splitting on filename= gives one more piece than there are matches, so a single
		// attachment header gives a length of 2.
		assertEquals(1, raw.split("filename=").length - 1);
		assertTrue(raw.contains("report.txt"));
	}

	@Test(expected = javax.mail.AuthenticationFailedException.class)
	public void wrongPasswordIsRefused() throws Exception {
		SendMail sm = new SendMail();
		// The sender password comes from K.j applied to "wrong", and send must then throw
		// AuthenticationFailedException.
		sm.setSenderUserPass(com.ai.cc.pwdencode.K.j("wrong"));
		sm.setReceiveemails(new String[] {"a@localhost"});
		sm.setMailTitle("t");
		sm.setMailBody("b");
		sm.send();
	}
}
