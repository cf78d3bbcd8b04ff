package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * MatchingFilter filter matched or unmatched <code>BridgeEntry</code>s.
 */
public class MatchingFilter implements IBridgeMemoryFilter {

    /**
     * Filter condition indicator
     * <code>true</code> filters <code>BridgeEntry</code>s with match.
     * <code>false</code> filters <code>BridgeEntry</code>s without match.
     */
    private boolean match;

    /**
     * Constructs a {@link MatchingFilter} with the given parameter <code>match</code>.
     *
     * @param match
     *            indicator to filter matched (<code>true</code>) or unmatched
     *            (<code>false</code>) <code>BridgeEntry</code>s from.
     */
    public MatchingFilter(boolean match) {
        this.match = match;
    }

    /**
     * <p>select.</p>
     *
     * @param entry
     *            the bridge entry to test.
     * @return true if the <code>BridgeEntry</code> is matched and filter condition is <code>true</code> or
     *    the <code>BridgeEntry</code> is not matched and filter condition is <code>false</code>.
     */
    public boolean select(BridgeEntry entry) {
        // This is equivalent to match == entry.isMatched(). true keeps matched entries and false
        // keeps unmatched ones.
        if ((match && entry.isMatched()) || (!match && !entry.isMatched())) {
            return true;
        }
        return false;
    }

}
