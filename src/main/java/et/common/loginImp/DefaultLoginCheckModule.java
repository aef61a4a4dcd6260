/*
 * Decides whether a request may proceed, returning the string "true", "false" or a localized
 * message. Without a system_account parameter it only checks that an existing session holds a
 * user. With one, it drops any old session, opens a new one, and either checks root against the
 * system password or looks the user up in that account's database. On that path it counts failed
 * passwords, and on success it fills the session with the user, corp, function map and shortcuts.
 * Any exception during these checks is logged and yields "false".
 */
package et.common.loginImp;

import et.common.bc.para.SysInitParaBO;
import et.common.bc.sys.SystemAccountDMO;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.FastDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.datetime.DateUtility;
import et.common.language.LanguageUtil;
import et.common.login.ALoginCheckModule;
import et.common.security.UnixCrypt;
import et.common.servlet.ETActionListener;
import et.common.util.IPAddress;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.FastVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;
import et.common.web.ParamInit;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 默认的登录验证实现
 * 
 */
public class DefaultLoginCheckModule extends ALoginCheckModule {

    private static final long serialVersionUID = -1773671372594033009L;

    @Override
    public String isValidAccess(HttpServletRequest request) {
        // Passing false returns null instead of creating a session, so a plain access check never
        // starts one.
        HttpSession session = request.getSession(false);
        // An empty system_account marks a request that is not a login attempt, so only the
        // existing session is inspected.
        if (ParamInit.getString(request, "system_account").equals("")) {
            if (session == null || session.getAttribute("user") == null) {
                return "false";
            } else {
                return "true";
            }
        } else {
            if (session != null) {
                // Invalidating first keeps attributes of a previous login out of the new one.
                session.invalidate();
            }
            session    = request.getSession();
            String system_account = ParamInit.getString(request, "system_account");
            String user_code      = ParamInit.getString(request, "user_code");
            String user_password  = ParamInit.getString(request, "user_password");
            String unitcode       = ParamInit.getString(request, "corp_code");
            String login_date     = ParamInit.getString(request, "login_date");
            ParamInit.getString(request, "check_code");
            String sRand          = (String) session.getAttribute("sRand");
            // The account is stored before any check, so it stays in the session even when the
            // login is then refused.
            SystemAccountVO sysvo = SystemAccountDMO.findByPrimaryKey(system_account);
            session.setAttribute("system_account", sysvo);

            try {
                if (system_account.equals("root")) {
                	if (!user_code.equals("root"))
                		return LanguageUtil.getSysMsg("LOGIN_017");
					// Root is checked against the static system password, not a database row. Both
					// matches calls pass the stored value first and the typed password second.
					if (!UnixCrypt.matches(SystemAccountVO.getSystemPassword(), user_password))
						return LanguageUtil.getSysMsg("LOGIN_020");
                        
					// Root gets a bare UserVO holding only its code; no corp, function map or
					// shortcuts are put in the session.
					UserVO uvo = new UserVO();
                	uvo.setUser_code(user_code);
                	session.setAttribute("user", uvo);
                    session.setAttribute("login_date", login_date);
                    log.info("日期:" + login_date + "用户:" + user_code + " 成功进入账套管理");
                    return "true";
                }
                else {
                    int i = 0;
                    UserVO[] uvos = null;
                    SuperDMO userdmo = new SuperDMO(system_account);
                    SuperDMO uSDMO   = new SuperDMO(system_account);

                    // Both sides are lowered, so user code and unit code match regardless of case,
                    // and only rows whose corp has corp_stat 1 are returned.
                    userdmo.setWherePart("lower(pub_user.user_code)=lower(?) and lower(c.unitcode)=lower(?) and c.corp_stat=1 ");
                    userdmo.setParams(user_code, unitcode);

                    uvos = (UserVO[]) userdmo.queryBySQL(UserVO.class);
                    if (uvos == null || uvos.length == 0) {
                        return LanguageUtil.getSysMsg("LOGIN_017");
                    } 
                    else if (((Integer) uvos[0].getAttributeValue("state")).intValue() == 1) {
                        return LanguageUtil.getSysMsg("LOGIN_021");	                    
	                } 
                    else if (((Integer)uvos[0].getAttributeValue("state")).intValue() == 2) {
	                    return LanguageUtil.getSysMsg("LOGIN_022");	                    
	                } 
                    else if (uvos[0].getAttributeValue("is_sys") != null && ((Integer) uvos[0].getAttributeValue("is_sys")).intValue() == 0) {
                        return LanguageUtil.getSysMsg("LOGIN_023");
                    } 
                    else if (!UnixCrypt.matches(uvos[0].getUser_password(), user_password)) {
                        // Init parameter 005 for the user's corp gives the allowed failures.
                        // Example with 3 allowed: stored 1 becomes 2, is saved, and LOGIN_020 is
                        // returned. Stored 2 becomes 3, so state 1 is saved as well and the next
                        // attempt stops at LOGIN_021.
                        int allowerrtimes = ((Integer) SysInitParaBO.getInitValue(system_account,
                                "005", uvos[0].getCorp_id())).intValue();
                        int nowerrtimes = uvos[0].getError_times().intValue() + 1;
                        if (nowerrtimes < allowerrtimes) {
                            uvos[0].setError_times(nowerrtimes);
                            userdmo.update(uvos[0], new String[] { "error_times" });

                            return LanguageUtil.getSysMsg("LOGIN_020");
                        } else {
                            uvos[0].setError_times(nowerrtimes);
                            uvos[0].setState(new Integer(1));
                            userdmo.update(uvos[0], new String[] { "error_times", "state" });
                            return LanguageUtil.getSysMsg("LOGIN_025");
                        }
                    } 
                    else {
                        UserVO tempuvo = null;
                        UserVO loginUser = null;
                        // With no unit code sent, the first row whose corp equals its belonging
                        // corp is chosen and supplies unitcode for the corp query. Otherwise the
                        // first row whose belonging corp code matches the given code, ignoring
                        // case, is chosen.
                        for (i = 0; i < uvos.length; i++) {
                            if (unitcode.length() == 0
                                    && uvos[i].getRef_corpcode().equals(uvos[i].getRef_belongcorpcode())) {
                                unitcode = uvos[i].getRef_corpcode();
                                loginUser = uvos[i];
                                break;
                            }
                            if (unitcode.toLowerCase().equals(uvos[i].getRef_belongcorpcode().toLowerCase())) {
                                loginUser = uvos[i];
                                break;
                            }
                        }
                        if (loginUser == null) {
                            return LanguageUtil.getSysMsg("LOGIN_017");
                        }

                        // The reset writes only the listed columns, keyed by the first row's
                        // primary key. It clears the failure count and records the client IP and
                        // login time.
                        tempuvo = new UserVO(uvos[0].getPrimaryKey());
                        tempuvo.setError_times(0);
                        tempuvo.setTemp_var1(IPAddress.getIp(request));
                        tempuvo.setTemp_var2(DateUtility.getCurrentTimeStampString());
                        uSDMO.update(tempuvo, new String[] { "error_times", "temp_var1", "temp_var2" });

                        CorpVO[] cvos = null;
                        SuperDMO corpdmo = new SuperDMO(system_account);
                        corpdmo.setWherePart("lower(pub_corp.unitcode) = lower(?)");
                        corpdmo.setParams(unitcode);
                        cvos = (CorpVO[]) corpdmo.queryBySQL(CorpVO.class);

                        // Function rights are resolved for the chosen user within the found corp,
                        // and shortcuts for that user's user-corp link.
                        HashMap<String, String> funMap = new PowerManageDMO(system_account).getValidFunMap(
                                loginUser.getUser_id(), cvos[0].getPrimaryKey());

                        FastVO[] fasts = new FastDMO(system_account).queryByUser(loginUser.getRef_userandcorp_id());

                        // Session attributes are set only after every lookup has succeeded. An
                        // exception above therefore leaves no user in the new session, and later
                        // plain checks return false.
                        session.setAttribute("user", loginUser);
                        session.setAttribute("corp", cvos[0]);
                        session.setAttribute("login_date", login_date);
                        session.setAttribute("funmap", funMap);
                        session.setAttribute("fast", fasts);
                        // Online registration and the login syslog entry come last, after the
                        // session is fully populated.
                        ETActionListener.addOnlineUsers(session);
                        ETActionListener.insertSysLog(session, "login");
                        return "true";
                    }
                }
            } 
            catch (Exception e) {
                // Lookup and update failures are reported to the caller as "false", not as a
                // localized message.
                log.error("验证用户合法登陆时错误！", e);

                return "false";
            }
        }
    }
}
