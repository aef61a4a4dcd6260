/*
 * Exercises XMLProperties over a small XML file whose dotted keys map to nested elements:
 * interfaces.ftps.F1.port reads the text of root/interfaces/ftps/F1/port. One test covers read,
 * create, save, reload, child listing and delete. The other checks that two instances saving to
 * one file keep each other's keys.
 */
package et.common.property;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLPropertiesTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Each test writes a fresh UTF-8 file with a single ftps entry F1 whose port is 21.
	 */
	private String newFile() throws Exception {
		File f = tmp.newFile("interface.xml");
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<root><interfaces><ftps><F1><port>21</port></F1></ftps></interfaces></root>";
		Files.write(f.toPath(), xml.getBytes(StandardCharsets.UTF_8));
		return f.getPath();
	}

	@Test
	public void dottedKeysAreSavedReloadedAndDeleted() throws Exception {
		String path = newFile();
		XMLProperties p = new XMLProperties(path);
		assertEquals("21", p.getProperty("interfaces.ftps.F1.port"));
		p.setProperty("interfaces.ftps.F2.ftpdesc", "备份服务器");
		p.saveProperties();

		XMLProperties q = new XMLProperties(path);
		assertEquals("备份服务器", q.getProperty("interfaces.ftps.F2.ftpdesc"));
		assertArrayEquals(new String[] { "F1", "F2" }, q.getChildrenProperties("interfaces.ftps"));
		assertArrayEquals(new String[] { "interfaces" }, q.getChildrenProperties(""));

		// 调用方传入带结尾"."的键; 删除即写回文件
		q.deleteProperty("interfaces.ftps.F1.");
		assertNull(new XMLProperties(path).getProperty("interfaces.ftps.F1.port"));
		// A key with no matching element gives an empty array rather than null.
		assertEquals(0, q.getChildrenProperties("interfaces.timers").length);
	}

	@Test
	public void anotherInstancesSaveIsSeenBeforeWriting() throws Exception {
		String path = newFile();
		XMLProperties timer = new XMLProperties(path);
		XMLProperties editor = new XMLProperties(path);
		editor.setProperty("interfaces.ftps.F2.port", "2121");
		editor.saveProperties();
		// Moving the modification time five seconds ahead makes the file newer than when timer
		// loaded it. The asserts below expect timer's save to keep editor's F2 port alongside its
		// own F1 change.
		new File(path).setLastModified(System.currentTimeMillis() + 5000);

		timer.setProperty("interfaces.ftps.F1.port", "22");
		timer.saveProperties();
		XMLProperties r = new XMLProperties(path);
		assertEquals("2121", r.getProperty("interfaces.ftps.F2.port"));
		assertEquals("22", r.getProperty("interfaces.ftps.F1.port"));
	}
}
