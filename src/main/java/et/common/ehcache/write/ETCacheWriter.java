/*
 * Cache writer that stores batched cache values as rows in table T_TX through a SuperDMO opened
 * with codeseed. Only writeAll does real work; single writes and deletes just print the class
 * name. ETCacheWriterFactory creates instances of it.
 */
package et.common.ehcache.write;

import et.common.bs.industry.SuperDMO;
import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.sql.SQLException;
import java.util.Collection;

import net.sf.ehcache.CacheEntry;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.writer.CacheWriter;
import net.sf.ehcache.writer.writebehind.operations.SingleOperationType;

/**
 * 自定义延迟写处理类
 */
public class ETCacheWriter implements CacheWriter {

    //日志对象
    public Log log = null;
    
    @Override
    public CacheWriter clone(Ehcache arg0) throws CloneNotSupportedException {
        return null;
    }

    @Override
    public void delete(CacheEntry entry) throws CacheException {
        System.out.println(this.getClass().getName());
    }

    @Override
    public void deleteAll(Collection<CacheEntry> arg0) throws CacheException {
        System.out.println(this.getClass().getName());
    }

    @Override
    public void dispose() throws CacheException {
        
    }
    
    public void init() {
        this.log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass());
        System.out.println("-----------------------------------------");
    }

    @Override
    public void throwAway(Element element, SingleOperationType operationType,
            RuntimeException exception) {
        
    }

    @Override
    public void write(Element element) throws CacheException {
        System.out.println(this.getClass().getName());
    }

    /**
     * Each element is cast to String and its value is the row inserted. A failed insert is
     * printed and the loop continues with the next element.
     */
    @Override
    public void writeAll(Collection<Element> arg0) throws CacheException {
        System.out.println(this.getClass().getName());
        // One SuperDMO serves the whole batch; it is created even for an empty collection, in
        // which case no row is inserted.
        SuperDMO dmo = new SuperDMO("codeseed");
        Object[] o = arg0.toArray();
        for(int i=0;i<o.length;i++){
            // The collection is copied to an array and walked by index, so rows go in the
            // collection's iteration order.
            Element el = (Element)o[i];
            // A value that is not a String throws ClassCastException, which is not caught: it ends
            // the batch, and rows inserted before it remain.
            String value = (String)el.getValue();
            try {
                // The value is handed to the DMO before the one-placeholder insert runs.
                dmo.setParams(value);
                dmo.executeSQL("insert into T_TX (NUMBER) VALUES (?)");
            } catch (SQLException e) {
                e.printStackTrace();
            }
            
        }
    }

}
