package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * ContaineeFilter filters matched bridge entries by a match address or by a containing bridge entry.
 */
public class ContaineeFilter implements IBridgeMemoryFilter {

    /**
     * The entry to filter, either a match address or an entire bridge entry.
     */
    private Object entry;

    /**
     * Constructs an {@link ContaineeFilter} with the given {@link String} or a
     * {@link BridgeEntry} to filter.
     *
     * @param entry
     *            the entry as match address (String) or a {@link BridgeEntry}
     */
    public ContaineeFilter(Object entry) {
        this.entry = entry;
    }

    /**
     * <p>select.</p>
     *
     * @param entry
     *            the TransparentBridgeEntry to test
     * @return false if the entry is not matched. <br/>
     *         if the filter entry is a String, true if it equals the match of the
     *         {@link BridgeEntry}, otherwise false. <br/>
     *         if the filter entry is a {@link BridgeEntry}, true if its local ip differs
     *         and it contains the match, otherwise false. <br/>
     *         false for any other filter entry.
     */
    @Override
    public boolean select(BridgeEntry entry) {

        // Unmatched entries are rejected first, so getMatch is only read for matched entries.
        if (!entry.isMatched()) {
            return false;
        }

        // A null filter entry fails both instanceof checks and so selects nothing.
        if (this.entry instanceof String) {
            return entry.getMatch().equals(this.entry);
        } else if (this.entry instanceof BridgeEntry) {
            // Entries from the same local device as the filter entry are rejected even when their
            // match is contained in it.
            boolean ipEqual = entry.getLocalIp().equals(((BridgeEntry) this.entry).getLocalIp());
            boolean entryContain = ((BridgeEntry) this.entry).contains(entry.getMatch());
            
            if (!ipEqual && entryContain) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }
}
