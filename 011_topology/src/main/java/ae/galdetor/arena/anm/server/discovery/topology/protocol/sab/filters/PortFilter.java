package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

/**
 * PortFilter.
 */
public class PortFilter implements IBridgeMemoryFilter {
    /**
     * The port to filter.
     */
    private int port;
    
    /**
     * <p>Constructor for PortFilter.</p>
     *
     * @param port
     *            the port to filter.
     */
    public PortFilter(int port) {
        this.port = port;
    }
    
    /**
     * <p>select.</p>
     *
     * @param entry
     *            the bridge entry to filter.
     * @return true if the given port of the bridge entry match.
     */
    public boolean select(BridgeEntry entry) {
        // The port is compared as a plain int with no range check, so a negative filter port
        // simply matches entries whose port has that value.
        if (entry.getPort() == this.port){
            return true;
        }
        return false;
    }

}
