/*
 * Checks IPv4 reachability by echo, validates IPv4 strings, resolves addresses to MACs through the
 * ARP-cache helper, runs ping sweeps and reads a device's subnets. Both sweep methods fetch the
 * registered ICMP PingSweep, or build a new one if none is registered. Each clones it, configures
 * the clone with the job and network environment, and runs it inside a Job whose run is called
 * directly, so the sweep finishes in the calling thread. Subnets come from the IPv4-version subnet
 * manager while discovery is running, and otherwise from an SNMP walk of the device's interface
 * masks.
 */
package ae.galdetor.arena.anm.server.discovery.explore.ipv4;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMacList;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.PingParameters;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.Mib2;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.anm.server.discovery.explore.DiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.explore.ipv4.protocol.arp.ArpCacheDiscovery;
import ae.galdetor.arena.anm.server.discovery.explore.ipv4.protocol.icmp.PingSweep;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class IPv4Explorer extends DiscoveryExplorer {
	private static final Log log = DiscoveryLog.log; 
	
	/**
	 * Shared by every instance; it supplies the default timeout and echo count.
	 */
	private static PingParameters pingParameters = PingParameters.getInstance();

	public boolean isAlive(final String ipAddress) {
		// The preference echo count is reduced by one before being passed on; a preference of 3
		// echoes passes 2.
		return isAlive(ipAddress, pingParameters.getTimeout(), pingParameters.getEchos() - 1);
	}

	public boolean isAlive(final String ipAddress, int timuout, int echos) {
		try {
			// A zero or negative timeout, as in isAlive(ip, 0, 1), falls back to the configured
			// preference value.
			if (timuout <= 0) {
				// the field named timeout is actualy the field
				// corresponding to the preference named
				// "Milliseconds between IP Echoes to one device"
				timuout = pingParameters.getTimeout();
			}

			return isReachable(ipAddress, timuout, echos);

		} catch (UnknownHostException uhe) {
			log.error("There is no host with ip address: " +ipAddress, uhe);
		} catch (Exception e) {
			log.error("Unable to read/write while pinging device " +ipAddress, e);
		}
		// Reached only when an exception was caught and logged, so errors read as unreachable.
		return false;
	}

	public boolean recognize(String ipAddress) {
		return IPUtil.isValidIPv4(ipAddress);
	}

	public String resolve(String ipAddress) {
		return ArpCacheDiscovery.resolve(ipAddress);
	}

	protected IpMacList getIpMacBase() {
		// Returns the static list that ArpCacheDiscovery fills on every ARP walk, so all callers
		// see the same entries.
		return ArpCacheDiscovery.ipMacBase;
	}

	public void sweep(final DiscoveryJobManager manager, final DiscoveryJob discoveryJob, final NetworkEnvironment networkEnvironment) {
		// An environment without an underlying environment object gets no sweep at all.
		if (networkEnvironment.getEnvironment() == null) {
			return;
		}
		
		// The order is job first, then environment; the sweep's configure receives this array as
		// is.
		final Object[] parameters = {discoveryJob, networkEnvironment};
		var job = new Job("PingSweep::" + networkEnvironment) {

			public IStatus run(IProgressMonitor monitor) {
				// retrieve ping sweep instance:
				PingSweep rawPingSweep = (PingSweep)DiscoveryPlugin.getDefault().getProtocols().get(IDiscoveryProtocol.ICMP);
				if (rawPingSweep == null) {
				    if (log.isWarnEnabled())
				        log.warn("Ping sweep could not be found! Creating new one...");
				    
				    rawPingSweep = new PingSweep();
				    
				}
				
				// make my own clone that:
				PingSweep pingSweep = (PingSweep)rawPingSweep.clone();
				// initialize it:
		        pingSweep.configure(parameters);

		        // and run it:
		        pingSweep.run();
		        return Status.OK_STATUS;
			}
		};

		// The monitor is null and the job is not scheduled, so this returns only after the sweep
		// ends.
		job.run(null);
	}

	public Set<Subnet> retrieveSubnets(Device device) {
		Set<Subnet> subnets = new HashSet<Subnet>();

		// During discovery the set built above is not used; only the first element of the
		// manager's result is returned.
		if(DiscoveryManager.isRun()) {
			return SubnetManager.getInstance(getVersion()).retrieveSubnets(device).first;
		}
		
		//walk the subnet masks of all the pingable cards by the device
		//format: key(ip-address) - value(subnet mask)
		Map<String, String> subnetMasksWalk = SnmpManager.getInstance().walk(device, Mib2.ipAdEntNetMaskOid);
		// Walk keys are interface addresses and values are their masks; the loopback entry is
		// skipped so it never becomes a subnet.
		for (String defaultIp : subnetMasksWalk.keySet()) {
		    if(defaultIp.equals("127.0.0.1"))
                continue;
			String subnetMask = subnetMasksWalk.get(defaultIp);
			Subnet subnet = new Subnet(IPUtil.getSubnetForIP(defaultIp, subnetMask), subnetMask);
			// The walked address is kept as the subnet's default IP, recording which interface
			// revealed it.
			subnet.setDefaultIp(defaultIp);
			subnet.setIPv4Subnet(true);
			subnets.add(subnet);
		}
		return subnets;
	}

	public int getIp2MediaProtocol() {
		return IDiscoveryProtocol.ARP;
	}
	
	public String getLocalhost(){
		return IPUtil.getLocalHostIp(true);
	}
	/**
	 * Same flow as the environment sweep, but the clone probes only the given addresses.
	 */
	public void sweep(final List<String> ipList,final DiscoveryJob discoveryJob, final NetworkEnvironment networkEnvironment) {
		if (networkEnvironment.getEnvironment() == null) {
			return;
		}
		
		final Object[] parameters = {discoveryJob, networkEnvironment};
		// Both sweeps share the same job name, built from the environment.
		var job = new Job("PingSweep::" + networkEnvironment) {

			public IStatus run(IProgressMonitor monitor) {
				// retrieve ping sweep instance:
				PingSweep rawPingSweep = (PingSweep)DiscoveryPlugin.getDefault().getProtocols().get(IDiscoveryProtocol.ICMP);
				if (rawPingSweep == null) {
				    if (log.isWarnEnabled())
				        log.warn("Ping sweep could not be found! Creating new one...");
				    
				    rawPingSweep = new PingSweep();
				    
				}
				
				// make my own clone that:
				PingSweep pingSweep = (PingSweep)rawPingSweep.clone();
				// initialize it:
		        pingSweep.configure(parameters);

		        // and run it on the given addresses:
		        pingSweep.discoveryByIpList(ipList);
		        return Status.OK_STATUS;
			}
		};

		job.run(null);
		
	}
}
