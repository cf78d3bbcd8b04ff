/*
 * Probes IPv4 hosts for reachability and passes each live address to process. configure must run
 * first: it initializes the base protocol from a job and a network environment and keeps that
 * environment's subnet. discover then walks the subnet's range one address at a time, from the low
 * end to the high end. discoveryByIpList checks a given list instead, and reports each unreachable
 * address to the job's manual discovery manager.
 */
package ae.galdetor.arena.anm.server.discovery.explore.ipv4.protocol.icmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.PingParameters;
import ae.galdetor.arena.anm.server.discovery.explore.ipv4.IPv4Explorer;
import ae.galdetor.arena.anm.server.discovery.explore.protocol.DeviceDiscoveryProtocol;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.util.SCalculateIPRange;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.util.Iterator;
import java.util.List;

public class PingSweep extends DeviceDiscoveryProtocol {

    /**
     * Set only by configure; discover returns early without probing when it is null.
     */
    private Subnet subnet;

    public void discover() {
        if(subnet == null){
            if(log.isTraceEnabled()){
                log.trace(name+": Network environment with no attached subnet ignored");
            }
            return;
        }
        // Refresh the latest ping parameters before sweeping.
        PingParameters.getInstance().update();
        SPair<String,String> ipRange = SCalculateIPRange.calculateIP4Range(subnet.getIpAddress(), subnet.getSubnetMask());
        String startHost = ipRange.first;    // lower end of the range
        String endHost = ipRange.second;     // upper end of the range
        String ipAddress = startHost;
        // TODO: ping in multi-threading mode to speed up the process.
        Timer timer = new Timer();
        timer.start();
        // The condition is tested after advancing, so the loop stops on reaching endHost without
        // probing it, and the end host is probed once below. A range whose start equals its end
        // therefore exits after one pass.
        do{
            if (DiscoveryManager.getInstance().isAlive(ipAddress, 100, 1)) {
                if(log.isTraceEnabled()) log.trace(name+" discovered "+ ipAddress);
                process(ipAddress, null);
            }
            ipAddress = IPUtil.getNextIp(ipAddress, subnet.getSubnetMask(), 1, true, true);
        }while(!endHost.equals(ipAddress));
        // now check the last one
        if(DiscoveryManager.getInstance().isAlive(endHost, 100, 1)){
            if(log.isTraceEnabled()) log.trace(name+" discovered "+ ipAddress);
            process(ipAddress, null);
        }
        timer.stop();
        log.info("Total ping duration :"+timer.getDuration());
    }

	public void discoveryByIpList(List<String> ipList) {
		// An explicit iterator lets unreachable entries be removed during the walk. The caller's
		// list must support removal, and afterwards it holds only the addresses that answered.
		Iterator<String> ipItr = ipList.iterator();
		while (ipItr.hasNext()) {
			// The formatted form is used for the probe, the trap and the unreachable record, while
			// the list keeps the caller's original string.
			String ipAddress = IPUtil.format(ipItr.next());
			if (DiscoveryManager.getInstance().isAlive(ipAddress, 100, 1)) {
				if (log.isTraceEnabled())
					log.trace(name + " discovered " + ipAddress);
				process(ipAddress, null);
			} else {
				DiscoveryEventSender.sendTrap(ipAddress, Event.SEVERITY_WARNING,
						"Manual discovery is aborted due to the device " + ipAddress + " is unreachable.");
				if (log.isDebugEnabled())
					log.debug("Manual discovery could not contact device " + ipAddress);
				// The job's manager must be a ManualDiscoveryManager, or this cast throws
				// ClassCastException.
				ManualDiscoveryManager manager = (ManualDiscoveryManager) (Object) discoveryJob.getManager();
				manager.appendUnreachable(ipAddress);
				ipItr.remove(); // remove ip address from the list
			}

		}

	}

    @Override
    public void terminate() {
        super.terminate();
    }

    public void configure(Object parameters[]) {
        super.init((DiscoveryJob) parameters[0], (NetworkEnvironment) parameters[1]);
        // The environment object must be a Subnet, or this cast throws ClassCastException.
        subnet = (Subnet) networkEnvironment.getEnvironment();
    }

    protected String getBoundaryMessage(boolean started) {
        // Reads the subnet, so it relies on configure having run.
        return name+(started ? " started" : " finished") + " (subnet: " + subnet.getIpAddress() + " / " + subnet.getSubnetMask() + ")";
    }

    public int getTargetHostType() {
        return ALL_HOST;
    }

    public boolean validate() {
        return true;
    }

    public int getCategory() {
        return 0;
    }

    public IDiscoveryExplorer getDiscoveryExplorer() {
        // Every instance returns the same shared IPv4 explorer.
        return IPv4Explorer.getInstance();
    }
}
