/*
 * Hands Ehcache a cache writer: each createCacheWriter call ignores the cache and properties it
 * receives and returns a new ETCacheWriter, so each call yields a separate instance.
 */
package et.common.ehcache.write;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;

import java.util.Properties;

import net.sf.ehcache.Ehcache;
import net.sf.ehcache.writer.CacheWriter;
import net.sf.ehcache.writer.CacheWriterFactory;

/**
 * 自定义延迟写缓存类
 */
public class ETCacheWriterFactory extends CacheWriterFactory {
    
    private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, ETCacheWriterFactory.class);

    @Override
    public CacheWriter createCacheWriter(Ehcache arg0, Properties arg1) {
        System.out.println(this.getClass().getName());
        return new ETCacheWriter();
    }

}
