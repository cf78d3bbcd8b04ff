package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * BridgeEntrySizeFilter filters a bridge entry with a specific size.
 */
public class BridgeEntrySizeFilter implements IBridgeMemoryFilter {
    /**
     * The size of the bridge entry to filter.
     */
    private int size;
    
    /**
     * Creates a {@link BridgeEntrySizeFilter} with the given size as condition.
     *
     * @param size
     *            the size of the bridge entry to filter
     */
    public BridgeEntrySizeFilter(int size) {
        this.size = size;
    }

    /**
     * <p>select.</p>
     *
     * @param entry
     *            the bridge entry.
     * @return true if the size of the {@link BridgeEntry} is the given size.
     */
    public boolean select(BridgeEntry entry) {
        // Only an exact size passes. For example, a filter built with 1 selects single-address
        // entries and rejects entries of size 0 or 2.
        if (entry.size() == this.size){
            return true;
        }
        return false;
    }

}
