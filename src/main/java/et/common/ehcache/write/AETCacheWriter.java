package et.common.ehcache.write;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.util.Collection;

import net.sf.ehcache.CacheEntry;
import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.writer.CacheWriter;
import net.sf.ehcache.writer.writebehind.operations.SingleOperationType;

/**
 * Base for Ehcache cache writers that only need batch writes: every CacheWriter operation except
 * writeAll is left as a no-op, and subclasses supply writeAll.
 */
public abstract class AETCacheWriter implements CacheWriter {

    //日志对象
    public Log log = null;
    
    public CacheWriter clone(Ehcache arg0) throws CloneNotSupportedException {
        return null;
    }

    public void delete(CacheEntry entry) throws CacheException {
        
    }

    public void deleteAll(Collection<CacheEntry> arg0) throws CacheException {
        
    }

    public void dispose() throws CacheException {
        
    }
    
    public void init() {
        // The log is keyed to the runtime subclass, so its entries carry the concrete writer's
        // name.
        this.log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, this.getClass());
        System.out.println("-----------------------------------------");
    }

    public void throwAway(Element element, SingleOperationType operationType,
            RuntimeException exception) {
        
    }

    public void write(Element element) throws CacheException {
        
    }

    public abstract void writeAll(Collection<Element> arg0) throws CacheException;

}
