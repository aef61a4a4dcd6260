/*
 * Writes one interface's log lines to a dated text file, opening the file lazily on the first
 * message and keeping it open until closeLog. The path comes from the interface definition's
 * logfile, or else from a default directory read once from the config file at class load plus the
 * interface type name. Each line carries a timestamp, interface type, code and level, and the
 * exception form of error flattens the stack trace into one message first.
 */
package et.common.executor.util;

import et.common.config.Constants;
import et.common.datetime.DateUtility;
import et.common.file.FileInsert;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.property.XMLProperties;
import et.common.vo.itf.InterfaceDefVO;

import java.io.File;

/**
 * 接口服务日志工具类
 *
 */
public class Executorlog{

	private Log syslog = LogFactory.getLog(Constants.COMMON_CONFIGKEY, getClass());

	/**
	 * 处理的接口的bean描述对象
	 */
	private InterfaceDefVO defVO;



	/**
	 * 日志文件完整路径名称
	 */
	private String logFileRealName;

	/**
	 * 文件输出流
	 */
	private FileInsert fi=null;
	/**
	 * 默认日志路径
	 */
	public static String DEFAULT_PATH;
	public static String ERRLOGFILE;
	static{
		XMLProperties properties = new XMLProperties(InterfaceDefVO.C0NFIG_FILE);
        DEFAULT_PATH=properties.getProperty(InterfaceDefVO.DEFAULT_LOG_PARH_EL);
        // Path of an error log under the default directory; it is not written by the methods here.
        ERRLOGFILE=DEFAULT_PATH+"/error.log";
	}




	/**
	 * 允许外界通过构造方法设置解析bean
	 */
	public Executorlog(InterfaceDefVO defVO) {
		this.defVO = defVO;
	}

	/**
	 * 初始化fi对象
	 */
	private void initFI() {
		if (fi == null) {
			String filename;
			// A blank or whitespace-only logfile counts as unset and falls back to the default
			// directory.
			if (defVO.getLogfile() != null && defVO.getLogfile().trim().length() > 0) {
				filename = defVO.getLogfile();
				// Everything from the first ".log" on is cut, so "logs/a.log" becomes "logs/a" and
				// the date goes before the extension, giving "logs/a_<date>.log".
				int idx = filename.indexOf(".log");
				if (idx >= 0) {
					filename = filename.substring(0, idx);
				}
			} else {
				filename = DEFAULT_PATH + "/" + InterfaceDefVO.getTypeStr(defVO.getFacetype());
			}
			// Dashes are removed from the current date, so a new day yields a new file name, but
			// only once fi has been closed and reopened.
			String currdate = DateUtility.getCurrentDate().replaceAll("-", "");
			logFileRealName = filename + "_" + currdate + ".log";
			synchronized (logFileRealName) {
				File f = new File(logFileRealName);
				// Missing parent directories are created; a failure is only logged at debug level
				// and FileInsert still gets the path.
				if (f.getParentFile() != null && !f.getParentFile().exists()) {
					syslog.debug("目录不存在,创建");
					if (!f.getParentFile().mkdirs()) {
						syslog.debug("创建目标文件所在目录失败:" + logFileRealName);
					}
				}
				fi = new FileInsert(logFileRealName);
			}
		}
	}

	/**
	 * 记录操作日志
	 */
	private void log(String level, String message) {
		// Opens the file on first use, so the path and date are fixed by the first message
		// written.
		initFI();
		fi.addLine(DateUtility.getCurrentTimeStampString() + ","+defVO.getFacetype()+"接口《" + defVO.getFacecode() + "》 [" + level + "] - - " + message);
	}

	/**
	 * 记录info级别到日志文件
	 */
	public void info(String message) {
		log("INFO", message);
	}

	/**
	 * 记录error级别到日志文件
	 */
	public void error(String message) {
		log("ERROR", message);
	}

	/**
	 * 记录error级别到日志文件
	 */
	public void error(String message, Exception e) {
		StringBuffer buf = new StringBuffer();
		buf.append(message);
		buf.append(",错误原因:\r\n");
		buf.append(e);

		// Each frame goes on its own tab-indented "at" line after the exception's own text, like a
		// printed stack trace.
		StackTraceElement trace[] = e.getStackTrace();
		for (int i = 0; i < trace.length; i++) {
			buf.append("\r\n\tat " + trace[i]);
		}

		error(buf.toString());
	}

	/**
	 * 关闭日志文件
	 */
	public void closeLog() {
		// Clearing fi lets a later log call reopen a file under the date current at that time.
		if (fi != null) {
			fi.finish();
			fi = null;
		}
	}

	public FileInsert getFi() {
		return fi;
	}

	public void setFi(FileInsert fi) {
		this.fi = fi;
	}

}
