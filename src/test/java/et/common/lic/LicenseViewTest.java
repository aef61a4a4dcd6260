/*
 * Writes license files into a temporary folder and runs LicenseView.main. The folder path is typed
 * at its prompt through a swapped System.in, and the output is captured through a swapped
 * System.out. An expired trial license must print its end date and an expired status. An empty
 * file must give EXP-0002 and no status line.
 */
package et.common.lic;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LicenseViewTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** 在提示符处输入许可证目录, 返回 LicenseView 的输出 */
	private String view() throws Exception {
		// The real streams are saved so the finally block can restore them even if main throws.
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			// One line holding the folder path answers the prompt.
			System.setIn(new ByteArrayInputStream((dir.getRoot().getPath() + "\n").getBytes("UTF-8")));
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			LicenseView.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		return buf.toString("UTF-8");
	}

	@Test
	public void expiredLicenceIsRefused() throws Exception {
		License lic = new License();
		lic.setCustName("试用者");
		lic.setSeriesNum("T-1");
		lic.setStartDate("2001-01-01");
		lic.setEndDate("2001-01-31");
		// License.encrypt writes the file under the name that LicenseView reads from the folder.
		License.encrypt(lic, new File(dir.getRoot(), "xet_license.dat").getPath());

		String out = view();
		assertTrue(out, out.contains("授权许可失效日期 ：2001-01-31"));
		assertTrue(out, out.contains("许可状态：试用许可已过期"));
	}

	@Test
	public void emptyLicenceFileIsRefused() throws Exception {
		// A zero-length license file.
		dir.newFile("xet_license.dat");
		String out = view();
		assertTrue(out, out.contains("EXP-0002"));
		// An unreadable file stops before any status line is printed.
		assertTrue(out, !out.contains("许可状态"));
	}
}
