/*
 * Identifies a reachable device over WMI and then hands the collected data to a commit step. run
 * calls the no-argument request once, which marks the device as a Computer identified by WMI and
 * reads each configured class through WmiUtil into deviceProperties. It then attaches a profile if
 * none is saved and adds the network adapters. The commit flag and the retained commitJob let a
 * rescheduled run skip identification and retry only the commit with the same collected
 * properties.
 */
package ae.galdetor.arena.anm.server.discovery.identification.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJob;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryJobManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.interfaces.IpMac;
import ae.galdetor.arena.anm.server.discovery.engine.event.DiscoveryEventSender;
import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.networkManager.common.event.discovery.ProfileToDeviceEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceIdentificationMethod;
import ae.galdetor.arena.networkManager.db.model.WMIProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.wmi.model.IWMIException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WmiJob extends DiscoveryJob {
    
    /**
     * The device's address pair; only its first member, the IP, is used for every query, database
     * update and log line here.
     */
    private IpMac                   ipmac;

    private WmiDiscovery            wmi;

    /**
     * WMI classes read in array order; the first one that fails or returns nothing ends
     * identification.
     */
    private String[]                classNames;

    private static Log              log = DiscoveryLog.log;

    /**
     * Collected results keyed by WMI class name, plus a "NetworkAdapters" entry; the same map is
     * handed to WmiCommitJob.
     */
    private Map<String, Map<String, Object>> deviceProperties;
    
    /**
     * Becomes true once request() succeeds, so later runs of this job go straight to committing.
     */
    private boolean                 commit         = false;

    /**
     * Created on the first commit attempt and kept, so a rescheduled run retries the same commit
     * job.
     */
    private WmiCommitJob            commitJob;

    /**
     * WmiJob
     * 
     * @param name
     * @param manager
     * @param wmi
     * @param ipmac
     * @param classNames
     */
    public WmiJob(String name, DiscoveryJobManager manager, WmiDiscovery wmi, IpMac ipmac, String[] classNames) {
        super(manager, name);
        this.wmi = wmi;
        this.ipmac = ipmac;
        this.classNames = classNames;
        this.deviceProperties = new HashMap<String, Map<String,Object>>();
    }

    /**
     * request
     * 
     * @param className
     * @return
     * @throws IWMIException
     */
    private Map<String, Object> request(String className) throws IWMIException {
        // The discovery decides per class whether to read by property selection or by a WQL query;
        // any other method returns null here, which the caller treats like an empty result.
        WmiDiscovery.WMIRetrieveMethod retrieveDataType = wmi.getRetrieveDataType(className);
       
        //get data with select properties method
        if(retrieveDataType.equals(WmiDiscovery.WMIRetrieveMethod.SELECT_PROPERTIES)){
            // A null profile makes WmiUtil look up the profile for this IP itself.
            return WmiUtil.selectWMIProperties(className, ipmac.first, null, wmi.getProperties(className));
        }
        //get data with wql querieing where result is one instance
        else if(retrieveDataType.equals(WmiDiscovery.WMIRetrieveMethod.WQL_QUERY)) {
            return WmiUtil.executeWQLQueryWithSingletonValue(className, ipmac.first, null, wmi.getProperties(className));
        }
        //TODO: make sure you throw and exception here if you don't support the other option
        return null;
    }

    /**
     * request
     * 
     * @return
     */
    
    private boolean request() {
        // An unreachable device ends identification before anything is written to the database.
        if (!DiscoveryManager.getInstance().isAlive(ipmac.first, 200, 1)) {
            
            if (log.isTraceEnabled())
                log.trace("Device [" + ipmac + "] is not reachable to be identified by WMI");
            return false;
        }
        
        // Run jobs until properties are read
        if (log.isTraceEnabled())
            log.trace(getName() + " requesting properties for [" + ipmac + "]");      
        
        // Type and identification method are saved before any class is read, so they stay set even
        // if a later class fails.
        DeviceDAO.getInstance().updateFieldByIP(ipmac.first, Device.PROP_TYPE, "Computer");
        DeviceDAO.getInstance().updateFieldByIP(ipmac.first, Device.PROP_IDENTIFICATION_METHOD, DeviceIdentificationMethod.WMI.type());
        
        for (String className : classNames) {
            // Checked before each class so a stopped job ends between requests and reports a
            // failed result to the discovery.
            if (!canRun()) {
                wmi.notify(false);
                return false;
            }
            try {
               Map<String, Object> result = request(className);

                if (result != null  && !result.isEmpty()) {
                    if (log.isTraceEnabled())
                        log.trace("Received the following properties for [" + ipmac + "]: " + result);
                    deviceProperties.put(className, result);
                } else {
                    // An empty or null result reports true to the discovery but still stops
                    // identification, so run cancels the job.
                    wmi.notify(true);
                    
                    return false;
                }
            } catch (IWMIException e) {
                if (log.isDebugEnabled())
                    log.error(getName() + " could not find device details for [" + ipmac
                            + "] using WMI discovery due to :" + e.getMessage());
                // A WMI error ends identification without notifying the discovery.
                return false;
            }
        }
        
        // Decide whether the device's profile is already saved:
        WMIProfile profile = WmiDiscovery.getSavedProfile(ipmac.first);
        // A null saved profile means none is attached yet; a profile found for the IP is attached
        // and announced with a Create event.
        if(profile == null) {
        	// Save it:            
            List<String> devices = new ArrayList<String>(1);
            devices.add(ipmac.first);
            try{
            	profile = WmiDiscovery.getProfile(ipmac.first);
            	if(profile != null) {
            		DeviceDAO.getInstance().attachUserNamePasswordProfile(profile.getId(), devices);
            		ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
            		profileToDeviceEvent.setMode(CRUD.Create);
            		profileToDeviceEvent.setDeviceIds(DeviceDAO.getInstance().getIdsFromIps(devices));
            		profileToDeviceEvent.setProfile(profile);
            		DiscoveryEventSender.send(profileToDeviceEvent);
            	}
            }catch (Throwable e){
            	log.error("Unable to automatically attach default valid profile to device ["+ipmac.first+"]", e);
            }
        	
        }
        //retrieve network adapters
        
        try{
	        WmiNetworkAdapterDiscovery d = new WmiNetworkAdapterDiscovery();
	        WinDevice dev = new WinDevice();
	        dev.setIpaddress(ipmac.first);
	        // Runs even when profile is null. The adapter set is stored under one key, and it is
	        // null when no adapter was read.
	        d.discover(dev, profile);
        	Map<String, Object> v  = new HashMap<String, Object>();
        	v.put("NetworkAdapters", d.getDiscoveryResult());
            deviceProperties.put("NetworkAdapters", v);
        }catch (Throwable e){
        	log.error("Unable to discover the network adapters for device ["+ipmac.first+"]",e);
        }
                
        return true;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.internal.jobs.InternalJob#run(org.eclipse.core.runtime.IProgressMonitor)
     */
    @Override
    protected IStatus run(IProgressMonitor monitor) {
        // First run the identification job,
        // and if it is fine, run the commmit
        // device job
        if (!commit) {
            commit = request();
            if (!commit)
                return canceled();
        }
        // commit the device properties
        if (commitJob == null) {
            commitJob = new WmiCommitJob(ipmac, deviceProperties);
        }
        // 0 means committed, 4 means retry after the commit job's delay, and 8 or any other code
        // cancels.
        int commitResult = commitJob.commit();
        switch (commitResult) {
            case 0:
                wmi.notify(true);
                return Status.OK_STATUS;
            case 4:
                // After rescheduling, commit is already true, so the next run skips request() and
                // retries only the commit.
                schedule(commitJob.delay());
                return Status.OK_STATUS;
            case 8:
                // Case 8 has no break, so after notifying failure it falls through to the default
                // and cancels.
                wmi.notify(false);
            default:
                return canceled();
        }
    }
}
