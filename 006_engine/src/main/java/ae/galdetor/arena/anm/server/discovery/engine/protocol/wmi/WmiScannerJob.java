/*
 * Eclipse Job that scans a list of IP addresses over WMI, one address at a time. For each address
 * it notifies the listener and runs the enabled scanner filters in order. When every enabled
 * filter passes, it loads the Device and WinDevice and runs each enabled feature discovery against
 * the WinDevice. It then saves the Device and, when something changed or the record is new, the
 * WinDevice. setMachines, setWmiProfile and setListener must be called before the job is
 * scheduled, and filters and discoveries are fetched from WmiFeatureDiscoveryReader at the start
 * of each run.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiFeatureDiscovery;
import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiScannerFilter;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class WmiScannerJob extends Job {
	
	//list of ip address to be discovered
	private List<String> ipAddresses;
	private WMIProfile profile;
	private IWmiDeviceDiscoveryListener listener;
	/**
	 * Written by setRequestToCancel from other threads and read in run's loops, hence volatile; it
	 * is checked before each filter and each feature discovery.
	 */
	private volatile boolean requestToCancel;
	
	
	public WmiScannerJob() {
		super("Wmi Scanner Job");
	}

	/**
	 * @param ipAddresses the ipAddresses to set
	 */
	public void setMachines(List<String> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}
	
	/**
	 * @param wmiProfile the WMI profile to set
	 */
	public void setWmiProfile(WMIProfile wmiProfile) {
		this.profile = wmiProfile;
	}


	/**
	 * @return the listener
	 */
	public IWmiDeviceDiscoveryListener getListener() {
		return listener;
	}

	/**
	 * @param listener the listener to set
	 */
	public void setListener(IWmiDeviceDiscoveryListener listener) {
		this.listener = listener;
	}
	
	public void setRequestToCancel(boolean requestToStop){
		this.requestToCancel = requestToStop;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// Clearing the flag here means only a request made while this run is in progress stops it;
		// one made before the job starts is discarded.
		this.requestToCancel = false;
		if( DiscoveryLog.log.isDebugEnabled() ){
			DiscoveryLog.log.debug("*********** Start WMI Scanner ******************");
			DiscoveryLog.log.debug("Devices "+ipAddresses);
		}
		List<IWmiScannerFilter> wmiScannerFilters = WmiFeatureDiscoveryReader.getInstance().getWmiScannerFilters();
		List<IWmiFeatureDiscovery> featureDiscoveries = WmiFeatureDiscoveryReader.getInstance().getFeatureDiscoveries();
		if(ipAddresses!=null){
			boolean deviceReadyToDiscover;
			// discoveryAboutToRun and discoveryDone bracket each address, including addresses
			// skipped by a filter and ones whose load fails; a cancel returns before discoveryDone
			// is sent for the current address.
			for(String ipAddress: ipAddresses){
				if(listener!=null)
					listener.discoveryAboutToRun(ipAddress);
				
				deviceReadyToDiscover = true;
				// Disabled filters are ignored, and the first enabled filter that rejects the
				// address skips it; for example, with filters A (disabled), B (passes) and C
				// (fails), only B and C are tested and the address is skipped.
				for(IWmiScannerFilter iWmiScannerFilter : wmiScannerFilters){
					if(requestToCancel){
						return Status.CANCEL_STATUS;
					}
					if(!iWmiScannerFilter.isEnabled())
						continue;
					if(!iWmiScannerFilter.test(ipAddress, profile)){
						if(DiscoveryLog.log.isDebugEnabled())
							DiscoveryLog.log.debug("skip device ["+ipAddress+"]  from WMI scanner,failed to pass filter ["+iWmiScannerFilter.getName()+"]");
						deviceReadyToDiscover = false;
						break;
					}
				}
				if(!deviceReadyToDiscover){
					if(listener!=null)
						listener.discoveryDone(ipAddress);
					continue;
				}
				try{
					if( DiscoveryLog.log.isDebugEnabled() )
						DiscoveryLog.log.debug("Windows device ["+ipAddress+" is ready to scan");
					
					Device dev = DeviceManager.getInstance().loadDevice(ipAddress, true);
					WinDevice winDeviceByIp = DeviceManager.getInstance().loadWinDeviceByIp(ipAddress, true);
					winDeviceByIp.setDevice(dev);
					boolean dataUpdated = false;
					for(IWmiFeatureDiscovery iWmiFeatureDiscovery : featureDiscoveries){
						if(requestToCancel){
							return Status.CANCEL_STATUS;
						}
						if(!iWmiFeatureDiscovery.isEnabled()){
							DiscoveryLog.log.debug("Wmi discovery ["+iWmiFeatureDiscovery.getName()+"] is not enabled,it will be ignored");
							continue;
						}
						try{
							// The discovery call comes before the OR so every enabled discovery
							// still runs after one has returned true; a throw from one is logged
							// and the others continue.
							dataUpdated = iWmiFeatureDiscovery.discover(winDeviceByIp, profile) || dataUpdated;
						}catch (Throwable e) {
							DiscoveryLog.log.error("Unable to finish the WMI feature discovery ["+iWmiFeatureDiscovery.getName()+"]", e);
						}
					}
					// The Device is saved with the profile used for this scan whenever it was
					// loaded.
					if(dev!=null){
						dev.setUsernamePasswordProfile(this.profile);
						DeviceManager.getInstance().saveOrUpdate(dev);
					}
					
					// The WinDevice is saved when any discovery reported true, or when it has no
					// id yet, which gives a new record its first save.
					if(dataUpdated || winDeviceByIp.getId()==null){
						winDeviceByIp.setDeviceId(dev.getId());
						DeviceManager.getInstance().saveOrUpdate(winDeviceByIp);
					}
				}catch (UnavailableDataException e) {
					DiscoveryLog.log.error("Unable to load win device by IP ["+ipAddress+"]", e);
				}finally{
					if(listener!=null)
						listener.discoveryDone(ipAddress);
				}
			}
		}
		// OK_STATUS is also returned when no addresses were set.
		return Status.OK_STATUS;
	}


}
