package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.ConfigureDeviceEventHandler;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.configurationManager.HandleAlarmProfileEvent;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.networkManager.db.model.SnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;
import org.hibernate.HibernateException;

/**
 * Handles add, modify and delete requests for an alarm profile. Each device is configured through
 * synchronous ConfigureDeviceEvent requests, and the profile and its interfaces are then kept in
 * step in the database.
 */
public class HandleAlarmProfileEventHandler extends ServerManager {

	protected static Log log = ServerLog.LOG;
	private static HandleAlarmProfileEventHandler INSTANCE = null;

	public HandleAlarmProfileEventHandler() {
		super();
		// The last constructed handler becomes the shared instance, so getInstance returns null
		// until a constructor has run.
		INSTANCE = this;

	}

	public static HandleAlarmProfileEventHandler getInstance() {
		return INSTANCE;
	}
	
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("=============STARTING HANDLER HandleAlarmProfileEventHandler=================");
		}

		HandleAlarmProfileEvent event = (HandleAlarmProfileEvent) e;

		// handleAlarmProfile returns the same event object it was given, with its results filled
		// in.
		try {
			event = handleAlarmProfile(e);			
			
		} catch (HibernateException ex) {
			event.setAddalarmProfile(null);
			event.setModifyalarmProfile(null);
			event.setDeletealarmProfile(null);
			event.setException(new ConfModelException(
					"could not save/delete profile", ex));
		} catch (ConfModelException ex) {
			Throwable cause = ex.getCause();
			while (cause != null && !(cause instanceof HibernateException)) {
				cause = cause.getCause();
			}
			if (cause == null) {
				throw ex;
			}
			event.setAddalarmProfile(null);
			event.setModifyalarmProfile(null);
			event.setDeletealarmProfile(null);
			event.setException(new ConfModelException(
					"could not save/delete profile", (HibernateException) cause));
		}
		
		if (log.isDebugEnabled()) {
			log
					.debug("=============QUITTING HANDLER HandleAlarmProfileEventHandler=================");
		}
		
		// The interface lists are cleared on every path that reaches this point, so the returned
		// event never carries them back.
		event.setAttachSnmpInterfaces(null);
		event.setDettachSnmpInterfaces(null);
		
		
		return event;
	}
	
	
    /**
     * Devices are configured in list order. If one fails, the later ones are not touched. An empty
     * list only saves the profile.
     */
    public AlarmProfile addAlarmProfileToDevices(AlarmProfile profile, List<String> ips) throws Exception {
    	AlarmProfile result = null;
    	try {
    		for(String ip : ips){
    			configureAlarmProfileToDevice(profile, ip);
    		}    	
    		// save configuration in the database 
    		
    		result = (AlarmProfile)ProfileDAO.getInstance().updateAndReturn(profile);
    		
    	} finally {
    		// result is still null when a device failed or the first update returned null. The
    		// profile is then saved again so the database lists the devices that were already
    		// configured. Any exception still propagates after this.
    		if (result == null) {
    	        // save configuration in the database because of the failure of the programming in the switch 
    			// in order to make the database up to date with the switch
    			ProfileDAO.getInstance().updateAndReturn(profile);
    	    }
    	}
    	
    	return result;	
		
	}
	
	/**
	 * adds a new profile to an arena device.
	 * 
	 * @param profile
	 *            {@link AlarmProfile}
	 * 
	 * @param ip
	 *            target device ip
	 *      
	 * @return {@link AlarmProfile} updated
	 * 
	 */
	public AlarmProfile addAlarmProfileToDevice(AlarmProfile profile, String ip) throws Exception {
    	
    	configureAlarmProfileToDevice(profile, ip);
    	// save configuration in the database    		
    	return (AlarmProfile)ProfileDAO.getInstance().updateAndReturn(profile);
	}
	
	
	
	/**
	 * The ip is recorded only after the device accepted the profile, and it is added at most once.
	 */
	private void configureAlarmProfileToDevice(AlarmProfile profile, String ip) throws Exception{
		createAndSetAlarmProfile(profile, ip);
		if(!profile.getDeviceIPs().contains(ip)){
    		profile.getDeviceIPs().add(ip);
    	}
	}
	
	
	/**
	 * Devices are cleared in list order. The first failure stops the loop, and the finally block
	 * then persists the partial state.
	 */
	public AlarmProfile removeAlarmProfileFromDevices(AlarmProfile profile, List<String> ips) throws Exception {
		AlarmProfile result = null;
    	try {
    		for(String ip: ips){
    			clearAlarmProfileFromDevice(profile, ip);
    		}    		    		
    		
    		// save configuration in the database
    		result = (AlarmProfile)ProfileDAO.getInstance().updateAndReturn(profile);
			
    	} finally {
    		// The same recovery save as in addAlarmProfileToDevices, so IPs already cleared are
    		// dropped from the stored profile.
    		if (result == null) {
    			// save configuration in the database because of the failure of the programming in the switch 
    			// in order to make the database up to date with the switch
    			ProfileDAO.getInstance().updateAndReturn(profile);
    	    }
    	}
    	
    	return result;			
	}

    public AlarmProfile removeAlarmProfileFromDevice(AlarmProfile profile, String ip) throws Exception { 
    	
    	clearAlarmProfileFromDevice(profile, ip);
    	
    	// save configuration in the database
       	return (AlarmProfile)ProfileDAO.getInstance().updateAndReturn(profile);		
    }
    
    
    /**
     * Ports on this device that use the profile are moved to the default profile first. This way
     * none of them still references the entry when it is deleted from the device.
     */
    private void clearAlarmProfileFromDevice(AlarmProfile profile, String ip) throws Exception {
    	// Get interfaces using this particular profile for unattaching
    	List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO
		.getInstance().findInterfacesWithProfileOfDevice(profile.getId(),
				ProfilePackage.eINSTANCE.getAlarmProfile().getName(), ip);
    	
    	if (!dettachedInterfaces.isEmpty()) {
			handleDeattachProfileOnInterfaces(dettachedInterfaces);
		}
    	
    	deleteProfileFromDevice(profile, ip);
		
    	// The ip is removed only after the device delete succeeded, so a failure leaves it listed
    	// on the profile.
    	profile.getDeviceIPs().remove(ip);
	}

	/**
	 * adds, modifies or deletes the alarm profile carried by the event, on the
	 * devices and in the database
	 * 
	 * @param e
	 * @throws ConfModelException
	 */
	private HandleAlarmProfileEvent handleAlarmProfile(ArenaEvent e) throws ConfModelException {
		// Only one request is handled, with priority add, then modify, then delete. Every failure
		// leaves as a ConfModelException.
		HandleAlarmProfileEvent event = (HandleAlarmProfileEvent) e;
		
		AlarmProfile eventProfile = null;
        AlarmProfile updateProfile = null;
				
		try {
			if (event.getAddalarmProfile() != null) {
				try {
					AlarmProfile alarmProfile = event.getAddalarmProfile();

					// When saving in the database only, no device is configured and no result is
					// set. The saved profile replaces the add profile on the event.
					if (!event.isSaveInDbOnly()) {
						if (log.isDebugEnabled()) {
							log
									.debug("Got Alarm Profile to add from Event : "
											+ alarmProfile);
						}

						List<ISnmpInterface> attachedinterfaces = event
								.getAttachSnmpInterfaces();
						// A null attachment list counts as empty. Then no device is configured and
						// no interface is linked.
						if (attachedinterfaces == null) {
							attachedinterfaces = new ArrayList<ISnmpInterface>();
						}
						// Interfaces are grouped by device IP, so the profile entry is created
						// once per device, however many of its ports are attached.
						Map<String, List<ISnmpInterface>> intrfceMap = new HashMap<String, List<ISnmpInterface>>();
						for (ISnmpInterface snmpInterface : attachedinterfaces) {
							String ipAddress = snmpInterface.getDevice()
									.getIpaddress();
							List<ISnmpInterface> iffs = intrfceMap
									.get(ipAddress);
							if (iffs == null) {
								iffs = new ArrayList<ISnmpInterface>(20);
								intrfceMap.put(ipAddress, iffs);
							}
							iffs.add(snmpInterface);
						}
						// configure the profile first on each source device
						createSetProfile(alarmProfile, intrfceMap);

						// and then on each interface in each source device
						applyProfilesOnPort(attachedinterfaces, alarmProfile);

						// we just do data base save/update on the managed
						// object now
						updateProfile = saveInDb(alarmProfile,
								attachedinterfaces);

						// result will be the managed object with id set
						event.setResult(updateProfile);
					} else {
						AlarmProfile dbAlarmProfile = (AlarmProfile) ProfileDAO
								.getInstance().saveAndReturn(alarmProfile);
						event.setAddalarmProfile(dbAlarmProfile);
					}

				} catch (Exception exc) {
					event.setException(exc);
					log.error("Failed to add " + exc);
					event.setResult(null);
					throw new ConfModelException("Failed to add Profile : ", exc);
				}
			} else if (event.getModifyalarmProfile() != null) {
				List<ISnmpInterface> attachedinterfaces = event
						.getAttachSnmpInterfaces();
				AlarmProfile alarmProfile = event.getModifyalarmProfile();
				
				if (attachedinterfaces != null && !attachedinterfaces.isEmpty()) {
					// interfaces are only grouped by device here; nothing is
					// applied or saved for a modified profile with attached interfaces
					Map<String, List<ISnmpInterface>> intrfceMap = new HashMap<String, List<ISnmpInterface>>();
					for (ISnmpInterface snmpInterface : attachedinterfaces) {
						String ipAddress = snmpInterface.getDevice()
								.getIpaddress();
						List<ISnmpInterface> iffs = intrfceMap.get(ipAddress);
						if (iffs == null) {
							iffs = new ArrayList<ISnmpInterface>(20);
							intrfceMap.put(ipAddress, iffs);
						}
						iffs.add(snmpInterface);
					}
				} else {
					// Without attached interfaces a modify only updates the database. No device is
					// reconfigured.
					AlarmProfile dbAlarmProfile = (AlarmProfile) ProfileDAO
	                    .getInstance().updateAndReturn(alarmProfile);
				    event.setModifyalarmProfile(dbAlarmProfile);
				}				
				

			} else if (event.getDeletealarmProfile() != null) {
				/*
				 * The profile is deleted whether it is attached or not; the
				 * default profile is set on the ports where this profile is
				 * applied
				 */
				try {
					AlarmProfile alarmProfile = event.getDeletealarmProfile();

					// This looks up interfaces on all devices, not on one IP.
					List<ISnmpInterface> dettachedInterfaces = SnmpInterfaceDAO
							.getInstance().findInterfacesWithProfile(alarmProfile.getId(),
									ProfilePackage.eINSTANCE.getAlarmProfile().getName());

					// Ports are reset before the profile entries are deleted from the devices.
					handleDeattachProfileOnInterfaces(dettachedInterfaces);

					if (log.isDebugEnabled())
						log
								.debug("Got Alarm Profile to delete from Event : "
										+ alarmProfile);
					if (log.isDebugEnabled()) {
						log.debug("Going to delete from DB : "
								+ alarmProfile.getId());
					}
					// The first device that fails stops the loop, and then the database delete is
					// skipped.
					for (String ipAddress : alarmProfile.getDeviceIPs()) {
						deleteProfileFromDevice(alarmProfile, ipAddress);
					}

					ProfileDAO.getInstance().delete(alarmProfile);
					if (log.isDebugEnabled()) {
						log.debug("Deleted succesfully from DB ");
					}
					// The result is Boolean here, unlike the add path, which stores the saved
					// profile.
					event.setResult(true);
				} catch (Exception exc) {
					event.setException(exc);
					log.error("Failed to delete " + exc);
					event.setResult(false);
					throw new ConfModelException("Failed to delete Profile : ",
							exc);
				}

			} else {
				// no profile in the event
				Assert.isNotNull(eventProfile, "Alarm Profile cannot be null");
			}
		} catch (Exception e1) {			
			throw new ConfModelException("Exception ", e1);		
		} finally {
			// Only the add path assigns updateProfile, so on a failure nothing is copied back to
			// the event.
			if (updateProfile != null) {				
				if (event.getModifyalarmProfile() != null) {
					event.setModifyalarmProfile(updateProfile);
				}
				if (event.getAddalarmProfile() != null) {
					event.setAddalarmProfile(updateProfile);
				}
			}
		}
		return event;
	}
	
	
	private void setProfileAttribute(AlarmProfile alarmProfile, String ipAddress) throws Exception{
		Map<Integer, Object> attributes = new HashMap<Integer, Object>();
		Map<Integer, Object> data = new HashMap<Integer, Object>();
		data.put(18, alarmProfile
				.getName());
		data.put(19,
				alarmProfile.getThreshFES());
		data.put(20,
				alarmProfile.getThreshFSES());
		data.put(21,
				alarmProfile.getThreshFUAS());
		data.put(
				22,
				alarmProfile.getThreshCodeviolation());
		data
				.put(
						23,
						alarmProfile.getThreshCodeviolationFE());
		data.put(
				27,
				alarmProfile.getThreshLOF());
		data.put(
				28,
				alarmProfile.getThreshLOSS());
		data.put(
				29,
				alarmProfile.getThreshFLPR());
		data.put(
				30,
				alarmProfile.getThreshLOLS());		
		data.put(
				31,
				alarmProfile.getThreshES());
		data.put(
				33,
				alarmProfile.getThreshSES());
		data.put(
				34,
				alarmProfile.getThreshUAS());
		attributes.put(17, data);
		ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(ipAddress, attributes); 
		
		// used synchronous communication with the configuration device event handler without overhead of server manager 
		// we should be sure to use internal action
		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();	
		handler.handleSynchronousEvent(configureDeviceEvent);
		
		if (configureDeviceEvent.getException() != null) {
			throw configureDeviceEvent.getException();
		}
	}
	
	/**
	 * A single request carrying only the profile name removes the whole entry from the device.
	 */
	private void deleteProfileFromDevice(AlarmProfile alarmProfile, String ipAddress) throws Exception{
		// (delete the whole entry)
		Map<Integer, Object> properties = new HashMap<Integer, Object>();
    	properties.put(26, alarmProfile
				.getName());      			
    	
    	ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(ipAddress, properties); 
		
		// used synchronous communication with the configuration device event handler without overhead of server manager 
		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();
		
		// we should be sure to use internal action
		handler.handleSynchronousEvent(configureDeviceEvent);
		
		// Errors are reported on the request event rather than thrown by the handler, so they are
		// rethrown here.
		if (configureDeviceEvent.getException() != null) {
			throw configureDeviceEvent.getException();
		}
	}
	
		/**
		 * The device is updated before the database. If any port fails on the device, no interface
		 * is updated in the database.
		 */
		private void handleDeattachProfileOnInterfaces(
			List<ISnmpInterface> dettachedInterfaces) throws Exception {

		// we set first default properties on the device
		applyDefaultProfile(dettachedInterfaces);
		
		// update database with the interfaces without a profile
		for (ISnmpInterface snmpInterface : dettachedInterfaces) {
			// Already cleared in applyDefaultProfile for every interface. It is cleared again here
			// before each update.
			snmpInterface.setAlarmProfile(null);									
			SnmpInterfaceDAO.getInstance().update(snmpInterface);
		}		
	}

	/**
	 * we will remove the profile from the port in the managed object and
	 * then set the default profile on the port of the device
	 * 
	 * @param dettachedInterfaces
	 * @throws Exception
	 */
	private void applyDefaultProfile(List<ISnmpInterface> dettachedInterfaces) throws Exception{
		
		// One request is sent per port, in list order. A failure stops at that port, and earlier
		// ports stay on the default profile on their devices.
		for (ISnmpInterface snmpInterface : dettachedInterfaces) {
			snmpInterface.setAlarmProfile(null);
			Map<Integer, Object> properties = new HashMap<Integer, Object>();
			Map<Integer, Object> data = new HashMap<Integer, Object>();
            // assign default profile to port by index
			// (assign the port only)			
			data.put(18,
					"default");			
			data.put(25,
					snmpInterface.getIndex());
			
			properties.put(24, data);
			ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(), properties); 
			// used synchronous communication with the configuration device event handler without overhead of server manager 
			// we should be sure to use internal action
			ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();	
			handler.handleSynchronousEvent(configureDeviceEvent);
			if (configureDeviceEvent.getException() != null) {
				throw configureDeviceEvent.getException();
			}
		}
	}

	private AlarmProfile updateInDb(AlarmProfile alarmProfile, List<ISnmpInterface> attachedinterfaces) {
		AlarmProfile dbAlarmProfile = (AlarmProfile)ProfileDAO
		.getInstance().updateAndReturn(alarmProfile);
		
		Assert.isNotNull(dbAlarmProfile);
		if (log.isDebugEnabled()) {
			log.debug("Saved succesfully to DB and the id is : "
					+ dbAlarmProfile.getId());

		}		
		for (ISnmpInterface snmpInterface : attachedinterfaces) {
			snmpInterface.setAlarmProfile(dbAlarmProfile);
			SnmpInterfaceDAO.getInstance().update((SnmpInterface) snmpInterface);
		}
		
		return dbAlarmProfile;
		
	}
	
	
	private AlarmProfile saveInDb(AlarmProfile alarmProfile, List<ISnmpInterface> attachedinterfaces) {
		AlarmProfile dbAlarmProfile = (AlarmProfile)ProfileDAO
		.getInstance().saveAndReturn(alarmProfile);
		
		// A null from the DAO fails the assertion, and no interface is linked.
		Assert.isNotNull(dbAlarmProfile);
		if (log.isDebugEnabled()) {
			log.debug("Saved succesfully to DB and the id is : "
					+ dbAlarmProfile.getId());

		}		
		for (ISnmpInterface snmpInterface : attachedinterfaces) {
			snmpInterface.setAlarmProfile(dbAlarmProfile);
			// The cast requires every attached interface to be a SnmpInterface. Any other
			// implementation throws ClassCastException.
			SnmpInterfaceDAO.getInstance().update((SnmpInterface) snmpInterface);
		}
		
		return dbAlarmProfile;
		
	}

	/**
	 * we will assign a profile to the port selected by the user using a snmp
	 * set in the device
	 * 
	 * @param attachedinterfaces
	 * @param alarmProfile
	 * @throws Exception
	 */
	private void applyProfilesOnPort(List<ISnmpInterface> attachedinterfaces,
			AlarmProfile alarmProfile) throws Exception {
		// we need to do a set for each selected interface
		for (ISnmpInterface snmpInterface : attachedinterfaces) {
			// Runs after createSetProfile, so the named entry already exists on each device when
			// the port is assigned.
			Map<Integer, Object> properties = new HashMap<Integer, Object>();
			Map<Integer, Object> data = new HashMap<Integer, Object>();
			data.put(18,
					alarmProfile.getName());			
			data.put(25,
					snmpInterface.getIndex());
			properties.put(24, data);
			ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(snmpInterface.getDevice().getIpaddress(), properties); 
			// used synchronous communication with the configuration device event handler without overhead of server manager 
			// we should be sure to use internal action
			ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();	
			handler.handleSynchronousEvent(configureDeviceEvent);
			
			if (configureDeviceEvent.getException() != null) {
				throw configureDeviceEvent.getException();
			}				
		}
	}

	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance()
				.sendTrap(
						getTrapSource(),
						severity,
						msg,
						3);
	}
	

	protected String getTrapSource() {
		// This text is used as the source only when the local host address cannot be resolved.
		String source = "Configuration Manager";
		try {
			source = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e) {
			log.error("could not got the local ip", e);
		}
		return source;
	}

	/**
	 * we will create a profile and configure its value against each selected
	 * device using snmp set
	 * 
	 * @param alarmProfile
	 * @param intrfceMap
	 * @throws Exception
	 */
	private void createSetProfile(AlarmProfile alarmProfile, Map<String, List<ISnmpInterface>> intrfceMap) throws Exception{
		for (String ipAddress : intrfceMap.keySet()) {
			createAndSetAlarmProfile(alarmProfile, ipAddress);
			if(!alarmProfile.getDeviceIPs().contains(ipAddress))
				alarmProfile.getDeviceIPs().add(ipAddress);
		}
	}

	/**
	 * Two requests are sent. The first creates the entry with its name only, and the second sets
	 * all threshold values on that entry. A failure of the first stops before any value is set.
	 */
	private void createAndSetAlarmProfile(AlarmProfile alarmProfile, String ipAddress) throws Exception {
		// first do the create entry (set the name only) (like a user create)
		// and then after do the set to set all the values 
		Map<Integer, Object> properties = new HashMap<Integer, Object>();
		properties.put(16,
				alarmProfile
						.getName());
		ConfigureDeviceEvent configureDeviceEvent = new ConfigureDeviceEvent(ipAddress, properties); 
		
		// used synchronous communication with the configuration device event handler without overhead of server manager 
		// we should be sure to use internal action
		ConfigureDeviceEventHandler handler = new ConfigureDeviceEventHandler();	
		handler.handleSynchronousEvent(configureDeviceEvent);
		
		if (configureDeviceEvent.getException() != null) {
			throw configureDeviceEvent.getException();
		}

		// The name is sent again so that the device can select the entry that the values belong
		// to.
		Map<Integer, Object> attributes = new HashMap<Integer, Object>();
		Map<Integer, Object> data = new HashMap<Integer, Object>();

		data.put(18, alarmProfile
				.getName());
		data.put(19,
				alarmProfile.getThreshFES());
		data.put(20,
				alarmProfile.getThreshFSES());
		data.put(21,
				alarmProfile.getThreshFUAS());
		data.put(
				22,
				alarmProfile.getThreshCodeviolation());
		data
				.put(
						23,
						alarmProfile.getThreshCodeviolationFE());
		data.put(
				27,
				alarmProfile.getThreshLOF());
		data.put(
				28,
				alarmProfile.getThreshLOSS());
		data.put(
				29,
				alarmProfile.getThreshFLPR());
		data.put(
				30,
				alarmProfile.getThreshLOLS());		
		data.put(
				31,
				alarmProfile.getThreshES());
		data.put(
				33,
				alarmProfile.getThreshSES());
		data.put(
				34,
				alarmProfile.getThreshUAS());
		attributes.put(17, data);
		configureDeviceEvent = new ConfigureDeviceEvent(ipAddress, attributes); 
		
		// used synchronous communication with the configuration device event handler without overhead of server manager 
		// we should be sure to use internal action
		handler.handleSynchronousEvent(configureDeviceEvent);
		
		if (configureDeviceEvent.getException() != null) {
			throw configureDeviceEvent.getException();
		}
	}
}
