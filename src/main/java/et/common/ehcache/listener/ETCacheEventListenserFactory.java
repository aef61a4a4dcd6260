/*
 * Supplies Ehcache with event listeners: each factory call ignores the given properties and
 * returns a fresh ETCacheListener.
 */
package et.common.ehcache.listener;

import java.util.Properties;

import net.sf.ehcache.event.CacheEventListener;
import net.sf.ehcache.event.CacheEventListenerFactory;

public class ETCacheEventListenserFactory extends CacheEventListenerFactory {
    

    @Override
    public CacheEventListener createCacheEventListener(Properties properties) {
        return new ETCacheListener();
    }
    
    

}
