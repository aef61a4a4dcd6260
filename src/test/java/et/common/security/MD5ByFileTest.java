/*
 * Checks that getMD5FromFile returns the uppercase hex MD5 of a file's bytes, using the standard
 * digest of ASCII abc, and that it returns an empty string instead of throwing for a missing path.
 */
package et.common.security;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MD5ByFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void md5OfKnownFile() throws Exception {
		File f = tmp.newFile("abc.txt");
		Files.write(f.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
		assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5ByFile.getMD5FromFile(f.getPath()));
	}

	@Test
	public void missingFileGivesEmpty() {
		assertEquals("", MD5ByFile.getMD5FromFile(new File(tmp.getRoot(), "none").getPath()));
	}
}
