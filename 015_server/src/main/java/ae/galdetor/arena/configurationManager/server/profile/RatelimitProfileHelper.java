package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitPriorityConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANPriorityConfig;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.InfoStatus;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.networkManager.common.util.SnmpInterfaceComparator;
import ae.galdetor.arena.networkManager.common.util.Util;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.emf.common.util.EList;

/**
 * Stateless helper for rate-limit profiles; the single shared instance is INSTANCE, and the
 * private constructor keeps it that way.
 */
public class RatelimitProfileHelper extends
AbstractProfileHelper {
	public static final IProfileServerHelper INSTANCE = new  RatelimitProfileHelper(); 

	private String profileValidOid = ".1.3.6.1.4.1.259.6.19.1.1.16.1.4.1.9";
	
	protected static Log log = ServerLog.LOG;
	
	
	private RatelimitProfileHelper(){
	        super();
	}	

	@Override
	public String getProfileTypeName() {
		return RatelimitProfileHelper.getTypeName();
	}
	
	
	
	/**
	 * The EMF class name of RateLimitProfile; retrieveProfileNames uses it as the key into the
	 * per-type profile map.
	 */
	static String getTypeName() {
		return ProfilePackage.eINSTANCE.getRateLimitProfile().getName();
	}

	/** {@inheritDoc} */
	@Override
	public AbstractProfile configureProfile(
			AbstractProfile profile, String deviceIp) throws ConfModelException {
		
		// A profile already known on this device is returned untouched, so its attributes are not
		// sent again.
		if(isProfileExists(profile, deviceIp)) {
			return profile;
		}
		
		// The profile entry is created on the device before its attributes are sent, because those
		// attributes are written to the same instance.
		createOrDeleteProfile(profile, deviceIp, true);
		
		try {
			setProfile((RateLimitProfile)profile,deviceIp);
		} catch (ConfModelException e) {
			// The entry is removed again so that a later call creates it and sends its attributes.
			try {
				createOrDeleteProfile(profile, deviceIp, false);
			} catch (ConfModelException e1) {
				log.error(e1);
			}
			throw e;
		}
		// The IP is recorded only after every send has returned without throwing, and never twice.
		if(!profile.getDeviceIPs().contains(deviceIp)){
			profile.getDeviceIPs().add(deviceIp);
		}
		return profile;
	}

	
	/**
	 * This method creates the given profile in the device or deletes it from the device. 
	 * @param profile The profile object
	 * @param ipAddress The device ip
	 * @param isCreate indicates wheather the profile should be created or deleted
	 * @throws ConfModelException On error creating or deleting the profile.
	 */
	private void createOrDeleteProfile(AbstractProfile profile,
			String ipAddress, boolean isCreate) throws ConfModelException {
		// Create and delete share one payload and differ only in the valid flag and the property
		// key: 102 is sent when creating and 107 when deleting.
		String profileName = profile.getName();
		if(isCreate)
		log.debug("\n --------   Going to create profile "+profileName+" in the device " + ipAddress);	
		else
		log.debug("\n --------   Going to delete profile "+profileName+" from the device " + ipAddress);			
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		// The enum ordinal goes on the wire, so reordering InfoStatus constants changes what the
		// device receives.
		data.put("rateLimitProfileMescellanyValid",isCreate?InfoStatus.enable.ordinal():InfoStatus.disable.ordinal());
		data.put(DDEConstants.INSTANCE,DslProfile.generateInstance(profileName));
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		properties.put(isCreate?102: 107, data);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(ipAddress, properties);
		sentServerSynchronousEvent(configureDeviceEvent);
		
		if(isCreate)
			log.debug("\n --------    profile "+profileName+" has been created in the device " + ipAddress);
		else
			log.debug("\n --------   profile "+profileName+" has been deleted from the device " + ipAddress);
		
			
	}

	
	@Override
	protected boolean isProfileExists(AbstractProfile profile, String ipAddress) {
		/*
		 * First check in the device IPs list that is part of the profile model.
		 */
		if(profile.getDeviceIPs().contains(ipAddress)) {
			return true;
		}
		/*
		 * If the profile is not present in the profile model, check with the device
		 * whether the profile already present.
		 */
		String oid = profileValidOid+"."+
		DslProfile.generateInstance(profile.getName());
		
		
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);

		// The model list is checked first so that only an unknown profile costs an SNMP query to
		// the device.
		Map<String, Object> result = getSnmpResult(device, oid);
		
		// A missing or blank value means the profile is not present; a non-blank value is parsed
		// as an integer, and only 1 counts as present.
		if(result != null && result.get(oid) != null) {
			String value = result.get(oid).toString();
			if(StringUtil.isWhiteString(value)) {
				return false;
			} else {
				int profileVal = Integer.parseInt(value);	
				if(profileVal == 1) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	
	/**
	 * This method applies the rate limit profile with all the profile attirbutes to the
	 * device. 
	 * @param addProfile The rate limit profile object
	 * @param ipAddress The ip address of the devive
	 * @throws ConfModelException On any failures during configuration
	 */
	private void setProfile(RateLimitProfile addProfile, String ipAddress) throws ConfModelException {
		// Basic settings go first, then VLAN, priority and VLAN-priority entries in that order; a
		// null or empty list is skipped.
		setBasicConfig(addProfile,ipAddress);
		
		if((addProfile.getVlanConfigs() != null) && (!addProfile.getVlanConfigs().isEmpty())){
			addVlanConfigs(addProfile.getVlanConfigs(), addProfile.getName(), ipAddress);	
		}
		
		
		if((addProfile.getPriorityConfigs() != null) && (!addProfile.getPriorityConfigs().isEmpty())){
			addPriorityConfigs(addProfile.getPriorityConfigs(), addProfile.getName(), ipAddress);
		}
		
		
		if((addProfile.getVlanPriorityConfigs() != null) && (!addProfile.getVlanPriorityConfigs().isEmpty())){
			addVlanPriorityConfigs(addProfile.getVlanPriorityConfigs(), addProfile.getName(), ipAddress);
		}

	}
	
	
	/**
	 * This method add the vlan-priority config attributes present in the list to the given
	 * device 
	 * @param vlanPriorityConfigs The vlan priority configuration list
	 * @param name the name of the profile
	 * @param ipAddress The ip address of the device
	 * @throws ConfModelException On any failures during configuration
	 */
	private void addVlanPriorityConfigs(EList<RateLimitVLANPriorityConfig> vlanPriorityConfigs,String name, String ipAddress) throws ConfModelException {
		for (RateLimitVLANPriorityConfig config : vlanPriorityConfigs) {
			addVlanPriorityConfig(config,name,ipAddress);
		}
	}
	
	
	/**
	 * This method add the basic rate limit profile to the device. This generaly
	 * contains the input rate,output rate,and snmp trap values.
	 * @param addProfile The rate limit profile
	 * @param ipAddress The ip address of the device.
	 * @throws ConfModelException On any failures during configuration
	 */
	private void setBasicConfig(
			RateLimitProfile addProfile,String ipAddress) throws ConfModelException {
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		// The three valid flags are always sent. Each matching value is added only when its flag
		// is enabled, so a disabled limit sends no value.
		data.put("rateLimitProfileMescellanyInputRateLimitValid",
				addProfile.isInputRateEnabled() ?InfoStatus.enable.ordinal():InfoStatus.disable.ordinal());
		data.put("rateLimitProfileMescellanyOutputRateLimitValid",
				addProfile.isOutputRateEnabled() ?InfoStatus.enable.ordinal():InfoStatus.disable.ordinal());
		data.put("rateLimitProfileMescellanySnmpTrapValid",
				addProfile.isSnmpTrapEnabled()?InfoStatus.enable.ordinal():InfoStatus.disable.ordinal());
		
		if(addProfile.isInputRateEnabled())data.put("rateLimitProfileMescellanyInputRateLimitValue",
				String.valueOf(addProfile.getInputLimit()));
		if(addProfile.isOutputRateEnabled())data.put("rateLimitProfileMescellanyOutputRateLimitValue",
				String.valueOf(addProfile.getOutputLimit()));
		if(addProfile.isSnmpTrapEnabled()){
			data.put("rateLimitProfileMescellanySnmpTrapUpThreshold",
					String.valueOf(addProfile.getSnmpTrapUp()));
			data.put("rateLimitProfileMescellanySnmpTrapDownThreshold",
					String.valueOf(addProfile.getSnmpTrapDown()));
		}
		data.put(DDEConstants.INSTANCE,DslProfile.generateInstance(addProfile.getName()));
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		properties.put(100, data);
		
			
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(ipAddress, properties);
		sentServerSynchronousEvent(configureDeviceEvent);
		
		log.debug("The basic config has been added for the device for "+addProfile.getName() + " in device :" + ipAddress);
	}

	/**
	 * This method add the given vlan config to the given device
	 * @param config The vlan configuration object
	 * @param name the name of the rate limit profile
	 * @param ipAddress ip address of the device
	 * @throws ConfModelException
	 */
	private void addVlanConfig(RateLimitVLANConfig config,String name, String ipAddress) throws ConfModelException{
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("rateLimitProfileVlanValid",InfoStatus.enable.ordinal());
		data.put("rateLimitProfileVlanLimitRate",String.valueOf(config.getRate()));
		data.put(DDEConstants.INSTANCE,DslProfile.generateInstance(name));
		// One send per VLAN entry; a failure throws and stops the remaining entries and the later
		// lists in setProfile.
		data.put("VLAN",config.getVLANID());
		
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		properties.put(103, data);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(ipAddress, properties);
		sentServerSynchronousEvent(configureDeviceEvent);
		
		log.debug("The vlan config has been added for the device for "+name + " in device :" + ipAddress);
	}
	
	/**
	 * This method add the given priority config to the given device
	 * @param config
	 * @param name
	 * @param ipAddress
	 * @throws ConfModelException
	 */
	private void addPriorityConfig(RateLimitPriorityConfig config,String name, String ipAddress) throws ConfModelException{
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("rateLimitProfilePriorityValid",InfoStatus.enable.ordinal());
		data.put("rateLimitProfilePriorityLimitRate",String.valueOf(config.getRate()));
		data.put(DDEConstants.INSTANCE,DslProfile.generateInstance(name));
		// Same as the VLAN entry but keyed by priority, and sent under property key 104.
		data.put("A_PRIORITY",config.getPriorityID());
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		properties.put(104, data);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(ipAddress, properties);
		sentServerSynchronousEvent(configureDeviceEvent);
		
		log.debug("The Priority config has been added for the device for "+name + " in device :" + ipAddress);
	}	
	/**
	 * This method add the vlan-priority config to the given device
	 * @param config The vlan-priority config object
	 * @param name the name of the profile
	 * @param ipAddress The ip address of the device
	 * @throws ConfModelException on any failures during th configuration
	 */
	private void addVlanPriorityConfig(RateLimitVLANPriorityConfig config,String name, String ipAddress) throws ConfModelException{
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("rateLimitProfileVlanPriorityValid",InfoStatus.enable.ordinal());
		data.put("rateLimitProfileVlanPriorityLimitRate",String.valueOf(config.getRate()));
		data.put(DDEConstants.INSTANCE,DslProfile.generateInstance(name));
		// Keyed by both VLAN and priority, and sent under property key 105.
		data.put("VLAN",config.getVLANID());
		data.put("A_PRIORITY",config.getPriorityID());
				
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		properties.put(105, data);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(ipAddress, properties);
		sentServerSynchronousEvent(configureDeviceEvent);
		
		log.debug("The vlan-priority config has been added for the device for "+name + " in device :" + ipAddress);
	}
	
	/**
	 * This method add all the vlan configs present in the vlan config list
	 * @param vlanConfigs The vlan config list
	 * @param name name of the rate limit profile
	 * @param ipAddress ip address of the device
	 * @throws ConfModelException 
	 */
	private void addVlanConfigs(EList<RateLimitVLANConfig> vlanConfigs, String name, String ipAddress) throws ConfModelException{
		for (RateLimitVLANConfig config : vlanConfigs) {
			addVlanConfig(config,name,ipAddress);
		}
	}
	
	/**
	 * This method add all the configs present in the priority config list 
	 * to the given device
	 * @param priorityConfigs The priority config list
	 * @param name the name of the rate limit profile
	 * @param ipAddress ip address of the device
	 * @throws ConfModelException
	 */
	private void addPriorityConfigs(EList<RateLimitPriorityConfig> priorityConfigs, String name, String ipAddress) throws ConfModelException{
		for (RateLimitPriorityConfig config : priorityConfigs) {
			addPriorityConfig(config,name,ipAddress);
		}
		
	}

	/**
	 * @see ae.galdetor.arena.configurationManager.server.profile.AbstractProfileHelper#unbindPorts(ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile, java.util.List, boolean)
	 */
	@Override
	public void unbindPorts(AbstractProfile profile,
			List<ISnmpInterface> ports, boolean updateDb) throws ConfModelException {		
		// Detaching passes false, so every port is disabled and its stored profile is set to null.
		doAttOrDetachInterfaces(ports, (RateLimitProfile) profile,false, updateDb);
	}	
	
	/**
	 * This method attaches the ports to the profile or detaches them from it
	 * @param snmpInterfaces The ports to attach or detach
	 * @param profile The profile that needs to be attached
	 * @param isAttach It indicates wheather the ports should be attached or detached.
	 * @param updateDB Update DB if the configuration passed.
	 */
	private void doAttOrDetachInterfaces(List<ISnmpInterface> snmpInterfaces, RateLimitProfile profile,
			boolean isAttach, boolean updateDB) {
		// Each failure is logged and each failed port is retried once; this method never throws.
		List<ISnmpInterface> failedAttachPorts = null;
		List<ISnmpInterface> failedDetachPorts = null;
		List<ISnmpInterface> filteredInterfaces = new ArrayList<ISnmpInterface>();
		Set<Integer> filter = new HashSet<Integer>();
		// Only VDSL and gigabit Ethernet ports are handled; when none remain, nothing is sent.
		filter.add(IfType.vdsl.getType());
		filter.add(IfType.gigabitEthernet.getType());
		filteredInterfaces.addAll(Util.getFilteredInstance(snmpInterfaces,
				filter));
		
		if(filteredInterfaces== null || filteredInterfaces.isEmpty()){
			return;
		}
		// Existence is checked once, against the device of the first filtered port.
		boolean shouldCreateProfile = !isProfileExists(profile, filteredInterfaces.iterator().next().getDevice().getIpaddress());

		// Ports are handled in the order set by SnmpInterfaceComparator.
		Collections.sort(filteredInterfaces, SnmpInterfaceComparator.getInstance());		
		failedAttachPorts = new ArrayList<ISnmpInterface>();
		failedDetachPorts = new ArrayList<ISnmpInterface>();
		
		for (ISnmpInterface snmpInterface : filteredInterfaces) {
			// With a null profile the loop sends nothing for any port.
			if(profile != null){
				if(isAttach){
					// profile is to be applied on the device before assigning
					try {
						// The profile is created at most once per call. If creation throws, the
						// flag stays set and the next port tries again.
						if(shouldCreateProfile) {
							configureProfile(profile, snmpInterface.getDevice().getIpaddress());
							shouldCreateProfile = false;
						}
					} catch (ConfModelException e) {
						log.error(e);
					}
	
					/*
					 * Assigning the port to device is 2 step process
					 */
	
					// 1. Assign the profile
					log.debug("\n ----------------Assigning user profile");
					// Errors here are only logged, so the map-status step below runs even if
					// naming failed.
					assignProfileName(profile.getName(),snmpInterface);
	
					//2. Assign the port now
					try{
						log.debug("Going to assign the port"+snmpInterface.getIndex());
						assignOrDeassignPort(snmpInterface,profile, String.valueOf(InfoStatus.enable.ordinal()),updateDB);
						log.debug("The interface " +snmpInterface.getIndex()+" has been assigned succesfully");
					}catch (ConfModelException e) {
						log.error("Couldnt Assign profile to the port : "+snmpInterface.getIndex() + "because of "+e);
						failedAttachPorts.add(snmpInterface);
					}
				} else {
					/*
					 * unbinding the port: deassign the port.
					 */
					log.debug("\n ----------------Deassigning the port");
					try {
						assignOrDeassignPort(snmpInterface,null,String.valueOf(InfoStatus.disable.ordinal()),updateDB);
					} catch (ConfModelException e1) {
						log.error("Couldnt Deassign profile from the port : "+snmpInterface.getIndex()+ "because of "+e1);
						failedDetachPorts.add(snmpInterface);
					}
				}
			}			
		}
		
		//Trying one more time with the failed ports
		if(failedAttachPorts != null && !failedAttachPorts.isEmpty()){
			// Retry for attach: the port is first mapped to the "default" profile and enabled,
			// then the rate-limit profile is mapped and enabled again.
			log.debug("\n\n ********* Some of the ports assignement failed . Going to try the luck once more...\n\n");
			for (ISnmpInterface port : failedAttachPorts) {
				try {
					//Assigning default profile first to the port
					log.debug(" \n ----------------Assigning default profile");
					assignProfileName("default",port);
					try {
						// A failure on the default step is only logged, so the real assignment is
						// still attempted.
						assignOrDeassignPort(port, null, String.valueOf(InfoStatus.enable.ordinal()), updateDB);
					} catch (ConfModelException e1) {
						log.error("Couldnt Assign Default profile to the port : "+port.getIndex()+" because of "+e1);
					}
					
					//Assign the rate limit profile name to the port again.
					
					assignProfileName(profile.getName(),port);
					log.debug("Going to assign the failed port"+port.getIndex());
					assignOrDeassignPort(port, profile, String.valueOf(InfoStatus.enable.ordinal()), updateDB);
					log.debug("The previously failed port "+ port.getIndex() +" has been assigned succesfully this time. ");
				} catch (ConfModelException e) {
					log.error("No donuts for you : "+port.getIndex()+" failed again because of "+e);
				}
			}
		}
		
		//Trying one more time with the failed ports
		if(failedDetachPorts != null && !failedDetachPorts.isEmpty()){
			log.debug("\n ----------------Some of the ports detachment failed . Going to try the luck once more...\n\n");
			for (ISnmpInterface port : failedDetachPorts) {
				// A failed detach is not retried as a disable. The port is mapped to "default" and
				// enabled, and with updateDB its stored profile becomes null.
				try {
					// Assigning default profile instead of deassigning.				
					log.debug(" \n ----------------Assigning default profile instead of unbind \n");
					assignProfileName("default",port);
					assignOrDeassignPort(port, null, String.valueOf(InfoStatus.enable.ordinal()), updateDB);
					log.debug("The previously failed port "+ port.getIndex() +" has been deassigned succesfully this time. ");
				} catch (ConfModelException e) {
					log.error("No donuts for you : "+port.getIndex()+" failed again because of "+e);
				}
			}
		}
	}
	
	
	/**
	 * This method assigns the configured profile to the interface.
	 * @param profileName The name of the profile to be assigned.
	 * @param snmpInterface
	 */
	private void assignProfileName(String profileName, ISnmpInterface snmpInterface){
		
		// Sets the profile name mapped to one port under property key 112; send errors are logged
		// and not thrown.
		LinkedHashMap<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		Map<String, Object> data1 = new LinkedHashMap<String, Object>();
		data1.put("rateLimitProfileMapProfileName",profileName);
		data1.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
		properties.put(112,data1);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(snmpInterface.getDevice().getIpaddress(), properties);
		try {
			sentServerSynchronousEvent(configureDeviceEvent);
		} catch (ConfModelException e) {
			log.error("Couldnt assign profile to port "+snmpInterface.getIndex());
		}				
	}
	
	/**
	 * This method assigns a profile to the given interface or deassigns it
	 * @param snmpInterface
	 * @param profile
	 * @param status
	 * @param updateDB
	 * @throws ConfModelException 
	 */
	private void assignOrDeassignPort(ISnmpInterface snmpInterface, RateLimitProfile profile, String status, boolean updateDB) throws ConfModelException{
		try {
			// Each map-status send waits one second first, so N ports take at least N seconds. An
			// interrupted wait is logged and the send still happens.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			log.error(e);
		}
		log.debug("\n ----------------Port Assigned Time - "+System.currentTimeMillis());	
		LinkedHashMap<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
		data.put("rateLimitProfileMapMapStatus",status);
		properties.put(108,data);
		
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(snmpInterface.getDevice().getIpaddress(), properties);
		boolean isConfigured = false;
		isConfigured= sentServerSynchronousEvent(configureDeviceEvent);
		log.debug("Interface has been configured successfully");

		// The database is written only when the send reports success and updateDB is true; a null
		// profile clears the interface's rate-limit profile.
		if(isConfigured && updateDB) {
			/*
			 * update the datababse to reflect the configured
			 * ratelimit profile
			 */
			snmpInterface.setRateLimitProfile(profile);
			
			SnmpInterfaceDAO.getInstance().update(snmpInterface);
			log.debug("\n ----------------interface " + snmpInterface.getIndex() + " has been configured with profile : "+ (profile == null? null : profile.getName()) +"\n"); 


		}
	}

	@Override
	protected void applyProfilesOnPort(AbstractProfile profile,
			List<ISnmpInterface> ports, boolean shouldUpdateDb) throws ConfModelException {
		// A null or empty port list sends nothing.
		if(ports != null && !ports.isEmpty()) {
			doAttOrDetachInterfaces(ports, (RateLimitProfile) profile, true, shouldUpdateDb);
		}
		
	}

	@Override
	public AbstractProfile retrieveProfile(String profileName, String deviceIp) throws ConfModelException {
		return null;
	}
	@Override
	public List<AbstractProfile> retrieveProfileNames(String deviceIp) throws ConfModelException {
		
		Map<String, List<AbstractProfile>> allProfileNames = getAllProfileNames(deviceIp);
		// A device with no rate-limit profiles gives an immutable empty list.
		if(allProfileNames.get(getProfileTypeName()) != null){
			return allProfileNames.get(getProfileTypeName());
		}
		return Collections.<AbstractProfile>emptyList();
	}

	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.configurationManager.server.profile.AbstractProfileHelper#removeProfileFromDevice(ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile, java.lang.String)
	 */
	@Override
	protected void removeProfileFromDevice(AbstractProfile profile,
			String deviceIp) throws ConfModelException {
		// The delete is sent first. If it throws, the device IP stays in the profile's list.
		createOrDeleteProfile(profile, deviceIp, false);
		if(profile.getDeviceIPs().contains(deviceIp)){
			profile.getDeviceIPs().remove(deviceIp);
		}
		
	}
}
