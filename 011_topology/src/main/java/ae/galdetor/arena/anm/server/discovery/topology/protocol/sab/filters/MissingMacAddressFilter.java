package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.filters;

import ae.galdetor.arena.anm.server.discovery.topology.protocol.sab.BridgeEntry;

import java.util.Set;

/**
 * MissingMacAddressFilter filters <code>BridgeEntry</code> with a missing mac address.
 */
public class MissingMacAddressFilter implements IBridgeMemoryFilter {
    /**
     * The set of all possible mac addresses.
     */
    private Set<String> macAddresses;

    /**
     * Constructs a {@link MissingMacAddressFilter}.
     * 
     * @param macAddresses
     *            a set of mac addresses containing the possible full number of mac addresses,
     *            minus exactly one expected missing mac address.
     */
    public MissingMacAddressFilter(Set<String> macAddresses) {
        this.macAddresses = macAddresses;
    }

    /**
     * <p>select.</p>
     * 
     * @param entry
     *            the bridge entry to check for the only missing mac address.
     * @return true if exactly one mac address from the given mac address set is missing in the bridge entry,
     *         false if none or more than one is missing.
     */
    public boolean select(BridgeEntry entry) {
        boolean missingFound = false;

        // The loop stops at the second missing address. With the set {a, b, c}, an entry holding a
        // and b gives true, an entry holding only a gives false, and an entry holding all three
        // gives false.
        for (String str : macAddresses) {
            if (entry.contains(str))
                continue;
            if (missingFound)
                return false; // more than one mac address missing
            missingFound = true;
        }

        // An empty address set never finds a missing address, so it always gives false.
        return missingFound;
    }
}
