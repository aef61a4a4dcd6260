/*
 * Holds a snapshot of the logged-in session: system account, company, user, login date, function
 * map, sub-report path and admin flag. getInstance copies these from the HTTP session once, so
 * later session changes are not reflected. getValue resolves "$method.method" expressions against
 * this object by reflection, so public no-argument methods of subclasses are reachable too.
 */
package et.common.bc.client;

import et.common.config.CommonConfig;
import et.common.vo.lang.UFDate;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 客户端的环境变量
 * 
 */
public class ClientEnvironment implements Serializable{
    private static final long serialVersionUID = 5951968865546956189L;
    /**
     * True only when the current user's code equals "admin"; it is set only by getInstance.
     */
    private boolean isAdmin = false;
	protected SystemAccountVO currSysAccount = null;
	protected CorpVO currCorp = null;
	protected UserVO currUser = null;
	protected UFDate currDate = null;
    protected HashMap funMap = null;
    protected String subReportFilePath = null;

	protected ClientEnvironment() {
	}

	public static ClientEnvironment getInstance(HttpServletRequest request) {
	    ClientEnvironment env = new ClientEnvironment();
	    // Passing false means no session is created. Without a session, or without a
	    // system_account attribute, an environment with every field null (and isAdmin false) is
	    // returned.
	    HttpSession session = request.getSession(false);

	    if (session == null)
	        return env;
	    
	    if(session.getAttribute("system_account")==null)
	        return env;
	    
	    // Once system_account is present, a user attribute must also exist, or the admin check
	    // below throws NullPointerException. The login_date attribute must be a String, or the
	    // cast for the date throws.
	    env.currSysAccount = (SystemAccountVO) session.getAttribute("system_account");
	    env.currCorp = (CorpVO) session.getAttribute("corp");
	    env.currUser = (UserVO) session.getAttribute("user");
	    env.currDate = new UFDate((String) session.getAttribute("login_date"));
	    env.funMap = (HashMap) session.getAttribute("funmap");
	    env.subReportFilePath = CommonConfig.getValue("common.subReportFilePath");
	    env.isAdmin = "admin".equals(env.currUser.getUser_code());

	    return env;
	}

    public boolean isJiTuan(){
    	// For example, the unit code " 0001 " trims to "0001" and gives true; a null company or a
    	// null code gives false.
    	if(currCorp!=null && currCorp.getUnitcode()!=null){
    		if(currCorp.getUnitcode().trim().equals("0001"))
    			return true;	
    		else
    			return false;
    	}else{
    		return false;
    	}
    }

	/**
	 * @return 当前公司
	 */
	public CorpVO getCurrCorp() {
		return currCorp;
	}

	/**
	 * @return 当前业务日期
	 */
	public UFDate getCurrDate() {
		return currDate;
	}

	/**
	 * @return 当前帐套
	 */
	public SystemAccountVO getCurrSysAccount() {
		return currSysAccount;
	}

	/**
	 * @return 当前用户
	 */
	public UserVO getCurrUser() {
		return currUser;
	}

	/**
	 * @return 是否系统管理员身份
	 */
	public boolean isAdmin() {
		return isAdmin;
	}

	/**
	 * @return 当前 menu 权限
	 */
	public HashMap getFunMap() {
		return funMap;
	}

	/**
	 * 以 $ 开头时按 $方法名.方法名 解析，例如 $getCurrCorp.getXxx：
	 * 先调用本对象的无参方法取得 VO，再调用该 VO 的无参方法取值。
	 * 不以 $ 开头时原样返回去除首尾空白后的值。
	 * 
	 * @param defaultValue 取值表达式
	 * @return 取得的值，空表达式或取值为 null 时返回 null
	 */
	public String getValue(String defaultValue) throws Exception{

        if (defaultValue==null||defaultValue.trim().length()==0)
            return null;

        defaultValue = defaultValue.trim();


        // For example, "$getCurrCorp.getUnitcode" drops the $ and splits at the first dot into
        // getCurrCorp and getUnitcode. It then calls getCurrCorp() on this object, calls
        // getUnitcode() on that result, and returns the result's toString(). Only public
        // no-argument methods are found.
        if(defaultValue.startsWith("$")){
            //获取自定义参数的传导类,
            defaultValue = defaultValue.substring(1);
            // Without a dot, indexOf gives -1 and substring throws
            // StringIndexOutOfBoundsException. A second dot stays inside the second name, so
            // getMethod then throws NoSuchMethodException.
            String vomethod = defaultValue.substring(0, defaultValue.indexOf("."));
            Method tmpM = this.getClass().getMethod(vomethod, new Class[] {});
            Object vo = tmpM.invoke(this,new Object[0]);
           
            String fieldmethod = defaultValue.substring(defaultValue.indexOf(".")+1,defaultValue.length());
            // The first method's result must not be null, or this lookup throws
            // NullPointerException.
            tmpM = vo.getClass().getMethod(fieldmethod, new Class[] {});
            Object fieldvalue = tmpM.invoke(vo,new Object[0]);
            if(fieldvalue==null)
            	return null;
            return fieldvalue.toString();
        }else{
        	return defaultValue;
        }
		
		
	}

    public String getSubReportFilePath() {
        return subReportFilePath;
    }
}
