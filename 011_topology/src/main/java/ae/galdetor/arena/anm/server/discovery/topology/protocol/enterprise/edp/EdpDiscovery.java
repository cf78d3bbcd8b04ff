/*
 * Finds neighbours from the Extreme EDP tables over SNMP and stores one link per local port.
 * validate walks the neighbour-name table to map local ports to neighbour MACs. discover then
 * walks the neighbour-port table, resolves each MAC to an IP address, turns the remote port into
 * an interface index on the loaded remote device and processes the link. discover reads the MAC
 * map that validate fills, so validate must run first on the same instance. Both maps are keyed by
 * the first dot-separated part of the table index.
 */
package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.edp;

import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.NetworkInterface;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.Link;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.MACUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to discover neighbours.
 */
public class EdpDiscovery extends LinkDiscoveryProtocol {

    /**
     * Filled by fillNeighborsMacs during validate; a later row with the same local port overwrites
     * an earlier one.
     */
    private Map<Integer, String> localPortRemoteMacMap;
    /**
     * Filled by fillNeighborPorts at the start of discover, with the same key rule as the MAC map.
     */
    private Map<Integer, Integer> localPortRemotePortMap;


    /**
     * Iterates over the ports in the MAC map, not the port map. A port that cannot be resolved to
     * an IP is skipped without stopping the others.
     */
    public void discover() {
        // extreme discovery protocol

        // Populate ports
        if (fillNeighborPorts() == null) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(String.valueOf(name)).append(" will stop now. Could not" +
                        " get neighbors ports on device '").append(ipmac).append("'!").toString());
            }
            return;
        }


        for (Integer port : localPortRemoteMacMap.keySet()) {
            Integer localPort = port;
            String remoteIp = resolveIp(port.toString(),
                    localPortRemoteMacMap.get(port));
            if (remoteIp == null) {
                continue;
            }
            // The neighbour's port number from the port map is turned into an interface index of
            // the remote device loaded by its resolved IP.
            Integer remotePort = NetworkInterface.getIfIndex(DeviceManager.getInstance().loadDevice(
                    remoteIp, true), localPortRemotePortMap.get(port));
            Link link = createLink(localPort , remoteIp, remotePort );


            if (log.isDebugEnabled()) {
                log.debug(ipmac + " introduced link: " + link + " through " + name);
            }
            // process link (store)
            process(link);
            // Unlike the Cisco path, ignoreLinkProtocol(id) here comes after process, once for
            // every link.
            ignoreLinkProtocol(id);
        }

    }

    /**
     * Tries four sources in order and returns the first hit. First, an address from the
     * neighbour's VLAN address table for this local port that lies in the current network
     * environment. Second, an in-environment address of a stored device with this MAC. Third, if
     * the database has no device with the MAC, the first VLAN address in the map's iteration
     * order. Otherwise, the first stored device's address. Returns null only when the VLAN walk
     * gave nothing and the database has no match.
     */
    private String resolveIp(String localPort, String mac) {
        Map<String, String> vlanIpAddresses =
                snmpWalk(EdpMib.extremeEdpNeighborVlanIpAddressOid.getChildOid(localPort));
        if (vlanIpAddresses != null) {
            for (String ip : vlanIpAddresses.values()) {
                if (networkEnvironment.includes(ip)) {
                    return ip;
                }
            }
        }
        if (log.isTraceEnabled()) {
            log.trace(new StringBuilder("Device '").append(mac).append("' has no ip " +
                    "addresses in current subnet: ").append(networkEnvironment).append(
                    " (trying other subnets)").toString());
        }

        List<Device> candidates = DeviceDAO.getInstance().getDevicesByMac(mac);

        List<String> foreigners = new ArrayList<String>();
        for (Device dev : candidates) {
            // if the device is in subnet then return the ip in the subnet.
            if (networkEnvironment.includes(dev.getIpaddress())) {
                return dev.getIpaddress();
            }
            foreigners.add(dev.getIpaddress());
        }
        if (foreigners.size() == 0) {
            if (vlanIpAddresses != null && vlanIpAddresses.size() != 0) {
                if (log.isDebugEnabled()) {
                    log.debug(new StringBuilder("Could not find an ip in current " +
                            "subnet (").append(networkEnvironment).append(") for " +
                            "mac '").append(mac).append("' and db contains no such mac: used first " +
                            "entry of neighbor vlan ip addresses out of ").append(
                            vlanIpAddresses.size()).append(" entries").toString());
                }
                return vlanIpAddresses.values().iterator().next();
            }
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(String.valueOf(name)).append(" will stop now." +
                        " All attempts to find an ip address for mac '").append(mac).append(
                        "' have failed! Linked dropped.").toString());
            }
            return null;
        } else {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder("Could not find an ip in current subnet " +
                        "(").append(networkEnvironment).append(") for mac '").append(mac).append(
                        "'; used first entry from db out of ").append(foreigners.size()).append(
                        " entries having this mac address").toString());
            }
            return foreigners.get(0);
        }
    }


    /**
     * Only SNMP-capable hosts are targeted, as every EDP table is read by SNMP walks.
     */
    public int getTargetHostType() {
        return SNMP_ENABLED_HOST;
    }

    /**
     * Returns false when allow fails or the neighbour-name walk gives null. An empty walk still
     * passes with an empty map, and discover then creates no links.
     */
    public boolean validate() {
        if (!allow()) {
            return false;
        }
        // fill neighbors macs
        fillNeighborsMacs();
        if (localPortRemoteMacMap == null) {
            if (log.isDebugEnabled()) {
                log.debug(new StringBuilder(String.valueOf(name)).append(" will stop now." +
                        " No EDP entries found!").toString());
            }
        }
        if (localPortRemoteMacMap == null) {
            return false;
        }

        return true;
    }


    /**
     * Each row index is split on dots: part 0 is the local port, and parts 3 to 8 are joined with
     * dots as the neighbour MAC before hex conversion. Example: index 5.1.2.0.1.2.3.4.5 gives port
     * 5 and MAC text 0.1.2.3.4.5. validate ignores the return value and checks the field instead,
     * which stays unassigned when the walk gives null.
     */
    private Map<Integer, String> fillNeighborsMacs() {
        Map<String, String> neighborNames = snmpWalk(EdpMib.extremeEdpNeighborNameOid);
        if (neighborNames == null) {
            return null;
        }

        localPortRemoteMacMap = new HashMap<Integer, String>();
        for (String key : neighborNames.keySet()) {
            String[] k = IPUtil.DOT_PATTERN.split(key);
            int localPort = Integer.parseInt(k[0]);
            String mac = new StringBuilder(k[3]).append(".").append(k[4]).append(".").
                    append(k[5]).append(".").append(k[6]).append(".").append(k[7]).append(".").
                    append(k[8]).toString();
            localPortRemoteMacMap.put(localPort, MACUtil.convertMacToHexFormat(mac));
        }
        return localPortRemoteMacMap;
    }


    /**
     * Part 0 of each index is the local port, and the row value, parsed as an integer, is the
     * neighbour's port number.
     */
    private Map<Integer, Integer> fillNeighborPorts() {
        Map<String, String> neighborPorts = snmpWalk(EdpMib.extremeEdpNeighborPortOid);
        if (neighborPorts == null) {
            return null;
        }

        localPortRemotePortMap = new HashMap<Integer, Integer>();
        for (String key : neighborPorts.keySet()) {
            String[] k = IPUtil.DOT_PATTERN.split(key);
            int localPort = Integer.parseInt(k[0]);

            int remotePort = Integer.parseInt(neighborPorts.get(key));
            localPortRemotePortMap.put(localPort, remotePort);
        }
        return localPortRemotePortMap;
    }

}
