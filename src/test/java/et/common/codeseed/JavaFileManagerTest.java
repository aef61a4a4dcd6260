package et.common.codeseed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import et.common.database.ConnectionManagerFactory;

public class JavaFileManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	private static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void generatesVoAndDmoNamingTheColumnsOfADatabaseTable() throws Exception {
		Connection con = ConnectionManagerFactory.getInstance().getConnectionManager(null).getConnection();
		Statement st = con.createStatement();
		st.execute("drop table if exists cs_seed_test");
		st.execute("create table cs_seed_test (pk_seed char(20) primary key, seed_name varchar2(50), seed_num integer, ts char(19))");
		try {
			TableManager tables = new TableManager();
			tables.setDataSourceName(null);
			tables.readSourceTableNames();
			assertTrue(tables.getSourceTableNames().contains("cs_seed_test"));
			tables.addTable("cs_seed_test");

			JavaFileManager files = new JavaFileManager();
			files.setInfo(dir.getRoot().getPath(), "et.bs.demo", "tester");
			files.toFiles((Table) tables.getTables().get("cs_seed_test"));

			String vo = read(new File(dir.getRoot(), "et/vo/demo/SeedTestVO.java"));
			String dmo = read(new File(dir.getRoot(), "et/bs/demo/SeedTestDMO.java"));
			for (String column : new String[] { "pk_seed", "seed_name", "seed_num" }) {
				assertTrue(column, vo.contains(column));
				assertTrue(column, dmo.contains(column));
			}
		} finally {
			st.execute("drop table cs_seed_test");
			con.close();
		}
	}
}
