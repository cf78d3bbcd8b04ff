/*
 * A connection between two devices, each end held as an IP address, a port description and an
 * interface index. The port setters fill the other half of a port by looking up the device through
 * DeviceManager, so an end's IP must be set before its port, and the constructors keep that order.
 * isSameConnection ignores direction, and equals relies on it for both Link and Edge arguments.
 * getSpeed, getType and getStatus read per-port MIB-2 values over SNMP, using the interface
 * indexes as OID suffixes. getEdge turns a link back into an Edge.
 */
package ae.galdetor.arena.anm.server.discovery.topology.element.link;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkElement;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Oid;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.math.BigInteger;

import org.apache.commons.logging.Log;

public class Link implements Cloneable {

    private static final Log log = DiscoveryLog.log;
    /**
     * Set to -1 when built from an Edge whose id is null.
     */
    private Long id;
    private String remoteIp;
    private String remotePort;
    /**
     * Holds -1 when the remote port is unknown. It stays 0 when the two-IP constructor is used.
     */
    private int remotePortIndex;
    private String localPort;
    private int localPortIndex;
    private String localIp;

    public static final String UNKNOWN_PORT = "unknown";
    public static final String UNKNOWN_TYPE = "N/A";
    /**
     * Being null, this lets getSpeed return null when no end yields a speed.
     */
    public static final Long UNKNOWN_SPEED = null;

    /**
     * getStatus returns SNMP ifOperStatus values unchanged, so up (1) and down (2) match the MIB-2
     * codes.
     */
    public static final long LINK_STATUS_UP = 1;
    public static final long LINK_STATUS_DOWN = 2;
    public static final long LINK_STATUS_UNKNOWN = -1;

    /**
     * The IPs are assigned first because setLocalPort and setRemotePort load the device by IP to
     * resolve the port. Each port may be a String description, an Integer index, null or
     * "unknown".
     */
    public Link(Long id, String sourceIp, Object sourcePort, String targetIp, Object targetPort) {
        this.id = id;
        this.localIp = sourceIp;
        this.remoteIp = targetIp;
        this.setLocalPort(sourcePort);
        this.setRemotePort(targetPort);
    }

    /**
     * Both ports stay null and both indexes stay 0.
     */
    public Link(String sourceIp, String targetIp) {
        this.localIp = sourceIp;
        this.remoteIp = targetIp;
    }

    /**
     * Only the local index is set, so the local description stays null and isLocalPortUnknown
     * reports true. The remote end is an empty IP with index -1.
     */
    public Link(String sourceIp, int intfPort) {
        this.localIp = sourceIp;
        this.localPortIndex = intfPort;
        this.remoteIp = "";
        this.remotePortIndex = -1;
    }

    public Link(Edge edge) {
        this.id = edge.getId() == null ? -1 : edge.getId().longValue();
        this.localIp = edge.getDeviceBySource().getIpaddress();
        // This runs after localIp is set, so the interface lookup uses the source device.
        this.setLocalPort(edge.getSourceport());

        this.remoteIp = edge.getDeviceByTarget().getIpaddress();
        this.setRemotePort(edge.getTargetport());
    }

    /**
     * Returns null for a null edge instead of throwing.
     */
    public static Link create(Edge edge) {
        return edge == null ? null : new Link(edge);
    }

    /**
     * Builds a link from an edge, copying the stored port descriptions as they
     * are, without resolving interface indexes.
     */
    public Link(Edge edge, boolean computeIfIndexes) {
        // A stored "unknown" is kept as text rather than cleared to null, and isLocalPortUnknown
        // and isRemotePortUnknown still treat it as unknown. Both indexes keep their default of 0.
        // equals builds links this way, so it does no interface lookups.
        this.id = edge.getId() == null ? -1 : edge.getId().longValue();
        this.localIp = edge.getDeviceBySource().getIpaddress();
        this.localPort = edge.getSourceport();

        this.remoteIp = edge.getDeviceByTarget().getIpaddress();
        this.remotePort = edge.getTargetport();
    }

    public Edge getEdge() {
        Device localDevice = DeviceManager.getInstance().loadDevice(localIp, true);
        Device remoteDevice = DeviceManager.getInstance().loadDevice(remoteIp, true);

        // Null ports are written as "unknown". Unknown ports normally carry index -1.
        return new Edge(localDevice, getNonNullLocalPort(), localPortIndex, remoteDevice, getNonNullRemotePort(), remotePortIndex);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    private String getLocalPort() {
        return localPort;
    }

    public String getNonNullLocalPort() {
        return this.localPort == null ? UNKNOWN_PORT : localPort;
    }

    public int getLocalPortIndex() {
    	  return this.localPortIndex;
    }

    public boolean isLocalPortUnknown() {
        return localPort == null || localPort.equals(UNKNOWN_PORT);
    }

    public void setLocalPort(Object port) {
        // A null or "unknown" port clears both fields. A String keeps the description and looks up
        // its ifIndex on the device at localIp. Any other value is cast to Integer: for example 3
        // sets index 3, then the description is looked up. Any type other than String or Integer
        // throws ClassCastException.
        if (port == null || port.toString().equals(UNKNOWN_PORT)) {
            this.localPort = null;
            this.localPortIndex = -1;
        } else if (port instanceof String) {

            this.localPort = port.toString();
            this.localPortIndex = NetworkInterface.getIfIndex(DeviceManager.getInstance().loadDevice(localIp, true), localPort);
        } else {
            this.localPortIndex = ((Integer)port).intValue();
            this.localPort = NetworkInterface.getPortDescription(DeviceManager.getInstance().loadDevice(localIp, true), this.localPortIndex);
        }
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    private String getRemotePort() {
        return remotePort;
    }

    public String getNonNullRemotePort() {
        return remotePort == null ? UNKNOWN_PORT : remotePort;
    }

    public int getRemotePortIndex() {
    	    return this.remotePortIndex;
    }

    public boolean isRemotePortUnknown() {
        return remotePort == null || remotePort.equals(UNKNOWN_PORT);
    }

    public void setRemotePort(Object port) {
        // This mirrors setLocalPort, but it resolves the port on the device at remoteIp.
        if (port == null || port.toString().equals(UNKNOWN_PORT)) {
            this.remotePort = null;
            this.remotePortIndex = -1;
        } else if (port instanceof String) {

            this.remotePort = port.toString();
            this.remotePortIndex = NetworkInterface.getIfIndex(DeviceManager.getInstance().loadDevice(remoteIp, true), remotePort);
        } else {
            this.remotePortIndex = ((Integer)port).intValue();
            this.remotePort =NetworkInterface.getPortDescription(DeviceManager.getInstance().loadDevice(remoteIp, true), this.remotePortIndex);
        }
    }

    /**
     * Direction is ignored: each IP and each port of this link must appear at either end of the
     * other link. The ports of both links are compared through getNonNull*, so an unknown port
     * matches an unknown port.
     */
    public boolean isSameConnection(Link otherLink) {
        // Each IP and each port is only checked for membership in the other link, not for pairing.
        // For example, A(p1)-B(p2) matches B(p2)-A(p1), and it also matches A(p2)-B(p1).
        if (!otherLink.getRemoteIp().equals(remoteIp) && !otherLink.getLocalIp().equals(remoteIp)) {
            return false;
        }

        if (!otherLink.getRemoteIp().equals(localIp) && !otherLink.getLocalIp().equals(localIp)) {
            return false;
        }

        if (!otherLink.getNonNullRemotePort().equals(getNonNullLocalPort()) && !otherLink.getNonNullLocalPort().equals(getNonNullLocalPort())) {
            return false;
        }
        if (!otherLink.getNonNullRemotePort().equals(getNonNullRemotePort()) && !otherLink.getNonNullLocalPort().equals(getNonNullRemotePort())) {
            return false;
        }
        return true;
    }

    public boolean equalsIgnoreOrder(Link otherLink) {
        // Only the IPs are compared, in either direction, and ports are ignored.
        if (localIp.equals(otherLink.getLocalIp()) && remoteIp.equals(otherLink.getRemoteIp())) {
            return true;
        } else if (localIp.equals(otherLink.getRemoteIp()) && remoteIp.equals(otherLink.getLocalIp())) {
            return true;
        }
        return false;
    }

    public boolean equalsByInterface(String ip, int ifindex) {
        // Matches when either end has this IP with this interface index.
        if (localIp.equals(ip) && localPortIndex == ifindex) {
            return true;
        } else if (remoteIp.equals(ip) && remotePortIndex == ifindex) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so an unknown port shows as null.
        return new StringBuilder("[").append(localIp).append(" (port: ").append(localPort).append(")]").append(" ---- [").append(remoteIp).append(" (port: ").append(remotePort).append(")]").toString();
    }

    public boolean refreshPorts(Link otherLink) {
        boolean changed = false;
        // The other link's ends are aligned by IP, same or reversed direction. When the IPs match
        // neither way, nothing changes and false is returned. Only the descriptions are replaced
        // and the indexes are left as they were.
        if (localIp.equals(otherLink.getLocalIp()) && remoteIp.equals(otherLink.getRemoteIp())) {
            if (selectPort(this.localPort, otherLink.getLocalPort())) {
                this.localPort = otherLink.getLocalPort();
                changed = true;
            }
            if (selectPort(this.remotePort, otherLink.getRemotePort())) {
                this.remotePort = otherLink.getRemotePort();
                changed = true;
            }
        } else if (localIp.equals(otherLink.getRemoteIp()) && remoteIp.equals(otherLink.getLocalIp())) {
            if (selectPort(this.localPort, otherLink.getRemotePort())) {
                this.localPort = otherLink.getRemotePort();
                changed = true;
            }
            if (selectPort(this.remotePort, otherLink.getLocalPort())) {
                this.remotePort = otherLink.getLocalPort();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean equals(Object edge) {
        boolean equals = false;

        if (edge instanceof Link) {
            // An Edge is compared through a Link built without interface lookups.
            equals = ((Link) edge).isSameConnection(this);
        } else if (edge instanceof Edge) {
            Link link = new Link((Edge) edge, false);
            equals = link.isSameConnection(this);
        }
        return equals;
    }

    private boolean selectPort(String oldPort, String newPort) {
        // Returns true only for a known port that differs. For example, old null and new "Gi0/1"
        // gives true, while a new "unknown" or null gives false.
        if (newPort == null || newPort.equals(UNKNOWN_PORT)) {
            return false;
        }
        return !newPort.equals(oldPort);
    }

    public void rectify(NetworkElement localDevice, NetworkElement remoteDevice, NetworkEnvironment subnet) {

        // Only the IPs are replaced. Port descriptions and indexes are not recomputed for the new
        // addresses.
        this.setLocalIp(localDevice.getIpAddress(subnet));
        this.setRemoteIp(remoteDevice.getIpAddress(subnet));
    }

    public static String toStringType(String type) {
        try {
            if (type == null) {
                return null;
            }
            // A numeric type code becomes its IfType name. A non-numeric value such as "N/A" fails
            // in parseInt with a RuntimeException and is returned unchanged.
            return IfType.getSnmpInterfaceType(Integer.parseInt(type)).name();
        } catch (RuntimeException e) {
            return type;
        }
    }

    public String toShortString() {
        return new StringBuilder("[").append(localIp).append(" -- ").append(remoteIp).append("]").toString();
    }

    /**
     * ifSpeed is read in bits per second and divided by 1000, so the result is in kbps. When both
     * ends are known, the result is the slower of the two.
     */
    public Long getSpeed() {
        long localSpeed = -1;
        long remoteSpeed = -1;
        BigInteger base = new BigInteger("1000");

        if (!isLocalPortUnknown()) {
            // The MIB-2 column OID is indexed by the interface index.
            Oid speedOid = Mib2.ifSpeedOid.getChildOid(Integer.toString(getLocalPortIndex()));
            String speed = null;
            if (speedOid != null) {
                speed = SnmpManager.getInstance().get(getLocalIp(), speedOid);
                // ifSpeed tops out near 4.29 Gbps, so above 1 Gbps the Mbps value is read instead.
                // Appending six zeros turns it into bps: for example a high speed of 10000 gives
                // "10000000000", which divided by 1000 is 10000000 kbps. A non-numeric reading
                // throws NumberFormatException.
                if (speed != null && Long.parseLong(speed) > (1000 * 1000 * 1000)) {
                    // above 1 Gbps the high speed counter (in Mbps) is used
                    speedOid = Mib2.ifHighSpeedOid.getChildOid(Integer.toString(getLocalPortIndex()));
                    String highSpeed = SnmpManager.getInstance().get(getLocalIp(), speedOid);
                    if (highSpeed != null) {
                        speed = highSpeed + "000000";
                    }
                }

                if (speed != null) {
                    // BigInteger handles the appended-zero string before the value is divided
                    // down.
                    localSpeed = Long.parseLong(new BigInteger(speed).divide(base).toString());
                }
            }
        }

        if (!isRemotePortUnknown()) {
            Oid speedOid = Mib2.ifSpeedOid.getChildOid(Integer.toString(getRemotePortIndex()));
            String speed = null;
            if (speedOid != null) {
                speed = SnmpManager.getInstance().get(getRemoteIp(), speedOid);
                // A missing remote reading returns the local speed, or UNKNOWN_SPEED when the
                // local speed was not read.
                if (speed == null) {
                    return (localSpeed == -1) ? UNKNOWN_SPEED : Long.valueOf(localSpeed);
                }
                if (Long.parseLong(speed) > (1000 * 1000 * 1000)) {
                    speedOid = Mib2.ifHighSpeedOid.getChildOid(Integer.toString(getRemotePortIndex()));
                    String highSpeed = SnmpManager.getInstance().get(getRemoteIp(), speedOid);
                    if (highSpeed != null) {
                        speed = highSpeed + "000000";
                    }
                }
                remoteSpeed = Long.parseLong(new BigInteger(speed).divide(base).toString());
            }
        }

        // Example: a local speed of 1000000 and a remote speed of 100000 give 100000. If only one
        // end was read, that end's value is returned.
        if (localSpeed == -1) {
            return (remoteSpeed == -1) ? UNKNOWN_SPEED : Long.valueOf(remoteSpeed);
        } else if (remoteSpeed == -1) {
            return localSpeed;
        } else {
            return (localSpeed > remoteSpeed) ? remoteSpeed : localSpeed;
        }
    }

    /**
     * The local interface is queried first, and the remote interface only when the local one gives
     * nothing. The raw numeric code is then turned into a name by toStringType.
     */
    public String getType() {
        String type = null;
        if (!isLocalPortUnknown()) {
            Oid typeOid = Mib2.ifTypeOid.getChildOid(Integer.toString(getLocalPortIndex()));
            if (typeOid != null) {
                type = SnmpManager.getInstance().get(getLocalIp(), typeOid);
            }
        }

        if (type == null && !isRemotePortUnknown()) {
            Oid typeOid = Mib2.ifTypeOid.getChildOid(String.valueOf(getRemotePortIndex()));
            if (typeOid != null) {
                type = SnmpManager.getInstance().get(getRemoteIp(), typeOid);
            }
        }

        if (type == null) {
            type = UNKNOWN_TYPE;
            if (log.isDebugEnabled()) {
                log.debug( new StringBuilder("Could not find link type for ").append(this).toString());
            }
        }
        return toStringType(type);
    }

    public long getStatus() {
        boolean local_device_alive = DiscoveryManager.getInstance().isAlive(localIp);
        boolean remote_device_alive = DiscoveryManager.getInstance().isAlive(remoteIp);

        // When both devices are alive or both are dead, the result is decided without any SNMP
        // query.
        if (local_device_alive && remote_device_alive) {
            return LINK_STATUS_UP;
        } else if (!local_device_alive && !remote_device_alive) {
            return LINK_STATUS_DOWN;
        }

        long status = LINK_STATUS_UNKNOWN;

        // The local interface is tried first. Its ifOperStatus is used as read, so a value such as
        // 3 is returned unchanged.
        if (!isLocalPortUnknown() && getLocalPortIndex() != -1) {
            Oid statusOid = Mib2.ifOperStatusOid.getChildOid(String.valueOf(getLocalPortIndex()));
            if (statusOid != null) {
                String statusString = SnmpManager.getInstance().get(getLocalIp(), statusOid);
                status = statusString == null ? status : Long.parseLong(statusString);
            }
        }

        // The remote interface is queried only when the local interface gave no status.
        if (status == LINK_STATUS_UNKNOWN && !isRemotePortUnknown() && getRemotePortIndex() != -1) {
            Oid statusOid = Mib2.ifOperStatusOid.getChildOid(String.valueOf(getRemotePortIndex()));

            if (statusOid == null) {
                log.warn(new StringBuilder( "Could not retrieve status of either interface in ").append(this).append(" (set link as down)").toString());
                // Could not retrieve status of either interfaces, then assume down
                return LINK_STATUS_DOWN;
            }

            String statusString = SnmpManager.getInstance().get(getRemoteIp(), statusOid);
            status = statusString == null ? status : Long.parseLong(statusString);

        }

        // Any status still unknown is reported as down.
        return status == LINK_STATUS_UNKNOWN ? LINK_STATUS_DOWN : status;
    }

    @Override
    public Link clone() throws CloneNotSupportedException {
        return (Link) super.clone();
    }

}
