/*
 * A writer whose batch write ignores its elements and only prints and logs its own class name,
 * using the log set by init.
 */
package et.common.ehcache.write;

import java.util.Collection;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Element;

public class DefaultCacheWriter extends AETCacheWriter {

    @Override
    public void writeAll(Collection<Element> arg0)
            throws CacheException {
        System.out.println(this.getClass().getName());
        log.info(this.getClass().getName());
    }

}
