/*
 * Provides one process-wide Ehcache cache named activeTraps that fills itself: reading a missing
 * key creates and stores an empty ArenaAlert. The CacheManager reads its configuration from the
 * stream supplied by TrapListenerPlugin when the eager singleton is first built.
 */
package ae.galdetor.arena.server.traplistener.cache;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.traplistener.processor.TrapListenerPlugin;

import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.constructs.blocking.CacheEntryFactory;
import net.sf.ehcache.constructs.blocking.SelfPopulatingCache;

/**
 *
 *         this class will handle all the cached traps
 */
public class ArenaTrapCache {
    private static final ArenaTrapCache arenaTrapCache = new ArenaTrapCache();
    private CacheManager manager = new CacheManager(TrapListenerPlugin
            .getDefault().getFileInputStream());
    private SelfPopulatingCache spCache;

    private ArenaTrapCache() {
        Ehcache cache = manager.getEhcache("activeTraps");
        // Wrapping is skipped when the configured cache is already self-populating, so it is
        // decorated at most once.
        if (!(cache instanceof SelfPopulatingCache)) {
            SelfPopulatingCache selfpopulatingCache = new SelfPopulatingCache(
                    cache, new TrapEntryFactory());
            manager.replaceCacheWithDecoratedCache(cache, selfpopulatingCache);
        }
        // Re-read from the manager so spCache is the instance actually registered under that name,
        // whether it was just wrapped or already was.
        spCache = (SelfPopulatingCache) manager.getEhcache("activeTraps");
    }

    public static ArenaTrapCache getArenaTrapCache() {

        return arenaTrapCache;
    }

    public SelfPopulatingCache getCache() {

        return spCache;
    }

    private static class TrapEntryFactory implements CacheEntryFactory {
        @Override
        public Object createEntry(Object key) throws Exception {
            return new ArenaAlert();
        }
    }
}
