package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.Bridge;
import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * DuplicateFilter class.
 */
public class DuplicateFilter implements IBridgeMemoryFilter {

    /**
     * The bridge to compare.
     */
    private Bridge compareBridge;

    /**
     * Creates a {@link DuplicateFilter} with the given {@link Bridge} for comparison.
     *
     * @param compareBridge
     *            The bridge for comparison.
     */
    public DuplicateFilter(Bridge compareBridge) {
        this.compareBridge = compareBridge;
    }

    /**
     * <p>select.</p>
     *
     * @param entry
     *            the bridge entry to compare.
     * @return true if the {@link Bridge} object contains the passed BridgeEntry.
     */
    public boolean select(BridgeEntry entry) {
        // Selection depends entirely on Bridge.contains for the comparison bridge given at
        // construction.
        return compareBridge.contains(entry);
    }
}
