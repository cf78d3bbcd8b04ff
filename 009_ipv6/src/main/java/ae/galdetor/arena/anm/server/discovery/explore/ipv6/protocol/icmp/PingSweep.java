package ae.galdetor.arena.anm.server.discovery.explore.ipv6.protocol.icmp;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.anm.server.discovery.engine.manual.ManualDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.monitoring.PingParameters;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.DiscoveryProtocol;
import ae.galdetor.arena.common.time.Timer;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.util.SCalculateIPRange;
import ae.galdetor.arena.networkManager.db.model.Subnet;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a ping assistant to find the reachable IPs on the network
 */
public class PingSweep extends DiscoveryProtocol {

    /**
     * Subnet environment to sweep
     */
    private Subnet subnet;

    /**
     * Public constructor required for plug-in system. Everything is being done
     * in run()
     */
    public PingSweep() {
        super();
    }

    /**
     * Public constructor
     * 
     * @param discoveryJob
     *            DiscoveryJob manager for this task
     * @param networkEnvironment
     *            Network environment info
     */
    public PingSweep(DiscoveryJob discoveryJob,
            NetworkEnvironment networkEnvironment) {
        // This sets the job and environment but not the subnet. Only configure() sets the subnet,
        // so discover() skips without it.
        init(discoveryJob, networkEnvironment);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void discover() {
        if (subnet == null) {
            // Skip agent processing
            if (log.isTraceEnabled())
                log.trace(name + ": Network environment with no attached "
                        + "subnet ignored");
            return;
        }

        // New monitoring profile arrived
        PingParameters.getInstance().update();

        SPair<String, String> range = SCalculateIPRange.calculateIPv6Range(
                subnet.getIpAddress(), subnet.getSubnetMask());
        String firstIpv6 = range.first;
        String lastIpv6 = range.second;
        String ip = firstIpv6;
        Timer timer = new Timer();
        timer.start();

        // Addresses are probed one at a time with a 100 ms, single-echo check, in increasing order
        // from firstIpv6.
        while (!lastIpv6.equals(ip)) {
            // if the device is reachable, process ...
            if (DiscoveryManager.getInstance().isAlive(ip, 100, 1)) {
                // Discover it
                if (log.isTraceEnabled())
                    log.trace(name + " discovered " + ip);
                process(ip, null);
            }
            ip = IPUtil.getNextIpv6(ip);
        }
        
        // The loop stops before the last address of the range, check it here
        if (DiscoveryManager.getInstance().isAlive(lastIpv6, 100, 1)) {
            // Discover it
            if (log.isTraceEnabled())
                log.trace(name + " discovered " + ip);
            // After the loop ip equals lastIpv6, so this processes the last address.
            process(ip, null);
        }
        
        timer.stop();
        log.info("Total ping duration :" + timer.getDuration());

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean validate() {
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTargetHostType() {
        return ALL_HOST;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCategory() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void configure(Object[] parameters) {
        // parameters must be [DiscoveryJob, NetworkEnvironment] in this order. Other types throw
        // ClassCastException.
        init((DiscoveryJob) parameters[0], (NetworkEnvironment) parameters[1]);
        // This may be null when the environment holds no subnet. discover() then returns without
        // probing.
        subnet = (Subnet) networkEnvironment.getEnvironment();
    }

    /**
     * {@inheritDoc}
     */
    public void discoveryByIpList(List<String> ipList) {
        Iterator<String> ipItr = ipList.iterator();
        while (ipItr.hasNext()) {
            // resolve to ipv6 address.
            String ip = null;
            try {
                // Host names are resolved first, so ipList may hold names as well as literal
                // addresses.
                ip = InetAddress.getByName(ipItr.next()).getHostAddress();
            } catch (UnknownHostException e) {
                log.error(e.getMessage());
                // A name that cannot be resolved is skipped. Later entries are still probed and
                // reported.
                continue;
            }

            // if the device is reachable, process ...
            if (DiscoveryManager.getInstance().isAlive(ip, 100, 1)) {
                // Discover it
                if (log.isTraceEnabled())
                    log.trace(name + " discovered " + ip);
                process(ip, null);
            }
            // if the device is unReachable, then append and send event
            else {
                // An unreachable address is both raised as a warning event and recorded on the
                // job's manager, which must be a ManualDiscoveryManager.
                DiscoveryEventSender
                        .sendTrap(
                                ip,
                                Event.SEVERITY_WARNING,
                                "Manual discovery is aborted due to the device "
                                        + ip + " is unreachable.");
                if (log.isDebugEnabled())
                    log.debug("Manual discovery could not contact device "
                            + ip);
                ((ManualDiscoveryManager) discoveryJob.getManager())
                        .appendUnreachable(ip);
            }
        }
    }
}
