/*
 * Writes lines prefixed with the current timestamp and an INFO or ERROR tag through a FileInsert
 * that is opened on the first write. closeLog finishes it and resets the field, so a later write
 * opens a new one for the same file name.
 */
package et.common.logging.impl;

import et.common.datetime.DateUtility;
import et.common.file.FileInsert;

/**
 *  记录文件日志
 */
public class Filelog {

	private FileInsert fi = null;
	private String logFileRealName;

	public Filelog(String logFileRealName) {
		this.logFileRealName = logFileRealName;
	}

	private void initFI() {
		if (fi == null) {
			fi = new FileInsert(logFileRealName);
		}
	}

	public void info(String message) {

        initFI();
        fi.addLine(DateUtility.getCurrentTimeStampString() + " [INFO] - - " + message);
        
	}

	public void error(String message) {
        initFI();
        fi.addLine(DateUtility.getCurrentTimeStampString() + " [ERROR] - - " + message);
	}

	public void error(String message, Exception e) {

        
        // Only the exception's toString text is kept, not its stack trace.
        message = message + ",错误原因:"+ e.toString();
        error(message);
	}

	public void closeLog() {
	    if(fi != null){

	        fi.finish();
	        fi=null;
	    }
	}
}
