/*
 * Compresses a small directory with CompressorFactory and extracts it again, once as zip and once
 * as rar. The archive name is the only difference between the two tests.
 */
package et.common.compress;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompressorFactoryTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 压缩目录 d 再解压, 得到同样的 d/a.txt 与 d/e/b.txt */
	private void roundTrip(String archiveName) throws Exception {
		// The directory to pack is d itself, so the archive must keep d as its top entry and
		// extraction yields out/d/.
		File d = tmp.newFolder("src", "d");
		new File(d, "e").mkdirs();
		// Non-ASCII content checks that the file bytes come back unchanged.
		Files.write(new File(d, "a.txt").toPath(), "甲".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(d, "e/b.txt").toPath(), "b".getBytes(StandardCharsets.UTF_8));
		// The archive lies outside d, so it is not packed into itself.
		File archive = new File(tmp.getRoot(), archiveName);
		File out = new File(tmp.getRoot(), "out");
		CompressorFactory.compress(d, archive);
		CompressorFactory.extract(archive, out);
		// Both a top-level file and a nested file must survive the round trip.
		assertEquals("甲", new String(Files.readAllBytes(new File(out, "d/a.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("b", new String(Files.readAllBytes(new File(out, "d/e/b.txt").toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void zipRoundTrip() throws Exception {
		roundTrip("d.zip");
	}

	/** 经 RarCompressor 调用 executable.rar.file 配置的 rar 命令 (stubs/bin/rar) */
	@Test
	public void rarRoundTrip() throws Exception {
		roundTrip("d.rar");
	}
}
