/*
 * Starts a MockFtpServer on a free port for each test, with user ftpuser and an existing /home/in
 * directory. It drives FTPUtility through connect, setPath, upload with local deletion, filtered
 * listing and download with remote deletion. One test downloads through an Executor built on an
 * FTPDefVO. The others cover a download name that leaves the target folder and a wrong password.
 */
package et.common.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import et.common.executor.Executor;
import et.common.vo.base.BusinessException;
import et.common.vo.itf.FTPDefVO;
import et.common.vo.itf.InterfaceDefVO;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/**
 * 本机 FTP 服务 (MockFtpServer) 上的上传、列表、下载、删除
 */
public class FTPUtilityTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Created anew for each test. startServer must run before any connect.
	 */
	private FakeFtpServer server;
	private FTPUtility ft = new FTPUtility();

	@Before
	public void startServer() {
		server = new FakeFtpServer();
		// Port 0 lets the server pick a free port. getServerControlPort returns the real one only
		// after start.
		server.setServerControlPort(0);
		server.addUserAccount(new UserAccount("ftpuser", "ftppw", "/home"));
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		// /home is the user's home, so "./in" set later resolves to this directory.
		fs.add(new DirectoryEntry("/home/in"));
		server.setFileSystem(fs);
		server.start();
	}

	@After
	public void stopServer() throws Exception {
		// The client is stopped before the server.
		ft.stop();
		server.stop();
	}

	@Test
	public void uploadThenDownload() throws Exception {
		File out = tmp.newFolder("out");
		Files.write(new File(out, "order1.xml").toPath(), "<order>1</order>".getBytes("UTF-8"));
		File in = new File(tmp.getRoot(), "in");

		ft.connect("127.0.0.1", server.getServerControlPort(), "ftpuser", "ftppw");
		ft.setPath("./in");
		// The local folder is passed with a trailing separator. Each uploaded file is removed from
		// the local folder.
		ft.uploadAndDelFiles(out.getPath() + File.separator, out.listFiles());
		assertFalse(new File(out, "order1.xml").exists());
		// Matching by prefix order and extension XML finds order1.xml, so the extension check
		// ignores case.
		assertEquals(Arrays.asList("order1.xml"), ft.getNameList("order", "XML"));

		// The name list is copied before the call, because downloading also deletes the remote
		// files.
		ft.downloadAndDelFiles(in.getPath(), new ArrayList<String>(ft.getNameList()));
		assertEquals("<order>1</order>", new String(Files.readAllBytes(new File(in, "order1.xml").toPath()), "UTF-8"));
		// Nothing must be left on the server after download with deletion.
		assertTrue(ft.getNameList().isEmpty());
	}

	@Test
	public void executorDownloadsIntoClientInPath() throws Exception {
		File out = tmp.newFolder("eout");
		Files.write(new File(out, "order2.xml").toPath(), "<order>2</order>".getBytes("UTF-8"));
		ft.connect("127.0.0.1", server.getServerControlPort(), "ftpuser", "ftppw");
		ft.setPath("./in");
		ft.uploadAndDelFiles(out.getPath() + File.separator, out.listFiles());

		FTPDefVO fvo = new FTPDefVO();
		fvo.setHostaddr("127.0.0.1");
		fvo.setPort(String.valueOf(server.getServerControlPort()));
		fvo.setUserid("ftpuser");
		fvo.setPasswd("ftppw");
		// serveroutpath is the server folder the executor reads. clientinpath is the local folder
		// it writes to.
		fvo.setServeroutpath("in");
		fvo.setClientinpath(tmp.newFolder("ein").getPath());
		InterfaceDefVO ivo = new InterfaceDefVO();
		ivo.setFtpDefVO(fvo);
		ivo.setLogfile(new File(tmp.getRoot(), "ftp.log").getPath());
		Executor executor = new Executor(ivo) {
			protected void beforeRun() {}
			// The third argument true has the files deleted on the server, and the result is the
			// list of local files.
			protected String run(Object[] os) throws Exception { return downloadFile("order", "xml", true).toString(); }
			protected void afterRun() {}
			protected String retMsgAgent(String ret, Exception e) { return ret; }
		};
		File got = new File(fvo.getClientinpath(), "order2.xml");
		// The result is the list of local paths as text, here one file in clientinpath.
		assertEquals("[" + got.getPath() + "]", executor.execute(null));
		assertEquals("<order>2</order>", new String(Files.readAllBytes(got.toPath()), "UTF-8"));
		// The separate client ft, still connected, confirms that the executor removed the file
		// from the server.
		assertTrue(ft.getNameList().isEmpty());
	}

	@Test
	public void downloadOutsideTargetDirIsRefused() throws Exception {
		ft.connect("127.0.0.1", server.getServerControlPort(), "ftpuser", "ftppw");
		// A name that climbs out of the target folder is refused with false.
		assertFalse(ft.downloadFile(tmp.newFolder("dl").getPath(), "../x.xml"));
	}

	@Test(expected = BusinessException.class)
	public void wrongPasswordIsRefused() throws Exception {
		// A failed login must surface as BusinessException.
		ft.connect("127.0.0.1", server.getServerControlPort(), "ftpuser", "bad");
	}
}
