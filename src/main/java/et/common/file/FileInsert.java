/*
 * Writes text to a file in GBK through a PrintWriter that the constructor opens and finish closes.
 * The single-argument constructors append by default, and the parent directory is created when
 * missing. addLine and add flush after each call, so the text is on disk before finish.
 */
package et.common.file;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class FileInsert {
    private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY,FileInsert.class);
    private PrintWriter pw;
    
    public FileInsert( String f ) { this( new File( f)); }  // constructor
    public FileInsert( File f ) { this (f, true); }  // constructor
    public FileInsert( String f ,boolean append) { this( new File( f), append); }  // constructor
    public FileInsert( File f ,boolean append) { 
        
        File parent = f.getParentFile();
        log.debug("文件路径="+parent.getAbsolutePath());
        if(!parent.exists())
        {
            parent.mkdirs();
        }

        try { 
            // With append false any existing content is replaced; an IOException is only printed,
            // leaving pw unset.
            FileOutputStream outstream = new FileOutputStream( f, append); 
            OutputStreamWriter write = new OutputStreamWriter(outstream,"GBK");
            pw = new PrintWriter( write);
        } // try
        catch (IOException iox)   {
            System.err.println(iox);} // catch
    }  // constructor
    
    
    // methods
    public void addLine( String in ) {// add a line to output file
        // Flushing after each write puts every line on disk immediately, at the cost of one flush
        // per call.
        pw.println(in);
        pw.flush();
    } // addLine()
    public void add( String in ) {// add text to output file
        pw.write(in);
        pw.flush();
    } // add()
    
    public void finish() { pw.close();}
    
    public static void main (String s[]) { 
        FileInsert ft = new FileInsert("f:\\test\\aa.log",true);
        
        ft.addLine("aaa?");
        ft.addLine("aaa?");
        ft.addLine("aaa?");
        
        ft.add("我是谁?");
        ft.add("我是谁?");
        ft.add("我是谁?");
        
        ft.finish();
    }
}
