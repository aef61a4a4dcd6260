/*
 * Pumps a child process's output and error streams into two LogOutputStream instances, which log
 * each completed line at debug level.
 */
package et.common.execute;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class LogStreamHandler extends PumpStreamHandler {

    public LogStreamHandler() {
        super(new LogOutputStream(), new LogOutputStream());
    }
    
    public void stop() {
        // The superclass stop runs first. Closing each stream afterwards passes any unfinished
        // last line on as a final logged line.
        super.stop();
        try {
            getErr().close();
            getOut().close();
        } catch (IOException e) {
            // An IOException from closing is rethrown unchecked as ExecuteException.
            throw new ExecuteException(e);
        }
    }
    
    public static void main(String[] args) {
        FileInputStream fileisout;
        FileInputStream fileiserr;
        try {
            LogStreamHandler lsh = new LogStreamHandler();
            fileisout = new FileInputStream(new File("e:/log_usage_out.txt"));
            fileiserr = new FileInputStream(new File("e:/log_usage_err.txt"));
            lsh.setProcessOutputStream(fileisout);
            lsh.setProcessErrorStream(fileiserr);
            System.out.println("starting......");
            lsh.start();
            System.out.println("stoping......");
            lsh.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
