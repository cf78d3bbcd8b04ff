/*
 * Ehcache factory that supplies a new ArenaTrapCacheListener for each cache configured with it,
 * ignoring the configuration properties passed in.
 */
package ae.galdetor.arena.server.traplistener.cache;

import java.util.Properties;

import net.sf.ehcache.event.CacheEventListener;
import net.sf.ehcache.event.CacheEventListenerFactory;

public class ArenaTrapCacheListenerFactory
        extends
            CacheEventListenerFactory {
    @Override
    public CacheEventListener createCacheEventListener(Properties properties) {

        return new ArenaTrapCacheListener();
    }
}
