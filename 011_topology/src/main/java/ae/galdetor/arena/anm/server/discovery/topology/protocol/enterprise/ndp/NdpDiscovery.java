package ae.galdetor.arena.anm.server.discovery.topology.protocol.enterprise.ndp;

import ae.galdetor.arena.anm.server.discovery.topology.element.link.Link;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkDiscoveryProtocol;
import ae.galdetor.arena.common.util.IPUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Neighbor Discovery Protocol (NDP) discovery. The protocol is similar in
 * nature to Cisco's Discovery Protocol CDP.
 * <p>
 * 
 * <h1>How it is implemented</h1>
 * 
 * We need to get the following information:
 * <ol>
 * <li>Remote IP Addresses for each port: s5EnMsTopNmmIpAddr
 * <li>TODO: Verify that the port:ip pairing in the SNMP table is synchronized,
 * so that we do not need to use the indexes.
 * </ol>
 * 
 */
public class NdpDiscovery extends LinkDiscoveryProtocol {

    private Map<String, String> remoteIpMap;

    /**
     * Order matters: remoteIpMap must be filled by getRemoteIps before createLinks reads it.
     */
    @Override
    public void discover() {
	/*
	 * retrieve all the needed information for then creating all the links
	 */
	getRemoteIps();

	// create the links
	Map<Integer, Set<Link>> links = createLinks();

	// A port with one neighbor is processed as a single link, and a port with several neighbors is
	// processed as a set.
	for (Integer port : links.keySet()) {
	    Set<Link> multipleLinks = links.get(port);

	    // if a single link is on a single port we process it directly
	    if (multipleLinks.size() == 1)
		process(multipleLinks.iterator().next());
	    // process all the links that have been created sequentially
	    else
		process(multipleLinks);
	}

	// Called even when no link was created.
	setIpMacComplete();
    }

    private Map<Integer, Set<Link>> createLinks() {
	Map<Integer, Set<Link>> links = new HashMap<Integer, Set<Link>>();
	for (String portEntry : remoteIpMap.keySet()) {
	    try {
		// The local port is the second component of the entry, so "2.7" gives port 7. A short or
		// non-numeric entry throws, is logged, and skips only that entry.
		Integer localPort = Integer.parseInt(IPUtil.DOT_PATTERN.split(portEntry)[1]);
		String remoteIp = remoteIpMap.get(portEntry);
		// No remote port is read here, so every link is created with a null remote port.
		Integer remotePort = null;

		Set<Link> multipleLinks = links.get(localPort);
		if (multipleLinks == null) {
		    multipleLinks = new HashSet<Link>();
		    links.put(localPort, multipleLinks);
		}

		multipleLinks.add(createLink(localPort, remoteIp, remotePort));
	    } catch (Exception ignore) {
		log.error(name + " could not create link for port entry '" + portEntry + "' on device: " + device, ignore);
	    }
	}
	return links;
    }

    private void getRemoteIps() {
	/*
	 * Get the IP address of the NDP-enabled devices that are physically
	 * connected to the port.
	 */
	Map<String, String> results = snmpWalk(NdpMib.s5EnMsTopNmmIpAddr);

	/*
	 * At this point we need to parse the information a bit - we don’t need
	 * all of the information.
	 */
	remoteIpMap = new HashMap<String, String>();
	for (String result : results.keySet()) {
	    try {
		// parse the oid
		String[] components = IPUtil.DOT_PATTERN.split(result);
		// The whole index is kept as the entry, so several neighbors that share their first two
		// components stay separate.
		String portEntry = components.length > 1 ? result : components[0] + "." + components[1];
		String remoteIp = results.get(result);

		remoteIpMap.put(portEntry, remoteIp);
	    } catch (Exception ignore) {
		if (log.isWarnEnabled())
		    log.warn(name + ": error occured while getting remote ip addresses!", ignore);
	    }
	}
    }

    @Override
    public int getTargetHostType() {
	return NON_SNMP_ENABLED_HOST;
    }

    @Override
    public boolean validate() {

	if (!allow())
	    return false;

	/*
	 * Verify if there is anything that may stop the protocol from running:
	 * devices may enable ndp, but the individual ports remain disabled.
	 * 
	 * So first we get the tops status (whether it is enabled or disabled)
	 */
	Map<String, String> results = snmpWalk(NdpMib.s5EnMsTopStatus);

	// first check if we have any information
	if (results == null) {
	    if (log.isDebugEnabled())
		log.debug(name + " will stop now. Non NDP enabled (or snmp?) enabled device: " + ipmac);
	    return false;
	} else if (results.size() == 0) {
	    if (log.isDebugEnabled())
		log.debug(name + " will stop now. No data available about neighbors in: " + ipmac);
	    return false;
	}

	// we check if any of the ports are disable, if so we return false
	for (String key : results.keySet()) {
	    // A single port reporting topOff rejects the whole device.
	    if (results.get(key).contains("topOff"))
		return false;
	}

	return true;
    }
}
