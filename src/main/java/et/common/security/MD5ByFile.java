/*
 * Computes a file's MD5 as 32 uppercase hex characters by reading a memory-mapped view of the file
 * obtained from MapFile, and can write that hash to a file through FileInsert. After hashing, the
 * mapping is released via reflection on sun.misc.Unsafe. If the mapping is null or the algorithm
 * is unavailable, the result is an empty string.
 */
package et.common.security;

import et.common.config.Constants;
import et.common.file.FileInsert;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.security.AccessController;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivilegedAction;

/**
 * 通过文件获取MD5散列Java版本(引入mm空间提高处理效率)
 */
public class MD5ByFile {

    private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, MD5ByFile.class);

    /**
     * 计算MD5值
     * 
     * @param fileName
     *            文件名
     * @return 散列值
     */
    public static String getMD5FromFile(String fileName) {
        MappedByteBuffer buffer = null;
        String s = "";
        try {
            char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
            System.gc();
            buffer = MapFile.fileMap(fileName);
            // 进行32位16进制的MD5变化
            if (buffer != null) {
                MessageDigest mdTemp = MessageDigest.getInstance("MD5");
                // Copies the whole mapped region into a heap array byte by byte, so the digest is
                // updated in a single call.
                byte[] _tempbyte = new byte[buffer.capacity()];
                log.debug(buffer.capacity());
                for (int i = 0; i < buffer.capacity(); i++) {
                    _tempbyte[i] = buffer.get();
                }
                mdTemp.update(_tempbyte);
                byte[] md = mdTemp.digest();
                int j = md.length;
                char str[] = new char[j * 2];
                int k = 0;

                // Each digest byte becomes two hex characters, high nibble then low nibble; byte
                // 0x3F gives '3' then 'F'. The mask after the unsigned shift keeps negative bytes
                // in the range 0..15.
                for (int i = 0; i < j; i++) {
                    byte byte0 = md[i];
                    str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                    str[k++] = hexDigits[byte0 & 0xf];
                }
                s = new String(str);
            }
        }
        catch (NoSuchAlgorithmException ex) {
            log.error("MD5_EXCEPTION", ex);
        }
        finally {
            // Unmapping runs even when hashing failed, so the mapping is not held until garbage
            // collection.
            if (buffer != null)
                try {
                    clean(buffer);
                }
                catch (Exception e) {
                	
                    log.error("load MappedByteBuffer unmap error",e);
                }
        }
        return s;
    }

    /**
     * Writes the hash to targetPathStr/targetname and returns it; if hashing produced an empty
     * string, that empty string is what gets written.
     */
    public static String createMD5File(String sourceFile,String targetPathStr,String targetname){
    	String MD5Str=getMD5FromFile( sourceFile);
    	FileInsert ft = new FileInsert(targetPathStr+"/"+targetname, false);
     	ft.add(MD5Str);
     	ft.finish();
    	return MD5Str;
    }
    
    /**
     * Unmaps the buffer through Unsafe.invokeCleaner, found by reflection inside doPrivileged.
     * invokeCleaner exists on Java 9 and later, and any failure is logged rather than thrown.
     */
    private static void clean(final Object buffer) throws Exception {
    	AccessController.doPrivileged(new PrivilegedAction(){

			public Object run() {
				try{
					java.lang.reflect.Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
					f.setAccessible(true);
					Object unsafe = f.get(null);
					unsafe.getClass().getMethod("invokeCleaner", java.nio.ByteBuffer.class).invoke(unsafe, buffer);
					}catch (Exception e) {
						log.error("MappedByteBuffer unmap error",e);
					}
				return null;
			}
    		
    	});
	
	}
    
    /**
     * Sample run that prints a file's hash and then writes it to a .md5 file.
     */
    public static void main(String args[]) {
        String s = MD5ByFile.getMD5FromFile("E:\\111.txt");
        System.out.println(s);
        MD5ByFile.createMD5File("E:\\111.txt","e:\\222\\2222","222.md5");
    }

}
