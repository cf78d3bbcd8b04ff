package ae.galdetor.arena.anm.server.discovery.engine.element.interfaces;

import ae.galdetor.arena.anm.server.discovery.engine.protocol.ProtocolStatusStack;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.TcpPortChecker;
import ae.galdetor.arena.networkmanager.server.wmiDriverEngine.util.TcpResultBack;

import java.util.Properties;

/**
 * A pair of IP (first) and MAC (second). Equality and hashing use the IP only.
 */
public class IpMac extends SPair<String, String> {
    private static final long serialVersionUID = 1L;

    private ProtocolStatusStack protocolStatusStack;
    /**
     * Define the protocol status stack property to match.
     */
    public static final int PROTOCOL_STATUS_PROPERTY = 0;

    private boolean snmpEnabled = false;
    /**
     * Define the property mechanism for SNMP enabled to allow for compound properties matching.
     */
    public static final int SNMP_ENABLED_PROPERTY = 1;

    private boolean valid = true;
    /**
     * Define the property mechanism for the valid status to allow for compound properties matching.
     */
    public static final int VALID_PROPERTY = 10;

    private boolean active = false;
    /**
     * Define the property mechanism for the active flag to allow for compound properties matching.
     */
    public static final int ACTIVE_PROPERTY = 100;

    private int creationAttemptCount = 0;
    /**
     * Define the property mechanism for the creation attempt count to allow for compound properties matching.
     */
    public static final int CREATION_ATTEMPT_PROPERTY = 1000;

    /**
     * Holds a valie to indicate whether the discovered device is a windows machine.
     */
    private Boolean windowsMachine = null;

    /**
     * Defines a virtual property to dertermine if a device is a windows machine.
     */
    public static final int WINDOWS_MACHINE_PROPERTY = 101;

    /**
     * The port number to connect too.
     */
    private static final int WINDOWS_PORT = 139; // netbios

    /**
     * Constructor.
     * @param ip The IP address of the associated device.
     * @param mac The MAC address of the associated device.
     */
    public IpMac(final String ip, final String mac) {

        super(ip, mac);
        protocolStatusStack = new ProtocolStatusStack();
    }

    /**
     * @return Whether this address is SNMP enabled.
     */
    public boolean isSnmpEnabled() {
        return snmpEnabled;
    }

    /**
     * Determines whether the device is a windows machine by trying to
     * connect to its NetBIOS port. The result is cached until reset.
     * @return Whether the NetBIOS port could be connected.
     */
    public boolean isWindowsMachine() {
        if (windowsMachine == null) {
            // The probe goes to the pair's IP on port 139. The result is cached, and null means
            // not probed yet.
            final TcpResultBack tcpConnectStatus = TcpPortChecker.getTcpConnectStatus(first, WINDOWS_PORT, 200, 1);
            windowsMachine = tcpConnectStatus.isConnected();
        }
        return windowsMachine;
    }

    /**
     * Returns the type (SNMP enabled or not) of interface.
     * @return Type
     */
    public String getType() {
        return (snmpEnabled) ? "Snmp Enabled" : "Non-Snmp Enabled";
    }

    /**
     * @param snmpEnabled The snmpEnabled to set.
     */
    public void setSnmpEnabled(final boolean snmpEnabled) {
        this.snmpEnabled = snmpEnabled;
    }

    /**
     * Utility method.
     * @param another The other pair to compare ip addresses with.
     * @return Whether the ip address of this object matches to the one in the given
     * object.
     */
    boolean isSameIp(final IpMac another) {

        // A null IP on either side counts as different, even when both are null.
        return isSame(first, another.first);
    }

    /**
     * Utility method.
     * @param another The other pair to compare mac addresses with.
     * @return Whether the mac address of this object matches to the one in the given
     * object.
     */
    boolean isSameMac(final IpMac another) {

        // As with IPs, a null MAC on either side never matches.
        return isSame(second, another.second);
    }

    /**
     * Checks if the given objects represent the same element of data.
     * @param s1 Object to compare.
     * @param s2 Object to compare.
     * @return TRUE if the two objects represent the same element.
     */
    private boolean isSame(final String s1, final String s2) {

        return (s1 != null) && (s2 != null) && s1.equals(s2);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object obj) {

        if (obj == null) {

            return false;
        }

        // compare by ip address
        if (obj instanceof String) {

            // A String holding the same IP is equal to this pair.
            return obj.toString().equals(first);
        } else if (obj instanceof IpMac) {

            // The MAC is ignored here, so pairs with the same IP and different MACs are equal.
            return ((IpMac) obj).first.equals(first);
        }

        return false;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {

        // Hashes the IP only, to agree with equals(). first must be non-null.
        return first.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {

        return first;
    }

    /**
     * Checks the completion status of the protocol specified by {@code protocol}.
     * @param protocol The protocol for which the completion status is requested.
     * @return {@code true} if the protocol status is completed; {@code false} otherwise.
     */
    public boolean isProtocolComplete(final int protocol) {
        return protocolStatusStack.isProtocolComplete(protocol);
    }

    /**
     * Checks the ignore status of the protocol specified by {@code protocol}.
     * @param protocol The protocol for which the ignore status is requested.
     * @return {@code true} if the protocol status is ignored; {@code false} otherwise.
     */
    public boolean isProtocolIgnored(final int protocol) {
        return protocolStatusStack.isProtocolIgnored(protocol);
    }

    /**
     * Marks the status of the protocol specified by {@code protocol} as complete.
     * @param protocol The protocol that completed.
     */
    public void setProtocolComplete(final int protocol) {
        protocolStatusStack.setProtocolComplete(protocol);
    }

    /**
     * Marks the status of the protocol specified by {@code protocol} as ignored.
     * @param protocol The protocol to ignore.
     */
    public void setProtocolIgnored(final int protocol) {
        protocolStatusStack.setProtocolIgnored(protocol);
    }

    /**
     * Resets the object state back to prestine state.
     */
    public void reset() {

        // Only discovery state is cleared. IP, MAC and the SNMP flag are kept, and clearing
        // windowsMachine forces a new port probe.
        active = false;
        windowsMachine = null;
        valid = true;
        creationAttemptCount = 0;
        protocolStatusStack.reset();
    }

    /**
     * Checks the protocol status stack to determine when a device is
     * discovered completely.
     * @return TRUE if the device has been discovered.
     */
    public boolean isDeviceDiscovered() {

        return protocolStatusStack.isDeviceDiscovered();
    }

    /**
     * Get the protocol status stack.
     * @return The protocolStatusStack.
     */
    public ProtocolStatusStack getProtocolStatusStack() {
        return protocolStatusStack;
    }

    /**
     * Marks this IP as invalid.
     */
    public void setInvalid() {

        valid = false;
    }

    /**
     * @return TRUE if this IP is valid.
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * @return TRUE if this pair has been created successfully.
     */
    public boolean isCreated() {

        // Exactly one create() call since the last reset.
        if (creationAttemptCount == 1) {

            return true;
        }

        return false;
    }

    /**
     * @return TRUE if this pair has been updated.
     */
    public boolean isUpdated() {

        // create() ran again for the same IP, e.g. three calls give a count of 3, so this is true
        // and isCreated() is false.
        if (creationAttemptCount > 1) {

            return true;
        }

        return false;
    }

    /**
     * Counts a creation attempt and marks this IP as active.
     */
    protected void create() {

        // Each call adds one, so the count records how often this IP was created since the last
        // reset.
        creationAttemptCount += 1;
        activate();
    }

    /**
     * @return TRUE if this instance has been marked as active.
     */
    public boolean isActive() {

        return active;
    }

    /**
     * Marks this IP as active.
     */
    public void activate() {

        active = true;
    }

    /**
     * Matches the current address to the given hints.
     * @param ipMacProperties Hints to match.
     * @return TRUE if this IP matches.
     */
    public boolean matches(Properties ipMacProperties) {

        // An empty Properties matches every pair. Every key present must match.
        for (Object property : ipMacProperties.keySet()) {
            // Keys must be Integer; any other key type throws ClassCastException here.
            Integer ipMacProperty = (Integer) property;
            if (ipMacProperty == PROTOCOL_STATUS_PROPERTY) {
                if (!protocolStatusStack.matches(ipMacProperties.get(property))) {
                    return false;
                }
            } else if (ipMacProperty == SNMP_ENABLED_PROPERTY) { // bool
                // The stored value is compared with equals against the boxed field. So only a
                // Boolean can match a flag and only an Integer the count; the String "true" never
                // matches.
                if (!ipMacProperties.get(property).equals(snmpEnabled)) {
                    return false;
                }
            } else if (ipMacProperty == ACTIVE_PROPERTY) { // bool
                if (!ipMacProperties.get(property).equals(active)) {
                    return false;
                }
            } else if (ipMacProperty == VALID_PROPERTY) { // bool
                if (!ipMacProperties.get(property).equals(valid)) {
                    return false;
                }
            } else if (ipMacProperty == CREATION_ATTEMPT_PROPERTY) { // int
                if (!ipMacProperties.get(property).equals(creationAttemptCount)) {
                    return false;
                }
            }
        }

        // Keys other than the five handled ones, WINDOWS_MACHINE_PROPERTY included, are skipped
        // and do not block a match.
        return true;
    }
}
