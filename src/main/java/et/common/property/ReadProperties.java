/*
 * Loads a Properties object from a classpath resource: the resource URL from ClassUtility loses
 * its first five characters (the "file:" prefix of a file URL) and is URL-decoded into a file
 * path, which is read through a buffered stream closed in the finally block.
 */
package et.common.property;

import et.common.util.ClassUtility;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Properties;

public class ReadProperties {
    public static Properties getProperties(String name) throws Exception {
        InputStream in = null;
        Properties p = null;
        try {
        	in = new BufferedInputStream(new FileInputStream(new File(URLDecoder.decode(
                    ClassUtility.loadResourceURL(name).toString().substring(5)))));
            p = new Properties();
            p.load(in);
        }
        finally {
            if (in != null) {
                in.close();
            }
        }
        return p;
    }
}
