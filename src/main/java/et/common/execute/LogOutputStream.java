package et.common.execute;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Logs the data that arrives on this OutputStream. Data is collected line by
 * line and each completed line is passed to {@link #processLine(String)}.
 * <p>
 * CR and LF end a line and are not part of it; a CR directly followed by
 * LF ends only one line.
 */
public class LogOutputStream extends OutputStream {

	
	private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, LogOutputStream.class);
	
    /** The internal buffer */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /** Flag to remember the last write action was a cr */
    private boolean skip = false;
    
    /**
     * Local write method. Stored the data away into the internal buffer.
     *
     * @param cc The data to store.
     * @exception IOException This method will never throw one, but it is
     *            part of the interface.
     */
    public void write(int cc) throws IOException {
        // Works byte by byte, so a multi-byte character is only split, never misread, since CR and
        // LF never appear inside one.
        final byte c = (byte) cc;
        if ((c=='\n') || (c=='\r')) {
            // skip is set after a CR, so a following LF does not emit an empty line: "a\r\nb"
            // yields "a" then "b", while "a\n\nb" yields "a", "", "b".
            if (!skip) processBuffer();
        } else {
            buffer.write(cc);
        }
        skip = (c=='\r');
    }
    
    /**
     * Converts the buffer to a string and sends it to
     * {@link #processLine(java.lang.String)}
     */
    protected void processBuffer() {
        // Decoded with the platform default charset.
        processLine(buffer.toString());
        buffer.reset();
    }
    
    /**
     * Logs a line at debug level.
     *
     * @param line the line to log.
     */
    protected void processLine(String line) {
    	if(log.isDebugEnabled()){
    		log.debug(line);
    	}
    }
    
    /**
     * Flushes any remaining buffered data as a last line and closes the stream.
     * @throws IOException in case of error, should not happen, because the buffer is
     *          still open.
     */
    public void close() throws IOException {
    	if(log.isDebugEnabled()){
    		log.debug("LogOutputStream closing...");
    	}
        // Text after the last line break still becomes a final line, but only when close is
        // called.
        if (buffer.size()>0) processBuffer();
        super.close();
        if(log.isDebugEnabled()){
        	log.debug("LogOutputStream closed");
    	}	
    }


}
