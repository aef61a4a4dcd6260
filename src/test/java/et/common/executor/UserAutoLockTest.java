/*
 * Inserts two unlocked users who last logged in 91 and 89 days ago and gets the UserAutoLock timer
 * from ExecutorFactory. After running it, only the 91-day user must be locked, and lastruntime in
 * the interface config file must begin with today's date.
 */
package et.common.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import et.common.bs.industry.SuperDMO;
import et.common.datetime.DateUtility;
import et.common.executor.factory.ExecutorFactory;
import et.common.property.XMLProperties;
import et.common.vo.itf.InterfaceDefVO;
import et.common.vo.pub.UserVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.junit.Test;

/**
 * 定时接口 UserAutoLock: 由工厂按 interface.xml 建立并运行, 锁定超过 90 天未登录的用户, 写回 lastruntime
 */
public class UserAutoLockTest {

	/**
	 * Returns the new user's key. The login time is set daysAgo days before now.
	 */
	private static String user(int daysAgo) throws Exception {
		UserVO u = new UserVO();
		u.setUser_code("lock" + UUID.randomUUID().toString().substring(0, 8));
		u.setUser_name("自动锁定测试");
		u.setState(0);
		u.setLocked_tag(0);
		// The long literal keeps the product in long arithmetic: 91 × 86400000 = 7862400000, which
		// exceeds the int range.
		u.setLogintime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 86400000L)));
		return new SuperDMO().insert(u);
	}

	private static int locked(String id) throws Exception {
		return ((UserVO) new SuperDMO().findByPrimaryKey(UserVO.class, id)).getLocked_tag();
	}

	@Test
	public void locksUsersIdleOver90Days() throws Exception {
		// 91 and 89 days fall on either side of the 90-day limit.
		String idle = user(91);
		String recent = user(89);
		Executor timer = ExecutorFactory.getExecutor(InterfaceDefVO.TIMERS, "UserAutoLock");
		// The timer needs no arguments, so null is passed.
		timer.execute(null);
		assertEquals(1, locked(idle));
		assertEquals(0, locked(recent));
		// The value is read back from the config file, so it must have been written there.
		String last = new XMLProperties(InterfaceDefVO.C0NFIG_FILE).getProperty("interfaces.timers.UserAutoLock.lastruntime");
		assertTrue(last, last.startsWith(DateUtility.getCurrentDate()));
	}
}
