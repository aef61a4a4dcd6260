/*
 * Handles login, re-login, exit and entry into function nodes, choosing the path from the flag
 * request parameter and from whether the session already holds a system account. The login check
 * module is built once and shared statically. Function URLs and names are cached in static maps
 * that are read and written under the class lock. A successful login stores a function tree in the
 * session as tvm. A request that completes normally then fills the current LogRecord with its
 * duration and time, and sends it only when an operator was recorded.
 */
package et.common.servlet;

import et.common.bc.lms.LogReady;
import et.common.bc.lms.LogRecord;
import et.common.bs.industry.SuperDMO;
import et.common.bs.pub.CorpDMO;
import et.common.bs.pub.PowerManageDMO;
import et.common.config.CommonConfig;
import et.common.config.Constants;
import et.common.datetime.CExcuteTimerUtil;
import et.common.datetime.DateUtility;
import et.common.language.LanguageUtil;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.login.ALoginCheckModule;
import et.common.loginImp.DefaultLoginCheckModule;
import et.common.util.IPAddress;
import et.common.util.treeview.TreeItem;
import et.common.util.treeview.TreeViewManager;
import et.common.vo.pub.CorpVO;
import et.common.vo.pub.FuncregisterVO;
import et.common.vo.pub.UserVO;
import et.common.vo.sys.SystemAccountVO;
import et.common.web.ParamInit;

import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class ControlServlet extends BaseServlet {
  private static final long serialVersionUID = -5535147827419114618L;
  /**
   * Primary key of the system account that is treated as the administrator account after login.
   */
  public static final String ROOT_ACCOUNT_VALUE = "root";
  public static final String ROOT_USER_VALUE = "root";

  /**
   * Filled lazily by getFunURL; a cached null means the registration existed but held no URL.
   */
  private static HashMap<String,String> funMap = null; //用于存储功能节点对应的Url用于优化性能
  private static HashMap<String,String> funName = null; //用于存储功能节点对应的名称用于优化性能
  //存储功能和其对应文件服务器的数据
  private static HashMap<String,String> funHostMap = new HashMap<String,String>();

  static {
    //定义功能Url的存根，其服务器地址为localhost
    funHostMap.put("6C705A70-9056-11D9-9A70-D353DCCEA48B", "http://localhost:80/");
  }
  /**
   * 登录校验模块
   */
  static ALoginCheckModule lcm = null; // for login module;
  private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ControlServlet.class);

  /**
   * 处理登陆请求
   */
  public void performTask(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    //用于存放reportUrl，String类型
    String reportUrl = "";
    // The module class is named by the common.loginCheckModule setting, with
    // DefaultLoginCheckModule used when it is unset; any failure to load or cast it aborts the
    // request with LOGIN_001.
    if (ControlServlet.lcm == null) {
      try {
        String checkModule = CommonConfig.getValue("common.loginCheckModule");
        if (checkModule == null) {
          ControlServlet.lcm = new DefaultLoginCheckModule();
        } else {
          Object arg = Class.forName(checkModule).newInstance();
          ControlServlet.lcm = (ALoginCheckModule) arg;
        }
      } catch (Exception e) {
        error(e.getMessage(), e);
        throw new ServletException(LanguageUtil.getSysMsg("LOGIN_001"), e);
      }
    }
    // The timer started here covers the rest of the request; its total seconds become the log
    // duration at the end.
    CExcuteTimerUtil timelistener = new CExcuteTimerUtil();
    debug("登陆处理开始！");
    timelistener.timerBegin();
    /**
     * 对session进行判断
     */
    HttpSession session = request.getSession(false);
    /**
     * 判断是否重新登陆，通过参数flag来判断
     */
    String flag = ParamInit.getString(request, "flag");
    // An empty flag means either a plain login or a visit by a session that already has a system
    // account.
    if (!flag.equals("")) {
      /**
       * 重新登陆
       */
      if (flag.equals("relogin")) {
        info("重新登陆系统！");
        if (session != null) {
          session.setAttribute("msg", "relogin");
          // The client IP is set on the log record before the relogin entry is written; without a
          // session nothing is logged, but the index page is still shown.
          LogRecord.get().setIP(IPAddress.getIp(request));
          ETActionListener.insertSysLog(session, "relogin");
        }
        forward(request, response, "/main/index.jsp");
      }
      /**
       * 安全退出
       */
      else if (flag.equals("exit")) {
        info("安全退出系统！");
        if (session != null) {
          LogRecord.get().setIP(IPAddress.getIp(request));
          ETActionListener.insertSysLog(session, "exit");
          // The exit entry is written before invalidation, because insertSysLog still reads the
          // session.
          session.invalidate();
        }
        forward(request, response, "/main/index.jsp");
      } else if (flag.length() == 36) {
        // Only the exact string true from the check module allows entry into the function node.
        String logResult = ControlServlet.lcm.isValidAccess(request);
        /**
         * 如果当前用户是否可以进入该功能节点。该功能节点的地址，如果我们使用的是动态权限管理办法，正常情况下这个办法仅仅在异常情况下才被访问到。
         * 因为我们的功能节点是动态生成的，功能树是不可能包含不能访问的节点的
         */
        if (logResult.equals("true")) {
          String fun_url = this.getFunURL(flag);
          // When no URL is found, for example after a failed lookup, the request ends without a
          // forward.
          if (fun_url != null && !fun_url.equals("")) {
            CorpDMO corpdmo = new CorpDMO();

            try {
              //取出功能节点的文件服务器信息 如 6C705A70-9056-11D9-9A70-D353DCCEA48B	localhost
              HashMap funHostMap = corpdmo.getFunsevrMap();
              //判断该功能节点有无与之对应的报表服务器
              if (funHostMap.containsKey(flag)) {
                //有则下一步进行相关设定，
                //取出功能节点对应的报表服务器信息 如 localhost,tgy //0表示报表服务器类型 1表示报表的包名
                String funURL = (String) funHostMap.get(flag);
                //用于标示访问报表服务器的文件路径
                String repPath = "";
                //定义功能Url的存根
                if (funURL.startsWith("localhost")) {
                  // For a server value such as localhost,rep the part after the first comma,
                  // trimmed, becomes the report path; without a comma the path is empty.
                  repPath = funURL.split(",").length > 1 ? (funURL.split(",")[1] == null ? "" : funURL.split(",")[1].trim()) : "";
                  //格式为 报表地址+客户端路径地址
                  reportUrl = "?reportUrl=" + request.getRequestURL().toString().replaceAll(request.getRequestURI(), "") + "/" + repPath;
                } else
                  reportUrl = "?reportUrl=" + funURL;
              } else {
                // Functions without a report server entry get only the base of the current request
                // URL.
                reportUrl = "?reportUrl=" + request.getRequestURL().toString().replaceAll(request.getRequestURI(), "");
              }
            } catch (SQLException e) {
              // A failed server-map lookup is printed and the forward still happens, with
              // reportUrl as far as it was built.
              e.printStackTrace();
            }
            //记录进入功能节点的日志信息
            LogRecord.get().setOptType("进入功能节点");//记录操作类型
            LogRecord.get().setOptDetail("功能树打开");
            LogRecord.get().setFunName(this.getFunName(flag));

            // The session is read again without creating one; user and corp must have been stored
            // at login, since their names are written to the log record.
            session = request.getSession(false);
            UserVO uvo = (UserVO) session.getAttribute("user");
            CorpVO cvo = (CorpVO) session.getAttribute("corp");

            LogRecord.get().setOperator(uvo.getUser_name());
            LogRecord.get().setCorpName(cvo.getUnitname());
            forward(request, response, fun_url + ".jsp" + reportUrl);
          }
        } else {
          this.errorPage(request, response, new Throwable(LanguageUtil.getSysMsg("LOGIN_002")));
        }
      }
    } else if (session != null && session.getAttribute("system_account") != null) {
      // A request that names a system account while one is already held gets status 209 and
      // LOGIN_003; otherwise LOGIN_004 is set, and both cases return to the index page.
      if (!ParamInit.getString(request, "system_account").equalsIgnoreCase("")) {
        session.setAttribute("msg", LanguageUtil.getSysMsg("LOGIN_003"));
        response.setStatus(209);
      } else
        session.setAttribute("msg", LanguageUtil.getSysMsg("LOGIN_004"));
      forward(request, response, "/main/index.jsp");
    } else {
      /**
       * 下面验证用户是否合法
       */
      log.info("开始身份校验");
      // On success the code below requires the session to hold system_account and, for non-root
      // accounts, user and corp.
      String logResult = ControlServlet.lcm.isValidAccess(request);
      log.info("身份校验结果：" + logResult);
      //校验成功
      session = request.getSession(false);
      if ("true".equals(logResult)) {
        String system_account = ((SystemAccountVO) session.getAttribute("system_account")).getPrimaryKey();
        if (session.getAttribute("msg") != null)
          session.removeAttribute("msg");
        // The root account gets the fixed system-management tree instead of permissions loaded
        // from the database.
        if (system_account.equals(this.ROOT_ACCOUNT_VALUE)) {
          session.setAttribute("tvm", this.getSystemManageFun());
        } else {
          UserVO uvo = (UserVO) session.getAttribute("user");
          CorpVO cvo = (CorpVO) session.getAttribute("corp");
          String user_id = uvo.getPrimaryKey();
          String corp_id = cvo.getPrimaryKey();
          session.setAttribute("tvm", this.getValidFun(user_id, corp_id, system_account));
        }
        LogRecord.get().setIP(IPAddress.getIp(request));
        forward(request, response, "/EtViewSDK/EtWebFrame/main/index.jsp");
      }
      //校验失败
      else {
        if (session != null) {
          session.setAttribute("msg", logResult);
          session.removeAttribute("system_account"); // 登录失败不留帐套，否则下次请求被当作已登录
        }
        // The first nine characters of a longer failure message are compared with codes to pick
        // the HTTP status: LOGIN_021 gives 207, LOGIN_025 gives 208, LOGIN_020 gives 210, anything
        // else 200; e.g. LOGIN_025abc yields 208.
        if (logResult.length() > 9) {
          String type = logResult.substring(0, 9);
          int responseStatus = 200;
          if ("LOGIN_021".equals(type)) {
            responseStatus = 207;
          } else if ("LOGIN_025".equals(type)) {
            responseStatus = 208;
          } else if ("LOGIN_020".equals(type)) {
            responseStatus = 210;
          }
          response.setStatus(responseStatus);
        }
        forward(request, response, "/main/index.jsp");
      }
    }
    // Every path that reaches here is timed, including the flag branches; the log is sent only
    // when an operator was set on the record.
    timelistener.timerEnded();
    debug("登陆处理结束,执行耗时：" + timelistener);
    LogRecord.get().setDuration((int) timelistener.getTotalUsedSecond());
    LogRecord.get().setOptTime(DateUtility.getCurrentTimeStampString());
    if (LogRecord.get().getOperator() != null) {
      LogReady.sendLog();
    }
  }

  /**
   * 获得系统管理员功能节点
   * 
   * @return TreeViewManager
   */
  public TreeViewManager getSystemManageFun() {
    // Builds a fixed tree of three items under an empty root, for account management, online user
    // management and log level management, each pointing at its JSP.
    TreeItem root = new TreeItem();
    String fun_name = "账套管理", text = fun_name, title = "./common/systemmanage/systemmanage.jsp";
    TreeItem item = new TreeItem(fun_name, text, title);
    root.addChild(item);
    fun_name = "在线用户管理";
    text = fun_name;
    title = "./common/onlinemanage/onlinemanage.jsp";
    item = new TreeItem(fun_name, text, title);
    root.addChild(item);
    fun_name = "日志级别管理";
    text = fun_name;
    title = "./common/loglevel/loglevel.jsp";
    item = new TreeItem(fun_name, text, title);
    root.addChild(item);
    TreeViewManager tvm = new TreeViewManager(root);
    return tvm;
  }

  /**
   * 得到功能节点的URL,考虑到性能因素被考虑为静态的，因此，完全可以作为功能节点的名字来显示。
   * 
   * @param fun_id String
   * @return String
   */
  protected String getFunURL(String fun_id) {
    // The lookup and cache write happen under the class lock, so concurrent callers wait here,
    // including during the database query on a miss.
    synchronized (ControlServlet.class) {
    if (ControlServlet.funMap == null) {
      ControlServlet.funMap = new HashMap<String,String>();
    }
    String fun_rul = null;
    try {
      // Function URLs are cached, nulls included. The static map is initialized and accessed
      // only under the class lock. A missing registration throws inside the try, gets logged, and
      // returns null.
      if (!ControlServlet.funMap.containsKey(fun_id))/*   ←这里是缓存*/{
        fun_rul = ((FuncregisterVO) new SuperDMO().findByPrimaryKey(FuncregisterVO.class,
            fun_id)).getFun_url();
        ControlServlet.funMap.put(fun_id, fun_rul);
      } else
        fun_rul = (String) ControlServlet.funMap.get(fun_id);
    } catch (Exception e) {
      this.error(LanguageUtil.getSysMsg("SYS_004"), e);
    }
    return fun_rul;
    }
  }

  /**
   * 得到功能节点的名称,考虑到性能因素被考虑为静态的。
   * 
   * @param fun_id String
   * @return String
   */
  protected String getFunName(String fun_id) {
    synchronized (ControlServlet.class) {
    if (ControlServlet.funName == null) {
      ControlServlet.funName = new HashMap<String,String>();
    }
    String fun_name = null;
    try {
      // Same caching as getFunURL: a miss queries the function registration and caches its name,
      // even a null one; a failure is logged, nothing is cached and null is returned.
      if (!ControlServlet.funName.containsKey(fun_id))
        /*   ←这里是缓存*/
        {
        fun_name = ((FuncregisterVO) new SuperDMO().findByPrimaryKey(FuncregisterVO.class,
            fun_id)).getFun_name();
        ControlServlet.funName.put(fun_id, fun_name);
      } else
        fun_name = (String) ControlServlet.funName.get(fun_id);
    } catch (Exception e) {
      this.error(LanguageUtil.getSysMsg("SYS_004"), e);
    }
    return fun_name;
    }
  }

  /**
   * 通过用户编号，得到一个用户的合法的功能树
   * 
   * @param user_id String
   * @param corp_id String
   * @param configKey String
   * @return TreeViewManager
   */
  public TreeViewManager getValidFun(String user_id, String corp_id, String configKey) {
    // Starting from an empty tree means a failed permission query returns an empty tree rather
    // than null.
    TreeViewManager tvm = new TreeViewManager();
    try {
      tvm = new PowerManageDMO(configKey).getValidFunTreeView(user_id, corp_id);
    } catch (Exception e) {
      this.error(LanguageUtil.getSysMsg("SYS_005"), e);
    }
    return tvm;
  }
}
