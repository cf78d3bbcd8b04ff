/*
 * Shared link discovery for Cisco-style neighbour tables. validate checks access and that the
 * protocol's global-run value is true. discover then reads both cache tables through a CdpManager
 * with this object as delegate, turns the entries into links grouped by local port, and hands them
 * to the inherited processing. Subclasses supply only the three OIDs, and getDevice exposes the
 * inherited device to the manager. Only neighbours whose address DeviceManager already knows
 * become links.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.cisco.cdp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.Link;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class CiscoDiscovery extends LinkDiscoveryProtocol implements ICdpDelegate {


    protected CiscoDiscovery() {
    }


    protected CiscoDiscovery(int id, DiscoveryJob discoveryJob, String name,
                             NetworkEnvironment networkEnvironment,
                             IpMac ipmac, int depth) {
        super(id, discoveryJob, name, networkEnvironment, ipmac, depth);

    }

    /**
     * Nothing is stored and setIpMacComplete is not called when either cache table is missing or
     * empty.
     */
    public void discover() {
        CdpManager cdpManager = new CdpManager(this);
        if (cdpManager.retrieveValues()) {
            Map<String, Set<Link>> links = constructLinks(cdpManager.getCdpIPs(), cdpManager.getCdpPorts());
            saveLinks(links);
            setIpMacComplete();
        }

    }


    /**
     * A port with exactly one neighbour gets ignoreLinkProtocol(id) and then single-link
     * processing; a port with several neighbours is passed as a set to the hub processing.
     * Example: table keys 3.1 and 3.2 both yield local port 3, so port 3 holds two links and takes
     * the hub path.
     */
    private void saveLinks(Map<String, Set<Link>> linkMap) {
        for (Iterator iterator = linkMap.keySet().iterator(); iterator.hasNext(); ) {
            String port = (String) iterator.next();
            Set<Link> links = linkMap.get(port);
            if (links.size() == 1) // only 1 link on this port, can be stored
            {
                ignoreLinkProtocol(id);
                process(links.iterator().next()); // process link
            } else // more than one link --> the hub algorithm
            {
                process(links); // process links for hub
            }

        }
    }

    /**
     * Each address-entry key is split on dots and its first part is taken as the local port; the
     * port-table value under the same full key gives the remote port. Entries with an empty or
     * unconvertible address, or with an address DeviceManager does not know, are skipped. Each
     * port holds a HashSet, so equal links collapse to one.
     */
    private Map<String, Set<Link>> constructLinks(Map<String, String> cdpIps, Map<String, String> cdpPorts) {
        Map<String, Set<Link>> localportLinkMap = new HashMap<String, Set<Link>>();
        for (Map.Entry<String, String> cdpIp : cdpIps.entrySet()) {
            String[] portEntry = IPUtil.DOT_PATTERN.split(cdpIp.getKey());
            String localPort = portEntry[0];
            String remoteIp;
            if ((remoteIp = getRemoteIp(cdpIp.getValue(), portEntry)) != null) {
                // link only to devices that are already known
                if (DeviceManager.getInstance().exists(remoteIp)) {
                    // The port value is null when the port table lacks this key, and
                    // findRemotePort receives it as it is.
                    Object remotePort = findRemotePort(remoteIp, cdpPorts.get(cdpIp.getKey()));

                    Set<Link> portLinks = localportLinkMap.get(localPort);
                    if (portLinks == null) {
                        portLinks = new HashSet<Link>();
                        localportLinkMap.put(localPort, portLinks);
                    }

                    portLinks.add(createLink(Integer.parseInt(localPort), remoteIp,
                            remotePort));
                }
            }
        }

        return localportLinkMap;
    }


    /**
     * Converts the cache's hexadecimal address to decimal notation with IPUtil. It logs and
     * returns null for an empty value or when the conversion throws any RuntimeException, so one
     * bad entry drops only itself.
     */
    private String getRemoteIp(String hexRemoteIp, String[] portEntry) {

        if (StringUtil.isEmpty(hexRemoteIp)) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(String.valueOf(name)).append(": invalid ip entry in "
                        + "cisco discovery: ").append(hexRemoteIp).append(" (device: ").append(ipmac).
                        append(") - ignored entry: ").append(Arrays.toString(portEntry)).toString());
            }
            return null;
        }

        try {
            return IPUtil.toDecimal(hexRemoteIp);
        } catch (RuntimeException e) {
            if (log.isFatalEnabled()) {
                log.fatal(new StringBuilder(String.valueOf(name)).append(": unexpected case in " +
                        "cisco discovery: failed to convert ip from hexadecimal to decimal in " +
                        "device: ").append(ipmac).append(" - ignored entry: ").append(Arrays.toString(portEntry)).toString(), e);
            }

        }
        return null;
    }


    /**
     * allow is checked first, so the SNMP get in isProtocolEnabled is skipped when allow fails.
     */
    public boolean validate() {
        if (!allow() || !isProtocolEnabled(true)) {
            return false;
        }
        return true;
    }


    /**
     * Reads the global-run OID once. A failed get (null) and a value that
     * DeviceManager.isTrueValue rejects both return false, with a warning only when showLogs is
     * set.
     */
    protected boolean isProtocolEnabled(boolean showLogs) {
        String globalRunValue;
        globalRunValue = snmpGet(getGlobalRunOid());
        if (globalRunValue == null) {
            if (showLogs && log.isWarnEnabled()) {
                log.warn(new StringBuilder(String.valueOf(name)).append(" will stop now. Unable to " +
                        "retrieve protocol information [").append(ipmac).append("]").toString());
            }
            return false;
        }
        if (!DeviceManager.isTrueValue(globalRunValue)) {
            if (showLogs && log.isWarnEnabled()) {
                log.warn(new StringBuilder(String.valueOf(name)).append(" will stop now. Protocol is" +
                        " disabled on [").append(ipmac).append("]").toString());
            }
            return false;
        }
        return true;
    }

    public Device getDevice() {
        return device;
    }


    public int getTargetHostType() {
        return SNMP_ENABLED_HOST;
    }


}
