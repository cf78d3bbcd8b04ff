/*
 * Adds IPv6 support to the discovery engine. Reachability is tested with Inet6Address probes, and
 * the work of recognising, resolving and sweeping addresses is handed to the Neighbor Discovery
 * and ICMPv6 ping-sweep protocols. Both sweep methods build the same parameter array, take the
 * registered ICMPv6 PingSweep (or a new one) and clone it. They configure the copy with the job
 * and environment, then run it inside a Job invoked directly on the calling thread. Subnets are
 * read from a device's SNMP IPv6 address table, and each usable address becomes a non-IPv4 Subnet.
 */
package ae.galdetor.arena.anm.server.discovery.explore.ipv6;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.IPv6Mib;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.explore.DiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.explore.ipv6.protocol.icmp.PingSweep;
import ae.galdetor.arena.anm.server.discovery.explore.ipv6.protocol.ndp.NeighborDiscoveryProtocol;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.IPv6Util;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpRowPageIterator;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * Make a protocol operation (Ping sweep or Monitoring). Note that neighbor
 * discovery protocol belongs here
 */
public class IPv6Explorer extends DiscoveryExplorer {

    /**
     * Global logger
     */
    private final static Log log = DiscoveryLog.log;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAlive(String ipAddress) {
        boolean alive = false;
        try {
            // The probe waits up to 10000 ms. Any exception, including a name that cannot be
            // resolved, is reported as not alive rather than thrown.
            alive = Inet6Address.getByName(ipAddress).isReachable(
                    10000);
        } catch (UnknownHostException e) {
            alive = false;
        } catch (IOException e) {
            alive = false;
        }
        return alive;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAlive(String ipAddress, int timuout, int echos) {
        // A non-positive timeout falls back to the fixed 10-second probe above. Otherwise one
        // probe, and one more for each echo, each waiting up to the given timeout.
        if (timuout <= 0)
            return isAlive(ipAddress);
        try {
            return isReachable(ipAddress, timuout, echos);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean recognize(String ipAddress) {
        // Only syntax is checked; no network traffic is sent.
        return IPUtil.isValidIPv6(ipAddress);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String resolve(String ipAddress) {
        // Looks in the shared neighbor cache first. If that fails, it walks the local host's cache
        // and then the target's own cache, and returns null if all three miss.
        return NeighborDiscoveryProtocol.resolve(ipAddress);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected IpMacList getIpMacBase() {
        // This is the static list that NeighborDiscoveryProtocol fills on every cache walk, so all
        // callers share one IP-MAC base.
        return NeighborDiscoveryProtocol.ipMacBase;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void sweep(final DiscoveryJobManager manager,
            final DiscoveryJob discoveryJob,
            final NetworkEnvironment networkEnvironment) {
        // Nothing to sweep without an attached environment
        if (networkEnvironment.getEnvironment() == null)
            return;
        // Make parameters
        final Object[] parameters = new Object[] { discoveryJob,
                networkEnvironment };
        // Run the job
        var job = new Job("PingSweep::" + networkEnvironment) {
            @Override
            public IStatus run(IProgressMonitor monitor) {
                // Return the initialized ping
                PingSweep pingSweep = (PingSweep) DiscoveryPlugin.getDefault()
                        .getProtocols().get(IDiscoveryProtocol.ICMPv6);
                // The registry may not hold an ICMPv6 entry; a fresh instance is used so the sweep
                // still runs.
                if (pingSweep == null) {
                    if (log.isWarnEnabled())
                        log.warn("Ping sweep could not be found! Creating new one...");
                    pingSweep = new PingSweep();
                }
                // configure is called on the clone, not on the instance held in the protocol
                // registry.
                pingSweep = (PingSweep) pingSweep.clone();
                // Initialize the protocol
                pingSweep.configure(parameters);
                // run() is the entry point inherited from the protocol base; PingSweep.discover
                // scans the configured subnet's IPv6 range.
                pingSweep.run();
                // Everything's OK.
                return Status.OK_STATUS;
            }
        };
        // Job.run is called directly rather than scheduled, so the sweep runs on the caller's
        // thread and sweep returns only when it ends. The monitor argument is null and is not used
        // by the body.
        job.run(null);
    }

    /**
     * {@inheritDoc}
     */
    public void sweep(final List<String> ipList, DiscoveryJob discoveryJob,
            NetworkEnvironment networkEnvironment) {
        // Nothing to sweep without an attached environment
        if (networkEnvironment.getEnvironment() == null)
            return;
        // Make parameters
        final Object[] parameters = new Object[] { discoveryJob,
                networkEnvironment };
        // Run the job
        var job = new Job("PingSweep::" + networkEnvironment) {
            @Override
            public IStatus run(IProgressMonitor monitor) {
                // Return the initialized ping
                PingSweep pingSweep = (PingSweep) DiscoveryPlugin.getDefault()
                        .getProtocols().get(IDiscoveryProtocol.ICMPv6);
                // The fallback is the same as in the range sweep above.
                if (pingSweep == null) {
                    if (log.isWarnEnabled())
                        log.warn("Ping sweep could not be found! Creating new one...");
                    pingSweep = new PingSweep();
                }
                pingSweep = (PingSweep) pingSweep.clone();
                // Initialize the protocol
                pingSweep.configure(parameters);
                // Only the listed addresses are probed. The caller's list is used as is, and the
                // subnet range is not scanned.
                pingSweep.discoveryByIpList(ipList);
                // Everything's OK.
                return Status.OK_STATUS;
            }
        };
        job.run(null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getIp2MediaProtocol() {
        // This tells the engine which protocol supplies IP-to-media mappings for IPv6.
        return IDiscoveryProtocol.NEIGHBOR_DISCOVERY;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getLocalhost() {
        return IPUtil.getLocalHostIp(false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<Subnet> retrieveSubnets(Device device) {
        Set<Subnet> subnets = new HashSet<Subnet>();
        // Get the IPs of the device (prefix length and address type columns)
        int[] columns = new int[] { 2, 4 };
        // Columns 2 and 4 are requested. In each returned row, get(0) is the prefix length and
        // get(1) is the address type.
        ISnmpRowPageIterator rowIt = SnmpManager
                .getInstance()
                .getTable(
                        device,
                        new SnmpOid(IPv6Mib.ipv6AddrEntryOid.getValue()),
                        columns, 5);
        // Parse IPs and prefix lengths
        if (rowIt == null) {
            // A null iterator means the table could not be fetched; an empty set is returned
            // rather than null.
            log.warn("Could not retrieve any subnet information from "
                    + device.getIpaddress());
            return subnets;
        }
        try {
            while (rowIt.hasNext()) {
                for (ISnmpRow row : rowIt.next().getSnmpRows()) {
                    // The row index is the interface index, then a dot, then the address as dotted
                    // decimal octets. Dropping everything up to the first dot leaves only the
                    // address octets. For example, an index starting "3." loses the "3.".
                    String ipAddress = row.getRowIndex().substring(
                            row.getRowIndex().indexOf(".") + 1);
                    ipAddress = IPv6Util
                            .convertIpv6FromDecimalToIpV6Format(ipAddress);
                    // Anycast and localhost addresses are ignored
                    boolean isAnycast = ((Integer) row.get(1).getValue())
                            .equals(1);
                    // The loopback address is excluded by comparing strings, which relies on the
                    // converter producing the compressed form "::1". An address type of 1 is
                    // treated as anycast.
                    if (!ipAddress.equals("::1") && !isAnycast) {
                        int prefixLength = (Integer) row.get(0)
                                .getValue();
                        // The prefix length is used both to compute the network prefix and, as a
                        // string, as the subnet's mask field.
                        Subnet subnet = new Subnet(IPv6Util.getPrefix(
                                ipAddress, prefixLength), String
                                .valueOf(prefixLength));
                        subnet.setDefaultIp(ipAddress);
                        subnet.setIPv4Subnet(false);
                        subnets.add(subnet);
                    } else
                        log.debug("IPv6 address " + ipAddress
                                + " ignored: unicast and localhost addresses not considered");
                }
            }
            // Subnets collected before an SnmpException are kept, so a failure part way through
            // returns a partial set.
            return subnets;
        } catch (SnmpException e) {
            log.error("Could not retrieve subnets from device: "
                    + device.getIpaddress(), e);
        }
        return subnets;
    }
}
