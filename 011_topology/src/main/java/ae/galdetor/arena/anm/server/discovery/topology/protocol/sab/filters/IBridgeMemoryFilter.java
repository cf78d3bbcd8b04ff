package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * IBridgeMemoryFilter interface.
 */
public interface IBridgeMemoryFilter {

    /**
     * <p>select.</p>
     *
     * @param entry
     *            the bridge entry to test.
     * @return true if the bridge entry match the filter condition.
     */
    public boolean select(BridgeEntry entry);

}
