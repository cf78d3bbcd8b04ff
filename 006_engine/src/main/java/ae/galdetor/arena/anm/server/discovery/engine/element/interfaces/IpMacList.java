package ae.galdetor.arena.anm.server.discovery.engine.element.interfaces;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * This class is intended to contain a list of IP address MAC address pairs.
 * The idea behind using the class is to keep track of various IP/MAC pairs
 * for devices and interfaces that when used with a state machine gives the
 * discover engine the ability to resume operations where it left them and
 * to eliminate duplicates.
 *
 */
public class IpMacList {

    /**
     * The list of addresses.
     */
    private List<IpMac> addresses;

    /**
     * Constructor.
     */
    public IpMacList() {

        addresses = new ArrayList<IpMac>();
    }

    /**
     * Adds an IP/MAC pair to this list if it was not added before. Only add non existing
     * pair to the list, so that a duplicate would share an instance from the existing
     * pair in the list.
     * @param address The new IpMac information pair to add.
     * @return TRUE if the given pair has been addes successfully;
     * <br/>FALSE if the pair was already existing.
     */
    private synchronized boolean add(final IpMac address) {

        // contains() uses IpMac.equals, so this finds an entry with the same IP whatever its MAC.
        if (addresses.contains(address)) {

            // A null MAC leaves the stored MAC alone. Otherwise the stored pair's MAC is
            // overwritten and the given object is not added.
            if (address.second == null) {

                return false;
            }

            addresses.get(addresses.indexOf(address)).second = address.second;

            // Returns false even when the existing MAC was replaced.
            return false;
        }

        addresses.add(address);

        return true;
    }

    /**
     * Updates the given IP/MAC pair into the the list. This method should be used for
     * ALL requests that deals with insertion.
     * NOTE:    If the IP or the MAC already exists, then magically the same
     *          object instance of these existing pair should be shared
     *          amongest the others.
     * @param ipMac The new IpMac information pair to add.
     * @return The updated ip/mac pair instance within the list.
     */
    public synchronized IpMac update(final IpMac ipMac) {

        // When the IP was already listed, the returned instance is the stored one, not the
        // argument, so callers should keep the returned one.
        add(ipMac);

        return seekIpMacFromIp(ipMac.first);
    }

    /**
     * Adds an IP/MAC pair to this list if it was not added before. Only add non existing
     * pair to the list, so that a duplicate would share an instance from the existing
     * pair in the list, this enables all other threads that holding a reference to the
     * old object to be updated with the new changes.
     * @param ip The IP information to add.
     * @param mac The MAC information to add.
     * @return The updated ip/mac pair instance.
     */
    public synchronized IpMac create(final String ip, final String mac) {

        // One entry per IP; an existing entry is reused, and its MAC is replaced when it differs
        // or is null.
        IpMac ipmac = seekIpMacFromIp(ip);
        if (ipmac == null) {

            ipmac = new IpMac(ip, mac);
            addresses.add(ipmac);
        } else if ((ipmac.second == null) || !ipmac.second.equals(mac)) {

            ipmac.second = mac;
        }

        // Counted for new and existing entries alike, which is what isCreated() and isUpdated()
        // read.
        ipmac.create();

        return ipmac;
    }

    /**
     * Gets the complete list of all IP/MAC pairs.
     * @return Complete list of all IP/MAC pairs in this list.
     */
    public List<IpMac> getAll() {

        // Returns the internal list itself, not a copy.
        return addresses;
    }

    /**
     * @return A list of addresses that are pending discovery.
     */
    public List<IpMac> getPendingAddresses() {

        return getAddresses(0);
    }

    /**
     * @return A list of addresses that is currently being discovered.
     */
    public List<IpMac> getInProgressAddresses() {

        return getAddresses(1);
    }

    /**
     * @return A list of addresses complete in all protocols.
     */
    public List<IpMac> getCompleteAddresses() {

        return getAddresses(2);
    }

    /**
     * @return A list of addresses that are SNMP enabled.
     */
    public List<IpMac> getSnmpEnabledAddresses() {

        return getAddresses(true);
    }

    /**
     * @return A list of addresses that are not SNMP enabled.
     */
    public List<IpMac> getNonSnmpEnabledAddresses() {

        return getAddresses(false);
    }

    /**
     * Gets a list of IP addresses that matches the given status.
     * @param status The status to match.
     * @return List of addresses that supports the given status.
     */
    private synchronized List<IpMac> getAddresses(final int status) {

        // A new list on each call, filled from the entries at the time of the call.
        List<IpMac> _addresses = new ArrayList<IpMac>();

        for (IpMac ipMac : addresses) {

            if (ipMac.getProtocolStatusStack().getStatus() == status) {

                _addresses.add(ipMac);
            }
        }

        return _addresses;
    }

    /**
     * Gets a list of IP addresses that matches the given status.
     * @param snmpEnabled The status to match.
     * @return List of addresses that supports the given status.
     */
    private synchronized List<IpMac> getAddresses(final boolean snmpEnabled) {

        List<IpMac> _addresses = new ArrayList<IpMac>();

        for (IpMac ipMac : addresses) {

            if (ipMac.isSnmpEnabled() == snmpEnabled) {

                _addresses.add(ipMac);
            }
        }

        return _addresses;
    }

    /**
     * Gets a list of IP addresses that have completed the given {@code protocol}.
     * @param protocol The protocol for which the completion status is requested.
     * @return List of addresses that supports the given status.
     */
    private synchronized List<IpMac> getProtocolCompleteAddresses(final int protocol) {

        List<IpMac> _addresses = new ArrayList<IpMac>();

        for (IpMac ipMac : addresses) {

            if (ipMac.isProtocolComplete(protocol)) {

                _addresses.add(ipMac);
            }
        }

        return _addresses;
    }

    /**
     * Gets a list of IP addresses that have completed their ARP run.
     * @return List of addresses that supports the given status.
     */
    public List<IpMac> getArpCompleteAddresses() {

        return getProtocolCompleteAddresses(IDiscoveryProtocol.ARP);
    }

    /**
     * Gets a list of IP addresses that have completed their Controller AP PROTOCOL run.
     * @return List of addresses that supports the given status.
     */
    public List<IpMac> getControllerAPCompleteAddresses() {

        return getProtocolCompleteAddresses(IDiscoveryProtocol.CONTROLLER_AP);
    }

    /**
     * Gets a list of IP addresses that have completed their CDP run.
     * @return List of addresses that supports the given status.
     */
    public List<IpMac> getCdpCompleteAddresses() {

        return getProtocolCompleteAddresses(IDiscoveryProtocol.CDP);
    }

    /**
     * Gets a list of IP addresses that have completed their LLDP run.
     * @return List of addresses that supports the given status.
     */
    public List<IpMac> getLldpCompleteAddresses() {

        return getProtocolCompleteAddresses(IDiscoveryProtocol.LLDP);
    }

    /**
     * Gets a list of IP addresses that have completed their SAB run.
     * @return List of addresses that supports the given status.
     */
    public List<IpMac> getSabCompleteAddresses() {

        return getProtocolCompleteAddresses(IDiscoveryProtocol.SAB);
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder("\n");
        for (IpMac ipmac : addresses) {
            // A missing MAC is written as "null" by StringBuilder.
            buffer.append(" * ").append(ipmac.first).append(" / ").append(ipmac.second).append("] : ").append(ipmac.getType()).append('\n');
        }
        return buffer.toString();
    }

    /**
     * Gets (seeks) a pair from the ip address.
     * @param ip The ip address to seek.
     * @return The build pair or NULL if no pair has been found.
     */
    public synchronized IpMac seekIpMacFromIp(final String ip) {

        for (IpMac im : addresses) {

            // The first entry with an equal IP wins. A null ip never matches.
            if ((im.first != null) && im.first.equals(ip)) {

                return im;
            }
        }

        return null;
    }

    /**
     * Gets (seeks) the pairs with the given mac address.
     * @param mac The mac address to seek.
     * @return The matching pairs, or NULL if the given mac is NULL.
     */
    public synchronized List<IpMac> seekIpMacsForMac(final String mac) {

        // Returns null rather than an empty list for a null MAC, so callers must check for it.
        if (mac == null) {

            return null;
        }

        List<IpMac> ipMacs = new ArrayList<IpMac>();
        for (IpMac im : addresses) {

            if ((im.second != null) && im.second.equals(mac)) {

                ipMacs.add(im);
            }
        }

        return ipMacs;
    }

    /**
     * Gets (seeks) the next addressable pair.
     * @param ipMacProperties The propterties that should partially or fully matched by all ip/mac properties.
     * @return The build addressable pair or NULL if no pair has been found.
     */
    public synchronized IpMac next(Properties ipMacProperties) {

        // Returns the earliest added match, or null when the list is empty or nothing matches.
        for (IpMac ipMac : addresses) {

            if (ipMac.matches(ipMacProperties)) {

                return ipMac;
            }
        }

        return null;
    }

    /**
     * Resets the given IP to resemble a new object, could be used to rediscover
     * a device.
     * @param ip The IP to restart.
     */
    public void forget(final String ip) {

        // An unknown IP is ignored.
        IpMac ipmac = seekIpMacFromIp(ip);
        if (ipmac != null) {

            // The entry stays in the list with the same IP and MAC, so other holders of this
            // instance see the reset.
            ipmac.reset();
        }
    }

    /**
     * Resets all addresses so that they can be rediscovered.
     */
    public synchronized void forgetAll() {

        for (IpMac ipMac : addresses) {

            // Each call searches the list again by IP. Because entries are unique by IP, this
            // resets exactly this entry.
            forget(ipMac.first);
        }
    }

    /**
     * @return Number of valid addresses.
     */
    public synchronized int getDiscoveredDevicesCount() {

        int count = 0;

        for (IpMac ipMac : addresses) {

            // Counts entries not marked invalid. Valid starts true and reset() sets it back to
            // true, so every entry counts unless setInvalid() was called since then.
            if (ipMac.isValid()) {

                count++;
            }
        }

        return count;
    }
}
