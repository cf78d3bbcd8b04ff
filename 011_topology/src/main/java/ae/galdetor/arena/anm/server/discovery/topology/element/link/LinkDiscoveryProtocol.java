package ae.galdetor.arena.anm.server.discovery.topology.element.link;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.Map;
import java.util.Set;

/**
 * Base class of the discovery protocols that discover links between devices.
 */
public abstract class LinkDiscoveryProtocol extends DiscoveryProtocol implements ILinkDiscoveryProtocol {

    /**
     * AML discovery protocol ID.
     */
    public static final int AML = 4001;
	
	/**
     * Default constructor.
     */
    public LinkDiscoveryProtocol() {
    }

    /**
     * @param id discovery protocol id
     * @param discoveryJob discovery job responsible for the discovery protocol
     * @param name discovery protocol name
     * @param subnet discovery protocol subnet
     * @param ip2Mac local host IP/MAC address
     * @param depth discovery depth
     */
    public LinkDiscoveryProtocol(int id, DiscoveryJob discoveryJob, String name, NetworkEnvironment subnet, IpMac ip2Mac, int depth) {
        super(id, discoveryJob, name, subnet, ip2Mac, depth);
    }

    /**
     * A generic method for creating a <code>Link</code> instance, where the source 
     * <code>NetworkElement</code> is the one owning the instance of this 
     * <code>DiscoveryProtocol</code> and the arguments define the neighbor.
     * 
     * @param localInterface the interface on the local <code>NetworkElement</code>
     * @param remoteIp the IP address on the remote <code>NetworkElement</code>
     * @param remoteInterface the interface on the remote <code>NetworkElement</code> (can be null if unknown)
     * @return a new instance of <code>Link</code> class
     */
    public Link createLink(Object localInterface, String remoteIp, Object remoteInterface) {
        log.info(new StringBuilder("create link from ").append(device.getIpaddress()).append(" port ").append(localInterface).append(" to ").append(remoteIp).append(" port ").append(remoteInterface).toString());
        // The local end is always the device that owns this protocol instance.
        return createLink(device.getIpaddress(), localInterface, remoteIp, remoteInterface);
    }

    /**
     * A generic method for creating a <code>Link</code> instance.
     * 
     * @param localIp the IP address on the source <code>NetworkElement</code>
     * @param localInterface the interface on the source <code>NetworkElement</code>
     * @param remoteIp the IP address on the target <code>NetworkElement</code>
     * @param remoteInterface the interface on the target <code>NetworkElement</code> (can be null if unknown)
     * @return a new instance of <code>Link</code> class
     */
    public Link createLink(String localIp, Object localInterface, String remoteIp, Object remoteInterface) {
        // Either interface may be an Integer index or a String description, and Link resolves the
        // other form.
        return new Link(Long.valueOf(-1), localIp, localInterface, remoteIp, remoteInterface);
    }

    /**
     * Returns an Integer ifIndex when the advertised port can be resolved, and otherwise the
     * description String. The ifDescr walk is keyed by index with the description as the value. A
     * direct key match is tried first, then a description match, then a numeric fallback.
     */
    protected Object findRemotePort(String remoteIp, String remoteIfDescr) {
        Device remoteDevice = DeviceManager.getInstance().loadDevice(remoteIp, true);
        Map<String, String> ifEntries = SnmpManager.getInstance().walk(remoteDevice, Mib2.ifDescrOid);
        if (ifEntries == null || ifEntries.isEmpty()) {
            log.warn( new StringBuilder("Could not obtain interfaces configuration for [").append(remoteDevice).append("] while fetching remote port for connection with [").append(device).append("]").toString());

            try {
                // Without walk data, numeric text is taken as an index and anything else as a
                // description.
                Integer remotePort = Integer.parseInt(remoteIfDescr);
                if (log.isDebugEnabled()) {
                    log.debug( new StringBuilder("The remote port entry '").append(remoteIfDescr).append("' is the interface index").toString());
                }
                return remotePort;
            } catch (NumberFormatException e) {
                if (log.isDebugEnabled()) {
                    log.debug( new StringBuilder("The remote port entry '").append(remoteIfDescr).append("' is the interface description").toString());
                }
                return remoteIfDescr;
            }
        }

        // Find remote port (as an index) from the Advertised port (as a
        // description)
        // OR the Advertised port (as an index)
        if (ifEntries.get(remoteIfDescr) != null) {
            // The advertised value is already a known index.
            return Integer.parseInt(remoteIfDescr);
        }
        for (Map.Entry<String, String> ifEntry : ifEntries.entrySet()) {
            if (remoteIfDescr.equals(ifEntry.getValue())) {
                return Integer.parseInt(ifEntry.getKey());
            }
        }
        try {
            int ifIndex = Integer.parseInt(remoteIfDescr);

            // A number that is neither a key nor a description is resolved through
            // NetworkInterface.getIfIndex.
            return NetworkInterface.getIfIndex(remoteDevice, ifIndex);
        } catch (NumberFormatException e) {
            log.error(new StringBuilder("Could not find port '").append(remoteIfDescr).append("' on [").append(remoteDevice).append("]").toString());
        }
        return remoteIfDescr;
    }

    @Override
    public boolean process(Link connection) {
        Map<NetworkEnvironment, Link> topology = LinkManager.connect(networkEnvironment, connection);

        boolean discoveredDevice = false;
        for (NetworkEnvironment subnet : topology.keySet()) {

            Link link = topology.get(subnet);
            if (!LinkVerifier.validate(link)) {
                if (log.isDebugEnabled()) {
                    log.debug( new StringBuilder("Link ").append(link).append(" dropped: invalid").toString());
                }
                continue;
            }

            Device startDevice = DeviceManager.getInstance().loadDevice(link.getLocalIp());
            if (!networkEnvironment.equals(subnet)) {
                if (log.isDebugEnabled()) {
                    log.debug( new StringBuilder("Link ").append(link).append(" dropped from current subnet (").append(networkEnvironment).append("): it will be shown in the correct subnet (").append(subnet).append(")").toString());
                }
                continue;
            }
            Device endDevice = DeviceManager.getInstance().loadDevice(link.getRemoteIp());

            // A neighbour missing from the database but answering is processed first, so the edge
            // has a device to point to. The processed device may still be null.
            if (endDevice == null && DiscoveryManager.getInstance().isAlive(link.getRemoteIp())) {
                if (log.isDebugEnabled()) {
                    log.debug( new StringBuilder(String.valueOf(name)).append(" introduced a neighbor not found on db, but reachable. New device [").append(link.getRemoteIp()).append("] will be processed").toString());
                }
                endDevice = process(link.getRemoteIp(), null);
            }
            if (endDevice != null) {
                create(endDevice.getIpaddress(), endDevice.getMacaddress());
                // Once discoveredDevice is true, the || short-circuits, so createEdge is not
                // called for any later subnet.
                discoveredDevice = discoveredDevice || LinkManager.getInstance(startDevice).createEdge(link, endDevice, true);
            }
            // After the flag turns true, updateEdge runs on every remaining valid iteration.
            if (discoveredDevice) {
                LinkManager.getInstance(startDevice).updateEdge();
            }
        }
        return discoveredDevice;
    }

    @Override
    public boolean process(Set<Link> dpList) {
        if (log.isDebugEnabled()) {
            log.debug( new StringBuilder(String.valueOf(name)).append(" found ").append(dpList.size()).append(" connection entries on device ").append(device).append(" / port ").append(dpList.iterator().next().getNonNullLocalPort()).toString());
        }
        if (log.isDebugEnabled()) {
            log.debug( new StringBuilder(String.valueOf(name)).append(" cannot select a link or create a hub for the links: dropped all").toString());
        }
        return false;
    }

    @Override
    public int getCategory() {
        return 2;
    }

    /**
     * Marks every listed protocol except linkProtocol as ignored, unless that protocol is already
     * complete. An id outside the list leads to all incomplete listed protocols being ignored.
     */
    public void ignoreLinkProtocol(int linkProtocol) {

        int[] linkProtocols = { LLDP, CDP, EDP, FDP };
        log.info(new StringBuilder("device : ").append(ipmac.first).append(" ignore link discovery protocol").toString());

        for (int protocol : linkProtocols) {
            if (protocol == linkProtocol) {
                continue;
            } else {
                boolean isComplete = ipmac.isProtocolComplete(protocol);
                if (!isComplete) {
                    ipmac.setProtocolIgnored(protocol);
                }
            }
        }

    }
}
