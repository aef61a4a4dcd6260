/*
 * Builds a fixed client environment for print services that run with no logged-in user.
 * initClientEnvironment fills a ManClientEnvironment with a system account, user, corp and today's
 * date taken from the static fields, then registers it through ConfigKeyControl.setEnv.
 */
package et.common.report;

import et.common.bc.client.ManClientEnvironment;
import et.common.servlet.ConfigKeyControl;
import et.common.vo.lang.UFDate;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.util.Date;

/**
 * 无用户信息环境－－打印服务，程序启动时，需要一个虚拟当前操作环境
 */
public class VirtualClientForPrint {
	/**
	 * These fields are public and non-final, so callers can change them; initClientEnvironment
	 * reads them only at the moment it runs.
	 */
	public static String system_account = "codeseed";
	public static String user_id = "84DB90A0-4B5B-11DA-A372-B487A0C4EC77";
	public static String corp_id = "pubcorp-pubcorp-pubcorp-pubcorp-0001";
	public static String ucid = "pubuserandcorp-pubuserandcorpid-0001";
	public static String corp_code = "0001";
	
	/**
     * 创建客户端环境变量。
     */
    public static void initClientEnvironment() throws Exception{
        ManClientEnvironment env = new ManClientEnvironment();
        SystemAccountVO sysvo = new SystemAccountVO(system_account);
        UserVO uvo = new UserVO(user_id);
        uvo.setRef_userandcorp_id(ucid);
        uvo.setUser_code("virtual");
        CorpVO cvo = new CorpVO(corp_id);
        cvo.setUnitcode(corp_code);
        env.setCurrSysAccount(sysvo);
        env.setCurrUser(uvo);
        env.setCurrCorp(cvo);
        // The date is captured once when the environment is built and does not advance afterwards.
        env.setCurrDate(new UFDate(new Date()));
        ConfigKeyControl.setEnv(env);
    }
}
