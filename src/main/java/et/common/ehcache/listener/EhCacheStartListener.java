/*
 * On web application start, fetches Ehcache's singleton CacheManager when
 * EhCacheContentVO.EH_STATUS is set, then logs each cache name from EhCacheContentVO.getCacheNames
 * with its Boolean start flag; shutdown does nothing.
 */
package et.common.ehcache.listener;

import et.common.config.Constants;
import et.common.logging.Log;
import et.common.logging.LogFactory;
import et.common.vo.ehcache.EhCacheContentVO;

import java.util.Map;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import net.sf.ehcache.CacheManager;

public class EhCacheStartListener implements ServletContextListener {
    
    private static Log log = LogFactory.getLog(Constants.COMMON_CONFIGKEY, EhCacheStartListener.class);

    @Override
    public void contextDestroyed(ServletContextEvent arg0) {
        
    }

    @Override
    public void contextInitialized(ServletContextEvent arg0) {
        log.info("***************ehcache缓存初始化*****************");
        try{
            if(EhCacheContentVO.EH_STATUS){
                // Called only to build the singleton manager from configuration; the returned
                // manager is not kept.
                CacheManager.getInstance();
                Map<String, Boolean> map = EhCacheContentVO.getCacheNames();
                for(String key : map.keySet()){
                    log.info("********缓存："+key+"启动状态："+map.get(key)+"********");
                }
            }
        }catch(Exception e){
            // Any failure is only logged, so the web application still starts, without the cache.
            log.error("ehcache缓存初始化失败",e);
        }
    }

}
