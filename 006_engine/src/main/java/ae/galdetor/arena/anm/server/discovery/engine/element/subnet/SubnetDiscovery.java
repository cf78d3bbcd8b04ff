/*
 * Runs as a discovery job for one subnet. It broadcasts when the local host lies inside the
 * subnet, sweeps the subnet through the explorer, then starts one device discovery from a chosen
 * start device and waits for it. canRun() is checked between steps, and each stop sends an error
 * trap naming the subnet and returns a cancel status. startDevice is kept once chosen and shared
 * by later calls. postDone() runs MAC-IP identification for the subnet and then clears the
 * environment's IpMac list.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.subnet;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.IDiscoveryExplorer;
import ae.galdetor.arena.anm.server.discovery.engine.element.NetworkEnvironment;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceDiscovery;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.MacIdentifier;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.SeedDevice;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.common.jobs.SimultaneousJobManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

/**
 * This class represents the subnet discovery process
 *
 */
public class SubnetDiscovery extends DiscoveryJob {

	/**
	 * Must wrap a Subnet, since run() and postDone() cast its environment to Subnet.
	 */
	private NetworkEnvironment networkEnvironment;	
	private Log log = DiscoveryLog.log;
	private String localIp;
	private DeviceDiscovery deviceDiscovery;	
	private Device startDevice;
	
	private IDiscoveryExplorer explorer;

	/**
	 * Returns a new subnet discovery object
	 * @param networkEnvironment Network environment object which contains the subnet to be discovered
	 */
	public SubnetDiscovery(DiscoveryJobManager discoveryJobManager, IDiscoveryExplorer explorer, NetworkEnvironment networkEnvironment) {
        super(discoveryJobManager, new StringBuilder("Subnet Discovery: ").append(networkEnvironment).toString());
       
		this.explorer = explorer;
		this.networkEnvironment = networkEnvironment;
		// Read once here; run() uses it to decide whether a broadcast is sent.
		this.localIp = explorer.getLocalhost();
	}

    @Override
    protected IStatus run(IProgressMonitor monitor) {

    	Subnet s = (Subnet)networkEnvironment.getEnvironment();

    	// make sure the job was not canceled
		if (!canRun()) {
			// Checked before any work, so a job that may not run reports cancellation before
			// anything is sent.
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_ERROR, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is cancelled.", 0);
			return canceled();
		}
		
		log.info(getName() + " started...");			
		EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_INFORMATION, "Start to discover subnet " + s.getIpAddress() + " (" + s.getName() + ").", 0);
		
		if (explorer == null) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_ERROR, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is cancelled.", 0);
			return canceled();
		}
		
		// Broadcasting is only attempted when the local host's address falls inside this
		// environment.
		if(networkEnvironment.includes(localIp)){
			explorer.broadcast(this,networkEnvironment);
		}

		if (!canRun()) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_ERROR, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is cancelled.", 0);
			return canceled();
		}
					
		// sweep
		explorer.sweep(getManager(),this,networkEnvironment);

		if (!canRun()) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_ERROR, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is cancelled.", 0);
			return canceled();
		}
				
		IStatus status = discoverAll();
		// discoverAll() reports CANCEL only when canRun() fails after the start device is chosen;
		// otherwise it returns OK.
		if (status.getSeverity() == IStatus.CANCEL) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_ERROR, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is cancelled.", 0);
			return status;
		}
		
		if(log.isInfoEnabled()){
			log.info("Subnet discover finished: " + networkEnvironment);
		}	
		
		EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_INFORMATION, "Discover subnet " + s.getIpAddress() + " (" + s.getName() + ") action is finished.", 0);
		return Status.OK_STATUS;
	}	
	
	/**
	 * @return the startDevice
	 */
	public Device getStartDevice() {
		return startDevice;
	}

	/**
	 * @param startDevice the startDevice to set
	 */
	public void setStartDevice(Device startDevice) {
		this.startDevice = startDevice;
	}

	/**
	 * Choice order: an already set startDevice; then the seed device if its IP lies in the
	 * environment or the default device IP is unknown; otherwise a default device, after the
	 * default IP is set to the first SNMP-enabled IpMac entry if one exists. Any exception falls
	 * back to the global seed device.
	 */
	private Device constructStartDevice() {	    
		Device seedDevice = networkEnvironment.getSeedDevice();
		try {
			// if discovery already started
			if (startDevice != null) {
				return startDevice;
			}

			if (seedDevice != null) {
				if(networkEnvironment.includes(seedDevice.getIpaddress())){
					return seedDevice;
				} else if (networkEnvironment.isDefaultDeviceIpUnknown()){
					return seedDevice;
				}
			}
			
			// pick first IP which is snmp enabled, if present
			List<IpMac> allIp = networkEnvironment.getIpMacList().getAll();
			
			for(IpMac ipMac : allIp){
				if(ipMac.isSnmpEnabled()){
					networkEnvironment.setDefaultDeviceIp(ipMac.first);
					break;
				}
			}			
			
			return DeviceDiscovery.createDefaultDevice(networkEnvironment);
		} catch (Exception ex) {
			return SeedDevice.getInstance().getDevice();
		}
	}

	/**
	 * Runs the device discovery from the start device and waits for it to finish
	 */
	public IStatus discoverAll() {

		// The list holds at most one job, and passing its size to SimultaneousJobManager lets
		// every listed job run at once.
		List<Job> deviceDiscoveries = new ArrayList<Job>();
		
		// An existing startDevice is returned unchanged, so repeated calls reuse it.
		startDevice = constructStartDevice();
		
		if (startDevice != null) {
			deviceDiscovery = DeviceDiscovery.createStandardDiscovery(discoveryJobManager, networkEnvironment, startDevice.getIpaddress(), null, -1, true);
			deviceDiscoveries.add(deviceDiscovery);
		}
		
		if (!canRun()) {
			return canceled();
		}
						
		if (deviceDiscoveries.size() > 0){
			new SimultaneousJobManager(deviceDiscoveries.size(), deviceDiscoveries).manage();
			
			for (Job discoveryJob: deviceDiscoveries) {
				// Interruption while waiting is only logged, and OK is still returned.
				try {
					discoveryJob.join();
				} catch (InterruptedException e) {
					if (log.isWarnEnabled()) {
						log.warn("Could not wait for job: " + discoveryJob.getName());
					}									
				}
			}
		}		

		return Status.OK_STATUS;
	}	
	
	public NetworkEnvironment getNetworkEnvironment() {		
		return networkEnvironment;
	}	

	/**
	 * Equal to another SubnetDiscovery with an equal environment, or to a Subnet that this
	 * environment includes; anything else is unequal.
	 */
	public boolean equals(Object obj) {
		boolean result = false;		
		if(obj instanceof SubnetDiscovery){			
			result = networkEnvironment.equals(((SubnetDiscovery) obj).getNetworkEnvironment());
		} 
		else if(obj instanceof Subnet){
			result = networkEnvironment.includes((Subnet)obj);
		}
		return result;
	}

	@Override
	public void postDone() {
		// identify
		try {
			// Throwable is caught so the IpMac list is still cleared when identification fails.
			Subnet s = (Subnet)networkEnvironment.getEnvironment();
	    	MacIdentifier macRecognition = new MacIdentifier(s.getId());
	    	macRecognition.identify();
		} catch (Throwable e) {
			log.error("Unable to identify MAC-IP" , e);
		}
		networkEnvironment.getIpMacList().forgetAll();
		log.info("reset ipMacList data exclude snmp information");
	}
}
