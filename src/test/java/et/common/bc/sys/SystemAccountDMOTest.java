/*
 * Adds an account through SystemAccountDMO, checks that queryAll and findByPrimaryKey see it, and
 * deletes it in a finally block. The last check runs after the delete.
 */
package et.common.bc.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import et.common.vo.sys.SystemAccountVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * 账套管理: 新增的账套(追加在 common_config.xml 末尾)列出, 删除后不再列出
 */
public class SystemAccountDMOTest {

	/**
	 * Collects the primary keys of all accounts that queryAll returns at call time.
	 */
	private static List<String> keys() {
		List<String> keys = new ArrayList<String>();
		for (SystemAccountVO vo : SystemAccountDMO.queryAll())
			keys.add(vo.getPrimaryKey());
		return keys;
	}

	@Test
	public void addedAccountIsListedUntilDeleted() {
		// The nanoTime suffix keeps the key from clashing with accounts that already exist.
		SystemAccountVO vo = new SystemAccountVO("acct" + System.nanoTime());
		vo.setSystemname("测试账套");
		vo.setDatabaseType("Oracle");
		vo.setHost("127.0.0.1");
		// update() is used to add a new account.
		SystemAccountDMO.update(vo);
		try {
			assertTrue(keys().contains(vo.getPrimaryKey()));
			// The existing et account must still be listed after the addition.
			assertTrue(keys().contains("et"));
			assertEquals("测试账套", SystemAccountDMO.findByPrimaryKey(vo.getPrimaryKey()).getSystemname());
		} finally {
			// Runs even when an assertion fails, so the added account never stays behind.
			SystemAccountDMO.delete(vo.getPrimaryKey());
		}
		assertFalse(keys().contains(vo.getPrimaryKey()));
	}
}
