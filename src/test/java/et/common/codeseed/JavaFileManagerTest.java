/*
 * Builds a zz_order table, lets TableManager read it and has JavaFileManager write a VO and a DMO
 * source into a temporary folder. It compiles both with the system compiler and loads them in a
 * child class loader. Their insert, find, update, queryByVO, delete and queryAll methods are then
 * called by name on that table. The table is dropped in a finally block whatever happens.
 */
package et.common.codeseed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Statement;
import java.sql.Timestamp;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import et.common.database.ConnectionManagerFactory;
import et.common.vo.lang.UFDouble;

public class JavaFileManagerTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	/** 按方法名调用生成类的方法 */
	private static Object call(Object target, String name, Object... args) throws Exception {
		// Returns the result of the first public method with this name and argument count.
		// Overloads of the same arity are not told apart. Primitive parameters are unboxed by
		// invoke.
		for (Method m : target.getClass().getMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				return m.invoke(target, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	/** 窗口“为当前表生成文件”的做法：窗口的缺省选项，TableManager 读表，JavaFileManager 写文件；生成的类编译后在 H2 上运行 */
	@Test
	public void generatedVoAndDmoCompileAndStoreRows() throws Exception {
		// A null name selects the default connection manager.
		Connection con = ConnectionManagerFactory.getInstance().getConnectionManager(null).getConnection();
		Statement st = con.createStatement();
		st.execute("drop table if exists zz_order");
		// Covers string, integer, float, date and char(19) ts columns, so each kind of mapping is
		// exercised by the generated code.
		st.execute("create table zz_order (order_id varchar2(50) primary key, order_name varchar2(50), qty integer, price float, odate date, ts char(19))");
		try {
			TableManager tables = new TableManager();
			tables.setDataSourceName(null);
			// Source table names are read before zz_order is added from them.
			tables.readSourceTableNames();
			tables.addTable("zz_order");

			JavaFileManager files = new JavaFileManager();
			files.setBSHasFindByPK(true);
			files.setBSHasQueryAll(true);
			files.setBSHasQueryByVO(true);
			files.setVOHasFieldObjects(false);
			files.setIsVOCircularlyAccessible(true);
			files.setImportToWorkspace(false);
			// Files go under the temporary root with package et.bs.demo. The sources are expected
			// at et/vo/demo and et/bs/demo below it.
			files.setInfo(dir.getRoot().getPath(), "et.bs.demo", "tester");
			files.toFiles((Table) tables.getTables().get("zz_order"));

			File out = dir.newFolder("classes");
			ByteArrayOutputStream errors = new ByteArrayOutputStream();
			// The test classpath is passed, so the generated code can resolve project types such
			// as UFDouble. Compiler messages go into errors and serve as the failure text.
			int rc = ToolProvider.getSystemJavaCompiler().run(null, null, errors, "-nowarn", "-encoding", "UTF-8",
					"-cp", System.getProperty("java.class.path"), "-d", out.getPath(),
					new File(dir.getRoot(), "et/vo/demo/OrderVO.java").getPath(),
					new File(dir.getRoot(), "et/bs/demo/OrderDMO.java").getPath());
			assertEquals(errors.toString(), 0, rc);

			// The parent is the test's loader, so UFDouble and Timestamp values are the same
			// classes on both sides.
			ClassLoader loader = new URLClassLoader(new URL[] { out.toURI().toURL() }, getClass().getClassLoader());
			Class<?> voClass = loader.loadClass("et.vo.demo.OrderVO");
			Object dmo = loader.loadClass("et.bs.demo.OrderDMO").newInstance();
			Object vo = voClass.newInstance();
			call(vo, "setOrder_name", "书");
			call(vo, "setQty", 3);
			call(vo, "setPrice", new UFDouble("12.5"));
			call(vo, "setOdate", Timestamp.valueOf("2026-12-12 00:00:00"));
			// order_id is never set, so the key returned by insert must have been generated.
			String key = (String) call(dmo, "insert", vo);

			Object found = call(dmo, "findByPrimaryKey", key);
			assertEquals("书", call(found, "getOrder_name"));
			assertEquals(3, call(found, "getQty"));
			assertEquals(12.5, ((UFDouble) call(found, "getPrice")).doubleValue(), 0);
			assertEquals(Timestamp.valueOf("2026-12-12 00:00:00"), call(found, "getOdate"));

			call(found, "setOrder_name", "笔");
			call(dmo, "update", found);
			Object cond = voClass.newInstance();
			call(cond, "setOrder_name", "笔");
			// Only order_name is set on the condition object, so after the update exactly one row,
			// 笔, must match.
			Object[] rows = (Object[]) call(dmo, "queryByVO", cond, Boolean.TRUE);
			assertEquals(1, rows.length);
			assertEquals(key, call(rows[0], "getOrder_id"));
			assertEquals(3, call(rows[0], "getQty"));

			call(dmo, "delete", key);
			assertNull(call(dmo, "findByPrimaryKey", key));
			// The table was created empty, so after deleting the one row queryAll must return an
			// empty array.
			assertEquals(0, ((Object[]) call(dmo, "queryAll")).length);
		} finally {
			st.execute("drop table zz_order");
			con.close();
		}
	}
}
