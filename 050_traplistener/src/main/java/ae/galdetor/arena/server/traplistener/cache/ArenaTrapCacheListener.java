/*
 * Cache event listener that feeds updated alerts into the shared TrapBatch. Only update events
 * reach the batch: puts and bulk removals are ignored, and evictions, expiries and removals are
 * just printed to standard output.
 */
package ae.galdetor.arena.server.traplistener.cache;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.server.traplistener.batching.TrapBatch;

import net.sf.ehcache.CacheException;
import net.sf.ehcache.Ehcache;
import net.sf.ehcache.Element;
import net.sf.ehcache.event.CacheEventListener;

public class ArenaTrapCacheListener implements CacheEventListener {
    private TrapBatch batch = TrapBatch.getInstance();

    @Override
    public void dispose() {
    }

    @Override
    public void notifyElementEvicted(Ehcache cache, Element element) {
        System.out.println("Element Evicted");
    }

    @Override
    public void notifyElementExpired(Ehcache cache, Element element) {
        System.out.println("Element Expired");
    }

    @Override
    public void notifyElementPut(Ehcache cache, Element element)
            throws CacheException {

    }

    @Override
    public void notifyElementRemoved(Ehcache cache, Element element)
            throws CacheException {
        System.out.println("Element Removed");
    }

    @Override
    public void notifyElementUpdated(Ehcache cache, Element element)
            throws CacheException {
        // The value is cast to ArenaAlert and added to whichever batch is active; since batches
        // are sets, an alert already in that batch is not added twice.
        batch.addTrap((ArenaAlert) element.getValue());
    }

    @Override
    public void notifyRemoveAll(Ehcache cache) {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }
}
