/*
 * Checks that SysInitParaBO.getInitValue returns parameter 005 as an Integer read from a cache. A
 * direct table update leaves that value unchanged until refreshCache is called, and another corp's
 * value is read separately.
 */
package et.common.bc.para;

import static et.common.testsupport.LoggedInPage.sql;
import static org.junit.Assert.assertEquals;

import et.common.testsupport.LoggedInPage;

import org.junit.Test;

/**
 * 系统参数按当前公司读取，按模板类型转换；缓存的值在 refreshCache 后才更新。
 */
public class SysInitParaBOTest {

	@Test
	public void integerParameterIsCachedUntilRefresh() throws Exception {
		LoggedInPage page = new LoggedInPage();	// 本公司 005 = 3
		// Runs before the one-argument getInitValue calls, which are given no corp.
		page.web();

		assertEquals(Integer.valueOf(3), SysInitParaBO.getInitValue("005"));
		// Sets every pub_sysinit row of this corp to 7 directly in the table, bypassing the cache.
		sql("update pub_sysinit set initvalue = '7' where temp_var3 = ?", page.corp.getPrimaryKey());
		assertEquals(Integer.valueOf(3), SysInitParaBO.getInitValue("005"));
		new SysInitParaBO().refreshCache("005");
		assertEquals(Integer.valueOf(7), SysInitParaBO.getInitValue("005"));
		// 公共公司的值不受影响
		assertEquals(Integer.valueOf(5), SysInitParaBO.getInitValue(null, "005", "pubcorp-pubcorp-pubcorp-pubcorp-0001"));
	}
}
