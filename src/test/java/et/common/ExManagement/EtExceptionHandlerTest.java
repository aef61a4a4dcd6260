/*
 * Tests the exception handler chain end to end. A unique-key violation should produce a message
 * with the field label looked up from a constraint-name map, plus the row number when it is
 * nonzero. A wrapped business exception should keep its message unchanged. Each case goes through
 * one helper that wraps the exception the same way production callers do.
 */
package et.common.ExManagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import org.junit.Test;

import et.common.vo.base.BusinessException;

public class EtExceptionHandlerTest {

	/**
	 * pairs alternate key and value, so an odd count throws on pairs[i + 1]. The row number and
	 * the map travel in the DTO inside an ETBaseException. The factory then picks the handler
	 * whose error code is returned.
	 */
	private static String errorCode(Exception e, int row, String... pairs) {
		EtExceptionDTO dto = new EtExceptionDTO();
		HashMap<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			map.put(pairs[i], pairs[i + 1]);
		}
		dto.setRow_num(row);
		dto.setContrainMap_info(map);
		// 同 BO 与 WebPageSubmitAction 的用法
		Exception ex = new ETBaseException(e, dto);
		return new EtExceptionHandlerFactory(ex, new EtExceptionDTO()).getExhandler().handleException().getErrorCode();
	}

	@Test
	public void h2UniqueViolationNamesTheFieldAndRow() throws Exception {
		SQLException dup = null;
		// Creates an in-memory H2 database in Oracle mode. The escaped semicolon separates the two
		// INIT statements, creating schema ET and switching to it.
		try (Connection c = DriverManager.getConnection("jdbc:h2:mem:exh;MODE=Oracle;INIT=CREATE SCHEMA IF NOT EXISTS ET\\;SET SCHEMA ET", "et", "et");
				Statement st = c.createStatement()) {
			st.execute("create table pub_user (user_id char(20), user_code varchar2(40))");
			st.execute("create unique index IDX_USERSAAS_USERCODE on pub_user(user_code)");
			st.execute("insert into pub_user values ('1', 'admin')");
			try {
				// A second 'admin' breaks the unique index. The SQLException is kept and handled
				// after the connection closes.
				st.execute("insert into pub_user values ('2', 'admin')");
			} catch (SQLException e) {
				dup = e;
			}
		}
		// Both the generic prefix "IDX_" and the exact index name are mapped. The expected code
		// carries row 3 and the exact label "用户编码".
		String code = errorCode(dup, 3, "IDX_", "编码", "IDX_USERSAAS_USERCODE", "用户编码");
		assertTrue(code, code.contains("3") && code.contains("用户编码"));
	}

	@Test
	public void oracleUniqueViolationWithoutRowUsesPrefix() {
		// Hand-built message in Oracle format with SQLState 23000 and vendor code 1. The map key
		// is a prefix of IDX_PUB_GROUP_NAME.
		SQLException e = new SQLException("ORA-00001: unique constraint (ET.IDX_PUB_GROUP_NAME) violated", "23000", 1);
		String code = errorCode(e, 0, "IDX_PUB_GROUP", "岗位名称");
		// With row 0, no "第" row wording is expected.
		assertTrue(code, code.contains("岗位名称") && !code.contains("第"));
	}

	@Test
	public void otherErrorsKeepTheBusinessMessage() {
		// The business exception sits only as the cause, and its message is expected back
		// verbatim.
		Exception e = new RuntimeException(new BusinessException("SYS_008 : 条件不合法"));
		assertEquals("SYS_008 : 条件不合法", errorCode(e, 1, "IDX_", "编码"));
	}
}
