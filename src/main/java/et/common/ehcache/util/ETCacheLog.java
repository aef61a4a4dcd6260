/*
 * Appends timestamped lines to a daily cache log under the common.tracepath directory. The
 * FileInsert is created on the first message and reused, so later lines go to that same file until
 * closeLog finishes it; the next message then opens a file named for the then-current date.
 */
package et.common.ehcache.util;

import et.common.config.CommonConfig;
import et.common.datetime.DateUtility;
import et.common.file.FileInsert;

/**
 * 缓存日志信息
 */
public class ETCacheLog {

    //日志文件
    private String logFileRealName;
    private FileInsert fi = null;
    public static String DEFAULT_PATH = CommonConfig.getValue("common.tracepath");
    public static String ERRLOGFILE = DEFAULT_PATH+"/chache.log";
    
    private void initFI(){
        if(fi == null){
            String currdate = DateUtility.getCurrentDate();
            currdate = currdate.replaceAll("-", "");
            // The current date, with its dashes removed, becomes the file name suffix.
            logFileRealName = DEFAULT_PATH+"/chache_"+currdate+".log";
            synchronized(logFileRealName){
                fi = new FileInsert(logFileRealName);
            }
        }
    }
    
    private void log(String level,String message){
        initFI();
        // Each written line is the timestamp, a comma, then the message.
        fi.addLine(DateUtility.getCurrentTimeStampString()+ "," +message);
    }
    
    public void info(String message){
        log("INFO",message);
    }
    
    public void error(String message){
        log("ERROR",message);
    }
    
    public void error(String message,Exception e){
        // Builds the message, the exception's string form, then one CRLF-tab "at" line per stack
        // frame, and writes the whole text as a single error entry.
        StringBuffer buf = new StringBuffer();
        buf.append(message);
        buf.append(",错误原因:\r\n");
        buf.append(e);
        StackTraceElement[] trace = e.getStackTrace();
        for(int i=0;i<trace.length;i++){
            buf.append("\r\n\tat "+trace[i]);
        }
        error(buf.toString());
    }
    
    public void closeLog(){
        if(fi != null){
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
