/*
 * Records cache events to a text log: each Ehcache callback writes one info line naming the cache
 * and, where the event has one, the element key, through this listener's own ETCacheLog.
 */
package et.common.ehcache.listener;

import et.common.ehcache.util.ETCacheLog;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

public class ETCacheListener implements CacheEventListener {
    
    /**
     * Each listener owns its log, and the dated file behind it is opened on the first event rather
     * than at construction.
     */
    private ETCacheLog log = new ETCacheLog();
    
    @Override
    public void dispose() {
        
    }

    @Override
    public Object clone() {
        return null;
    }

    @Override
    public void notifyElementEvicted(Ehcache cache, Element element) {
        // Eviction and expiry write different messages, so the two cases can be told apart in the
        // log.
        log.info("缓存："+cache.getName()+"，元素："+element.getKey()+"过期！");
    }

    @Override
    public void notifyElementExpired(Ehcache cache, Element element) {
        log.info("缓存："+cache.getName()+"，元素："+element.getKey()+"过期！删除！");
    }

    @Override
    public void notifyElementPut(Ehcache cache, Element element)
            throws CacheException {
        log.info("缓存："+cache.getName()+"，元素KEY："+element.getKey()+"，插入");
    }

    @Override
    public void notifyElementRemoved(Ehcache cache, Element element)
            throws CacheException {
        log.info("缓存："+cache.getName()+"，元素："+element.getKey()+"，删除");
    }

    @Override
    public void notifyElementUpdated(Ehcache cache, Element element)
            throws CacheException {
        log.info("缓存："+cache.getName()+"，元素："+element.getKey()+"，更新");
    }

    @Override
    public void notifyRemoveAll(Ehcache cache) {
        // This event carries no element, so only the cache name is written.
        log.info("缓存："+cache.getName()+"，全部删除");
    }

}
