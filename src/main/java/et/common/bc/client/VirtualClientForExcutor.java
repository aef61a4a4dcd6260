/*
 * Builds a client environment for code that runs with no logged-in user: the account comes from
 * common.defaultAccount, the user and corp from the fixed public ids below, the date is the
 * current time, and the result is registered through ConfigKeyControl.setEnv.
 */
package et.common.bc.client;

import et.common.config.CommonConfig;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.lang.UFDate;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.util.Date;

/**
 * 无用户信息环境－－接口服务（定时、实时、消息），运行时需要一个虚拟当前操作环境；
 * 帐套取 common.defaultAccount，公司为公共公司
 */
public class VirtualClientForExcutor {
	/**
	 * Public non-final statics, so any change to them applies to every later initClientEnvironment
	 * call.
	 */
	public static String user_id = "84DB90A0-4B5B-11DA-A372-B487A0C4EC77";
	public static String corp_id = "pubcorp-pubcorp-pubcorp-pubcorp-0001";
	public static String ucid = "pubuserandcorp-pubuserandcorpid-0001";
	public static String corp_code = "0001";

	/**
	 * 创建客户端环境变量。
	 */
	public static void initClientEnvironment() throws Exception {
		ManClientEnvironment env = new ManClientEnvironment();
		SystemAccountVO sysvo = new SystemAccountVO(CommonConfig.getValue("common.defaultAccount"));
		UserVO uvo = new UserVO(user_id);
		uvo.setRef_userandcorp_id(ucid);
		uvo.setUser_code("executor");
		CorpVO cvo = new CorpVO(corp_id);
		cvo.setUnitcode(corp_code);
		env.setCurrSysAccount(sysvo);
		env.setCurrUser(uvo);
		env.setCurrCorp(cvo);
		// Taken at call time, so each call refreshes the environment date.
		env.setCurrDate(new UFDate(new Date()));
		ConfigKeyControl.setEnv(env);
	}
}
