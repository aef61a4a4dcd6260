/*
 * Tracks logged-in users in an online-users table keyed by the session id, and records login
 * events in the system log. Login code calls hasLoginOn to clear earlier rows for the same user
 * and corp, then addOnlineUsers to insert the new session's row. kickOut, kickOutByUserAndCorp and
 * the container's sessionDestroyed callback delete rows again. Every method that touches that key
 * uses getSessionId, so inserts and deletes agree on the key. Each method reads the
 * "system_account", "user" and "corp" session attributes or takes plain ids, and catches and logs
 * its own exceptions instead of throwing.
 */
package et.common.servlet;

import et.common.bc.lms.LogReady;
import et.common.bc.lms.LogRecord;
import et.common.bs.industry.SuperDMO;
import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.datetime.DateUtility;
import et.common.language.LanguageUtil;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.online.OnlineUsersVO;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;

import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.ResultSet;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * 描述: 监听器类，主要是监听session的创建和销毁，登陆
 */
public class ETActionListener implements HttpSessionListener{
	
	private static Log log = LogFactory.getLog(Constants
			.COMMON_CONFIGKEY, ETActionListener.class);
	
	/**
	 * 在系统日志中记录登录相关的事件（登录、退出、失效、踢出等）
	 */
	public static void insertSysLog(HttpSession session, String msg) {
		// Maps a fixed set of msg codes to a remark and a detail label. For example "exit" gives
		// the remark "成功退出系统" and the label "退出". An unknown code leaves remark empty and sets no
		// detail.
		String remark = "";
		String opt_detail = "";
		if (msg != null && session != null) {
			SystemAccountVO sysvo = (SystemAccountVO) session
					.getAttribute("system_account");
			UserVO uvo = (UserVO) session.getAttribute("user");
			CorpVO cvo = (CorpVO) session.getAttribute("corp");
			LogRecord.get().setOptType("登录");
			// Nothing is recorded unless a system account is in the session.
			if (sysvo != null) {
				try {
					// The root account has no user or corp to report, so fixed operator and corp
					// names are used. Other accounts need both the "user" and "corp" attributes.
					if (sysvo.getPrimaryKey().equals("root")) {
						LogRecord.get().setOperator("root");
						LogRecord.get().setCorpName("系统管理");
					} else {
						LogRecord.get().setOperator(uvo.getUser_name());
						LogRecord.get().setCorpName(cvo.getUnitname());
					}
					if (msg.trim().equals("invalidate")) {
						remark = "登陆信息失效";
						opt_detail = "超时";
					} else if (msg.trim().equals("relogin")) {
						remark = "登陆注销";
						opt_detail = "注销";
					} else if (msg.trim().equals("exit")) {
						remark = "成功退出系统";
						opt_detail = "退出";
					} else if (msg.trim().equals("haslogin")) {
						remark = "用户重复登录，原用户失效";
						opt_detail = "挤下线";
					} else if (msg.trim().equals("kickout")) {
						remark = "用户被踢出系统";
						opt_detail = "踢出";
					} else if (msg.trim().equals("login")) {
						remark = "成功登录系统";
						opt_detail = "界面登录";
					}
					LogRecord.get().setOptTime(DateUtility.getCurrentTimeStampString());
					LogRecord.get().setRemark(remark);
					// The detail fields are only set when the code matched one of the known
					// values.
					if (opt_detail.length() > 0) {
						LogRecord.get().setOptDetail(opt_detail);
						LogRecord.get().setDetailName(opt_detail);
					}

				} catch (Exception e) {
					log.error(LanguageUtil.getSysMsg("LMS_001"), e);
				}
				log.error(LanguageUtil.getSysMsg("LOGIN_006", msg, sysvo.getPrimaryKey(),
						uvo.getUser_code()));
			}
		}
	}

	/**
	 * 检测该用户是否已经登录了
	 * 
	 * @param session
	 * @return 是否已经登录了
	 */
	public static boolean hasLoginOn(HttpSession session) {
		boolean isLogin = false;
		SystemAccountVO sysvo = (SystemAccountVO) session
				.getAttribute("system_account");
		// isLogin is set before the delete and the remote kick, so a failure in those later steps
		// still returns true.
		try {
			UserVO uvo = (UserVO) session.getAttribute("user");
			CorpVO cvo = (CorpVO) session.getAttribute("corp");
			SuperDMO dmo = new SuperDMO((String) sysvo.getPrimaryKey());
			OnlineUsersVO vo = new OnlineUsersVO();
			vo.setCorp_id(cvo.getCorp_id());
			vo.setUser_id(uvo.getUser_id());
			// Looks for existing online rows with the same corp and user ids, which means this
			// user is already logged in elsewhere.
			OnlineUsersVO[] vos = (OnlineUsersVO[]) dmo.queryByVO(vo, true);
			if (vos != null && vos.length > 0) {
				isLogin = true;
				// Removes every earlier row, so the older sessions no longer count as online, and
				// logs the event as "haslogin".
				dmo.deleteArray(vos);
				log.info(LanguageUtil.getSysMsg("LOGIN_007", uvo.getUser_name(), vos.length));
				insertSysLog(session, "haslogin");
				LogReady.sendLog();
				if (CommonConfig.getValue("common.notable") != null) {
					log.warn("已配置notable，强制执行下线操作");
					String host = CommonConfig.getValue("common.nodeNotify.host");
					int port = Integer.valueOf(CommonConfig.getValue("common.nodeNotify.port"));
					URL url = new URL("http://" + host+ ":" + port+"/kick/"+uvo.getUser_id());
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.getInputStream();
					conn.disconnect();
				}
			}
		} catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_008"), e);
		}
		return isLogin;
	}

	/**
	 * 使已经登陆的用户根据用户id和公司id踢出系统
	 * @param user_id
	 * @param corp_id
	 */
	public static void kickOutByUserAndCorp(String user_id, String corp_id){
		// Uses the no-argument SuperDMO, unlike the session-based methods, which build it from the
		// system account key.
		SuperDMO dmo = new SuperDMO();
		try {
			String wherePart = "PUB_ONLINE_USERS.USER_ID = '" + escapeSql(user_id) + "' AND PUB_ONLINE_USERS.CORP_ID = '"+escapeSql(corp_id)+"'";
			dmo.deleteByWhereClause(OnlineUsersVO.class,wherePart,true);
			log.info(LanguageUtil.getSysMsg("LOGIN_009", user_id));
		} catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_011", user_id, corp_id), e);
		}
	}
	
	/**
	 * 使已经登陆的用户根据sessionid踢出系统
	 * @param sessionid
	 */
	public static void kickOut(String sessionid){
		SuperDMO dmo = new SuperDMO();
		try {
			// Deletes by the normalized session id, the same key addOnlineUsers stores.
			dmo.deleteByPK(OnlineUsersVO.class,getSessionId(sessionid));
			LogReady.sendLog();
		} catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_010", sessionid), e);
		}
	}
	

	/**
	 * 插入表在线用户表，目的为了统计在线用户
	 * @param session
	 */
	public static void addOnlineUsers(HttpSession session){
		SystemAccountVO sysvo = (SystemAccountVO) session
				.getAttribute("system_account");
		// Root sessions are never counted as online users. The attribute must be present, because
		// a null account throws here, before the try block.
		if(sysvo.getPrimaryKey().equals("root")){
			return;
		}
		UserVO uvo = (UserVO) session.getAttribute("user");
		CorpVO cvo = (CorpVO) session.getAttribute("corp");
		SuperDMO dmo = new SuperDMO((String) sysvo.getPrimaryKey());
		try {
			OnlineUsersVO vo = new OnlineUsersVO();
			// The row key is the session id with any "." suffix removed, so later deletes by
			// session id find this row.
			vo.setPrimaryKey(getSessionId(session.getId()));
			vo.setUser_id(uvo.getUser_id());
			vo.setCorp_id(cvo.getCorp_id());
			dmo.insert(vo);
			log.error(LanguageUtil.getSysMsg("LOGIN_012", session.getId()));
		} catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_013"), e);
		}
	}

	@Override
	public void sessionCreated(HttpSessionEvent se) {
		HttpSession tempSession = se.getSession();
		// 当有新session创建的时候
		log.info("session创建，sessionid:" + tempSession.getId()+"");
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent se) {
		HttpSession session = se.getSession();
		// session失效时，从在线用户表中删除对应的记录
		log.info("session失效，sessionid:" + session.getId()+"");
		SystemAccountVO sysvo = (SystemAccountVO) session
				.getAttribute("system_account");
		// Sessions that never logged in carry no system account and have no row to delete.
		if (sysvo != null) {
			SuperDMO dmo;
			try {
				dmo = new SuperDMO((String) sysvo.getPrimaryKey());
				dmo.deleteByPK(OnlineUsersVO.class,getSessionId(session.getId()));
			} catch (Exception e) {
				log.error(LanguageUtil.getSysMsg("LOGIN_014", session.getId()), e);
			}
		}
	}
	
	/**
	 * 取得在线用户的数量
	 * @param system_account
	 * @param corp_id
	 * @return 在线用户数量
	 */
	public static Integer getOnlineUsersNum(String system_account,String corp_id){
		Integer num = 0;
		SuperDMO dmo = new SuperDMO(system_account);
		// COUNT(*) yields one row. The loop keeps its value, and num stays 0 if the query fails.
		String sql = "SELECT COUNT(*) NUM FROM PUB_ONLINE_USERS WHERE CORP_ID = '"+escapeSql(corp_id)+"'";
		try {
			dmo.execute(sql);
			ResultSet rs = dmo.getQueryResult();
			while(rs.next()){
				 num = rs.getInt("NUM");
			}
			return num;
		} catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_015", corp_id), e);
			return num;
		}finally{
			// Runs on both the success and the error path, so the DMO's connection is released
			// either way.
			dmo.close();
		}
	}
	
	/**
	 * 判断是否重复登录
	 * @param user_id
	 * @param corp_id
	 * @return
	 * @throws Exception
	 */
	public static boolean hasLogin(String user_id ,String corp_id) throws Exception{
		// Query errors are logged and reported as false, not rethrown.
		boolean has = false ;
		SuperDMO dmo = new SuperDMO();
		String wherePart = "PUB_ONLINE_USERS.USER_ID = '"+escapeSql(user_id)+"' AND PUB_ONLINE_USERS.CORP_ID = '"+escapeSql(corp_id)+"'";
		try {
			dmo.setWherePart(wherePart);
			OnlineUsersVO[] vos = (OnlineUsersVO[])dmo.queryBySQL(OnlineUsersVO.class);
			if(vos !=null && vos.length>0){
				has = true;
			}
		}catch (Exception e) {
			log.error(LanguageUtil.getSysMsg("LOGIN_016", user_id, corp_id), e);
		}
		return has;
		
	}
	
	/**
	 * 处理sessionid不当的情况，如果不是规范的话就直接使用
	 * @param sessionid
	 * @return
	 */
	public static String getSessionId(String sessionid){
		// Keeps only the part before the first dot. "ABC123.node1" becomes "ABC123", and an id
		// with no dot is returned unchanged. sessionid must not be null.
		String new_id = "";
		if(sessionid.indexOf(".")!=-1){
			new_id = sessionid.substring(0,sessionid.indexOf("."));
		}else{
			new_id = sessionid;
		}
		return new_id;
	}

	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value){
		// Doubling quotes keeps the value inside the quoted literal: "O'Brien" becomes "O''Brien".
		// null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
}
