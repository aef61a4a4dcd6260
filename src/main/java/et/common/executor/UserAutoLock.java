/*
 * Timer task that locks every unlocked user whose last login time lies more than 90 days in the
 * past, and logs how many rows changed.
 */
package et.common.executor;

import et.common.bc.client.VirtualClientForExcutor;
import et.common.bs.industry.SuperDMO;
import et.common.vo.itf.InterfaceDefVO;

public class UserAutoLock extends TimerExecutor {

	public UserAutoLock(InterfaceDefVO defVO) {
		super(defVO);
	}

	@Override
	public void run() throws Exception {

		SuperDMO dmo = new SuperDMO();
		// A login 91 days ago passes the +90 < sysdate test and is locked; users with a null
		// logintime or already locked are untouched.
		String sql = "update pub_user a set a.locked_tag=1 where a.locked_tag=0 and a.logintime is not null and to_date(a.logintime,'yyyy-MM-dd hh24:mi:ss')+90< sysdate";
		int result = dmo.executeSQL(sql);
		if (result > 0) {
			this.log.info("锁定" + result + "个3月未进行登录的用户！");
		}
	}

	@Override
	protected void beforeRun() throws Exception {
		VirtualClientForExcutor.initClientEnvironment();
	}

	@Override
	protected void afterRun() throws Exception {

	}

	@Override
	protected String retMsgAgent(String original, Exception e) {
		return original;
	}
}
