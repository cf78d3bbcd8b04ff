/*
 * Handles a synchronous rate-limit-profile request. It stores the profile through ProfileDAO, then
 * pushes it to switches as ApplyDeviceConfigurationEvent messages, each a map of named values
 * under a numeric property key, sent through EventManager. A request adds, modifies or deletes.
 * Adding saves the profile, creates and configures it on every device that owns a listed
 * interface, then binds those ports. Modifying either rebuilds the profile on devices or only
 * binds and unbinds the ports that changed, and deleting unbinds the ports and removes the profile
 * from their devices. Port binding runs through doAttOrDetachInterfaces, which retries failed
 * ports once and counts unresolved attach failures in the instance field failedOperationCounter;
 * the field is reset at the start of each event and copied onto it at the end.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitPriorityConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANConfig;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitVLANPriorityConfig;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.common.iff.IfType;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.InfoStatus;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.configurationManager.HandleRateLimitProfileEvent;
import ae.galdetor.arena.networkManager.common.util.SnmpInterfaceComparator;
import ae.galdetor.arena.networkManager.common.util.Util;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.hibernate.HibernateException;

/**
 * Runs as a ServerManager whose one entry point is handleSynchronousEvent; the three public static
 * helpers are pure computations over interface lists, and every other method is a private or
 * protected step of the request.
 */
public class HandleRateLimitProfileEventHandler extends ServerManager {

	protected static Log log = ServerLog.LOG;
	
	/**
	 * Profile name written to a port during the retry passes in doAttOrDetachInterfaces, so a port
	 * whose bind or unbind failed ends up mapped to this name rather than left as it was.
	 */
	private static String defaultProfileName = "default";
	
	/**
	 * Ports whose attach failed on both tries during the current event: it rises by one on a first
	 * failure and falls by one when the retry succeeds, so a port that recovers nets zero; detach
	 * failures never change it.
	 */
	private int failedOperationCounter = 0;
	
	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		
		log.debug("=============STARTING HANDLER HandleRateLimitProfileEventHandler=================");
		HandleRateLimitProfileEvent event = handleRateLimitProfile(e);
		log.debug("=============QUITTING HANDLER HandleRateLimitProfileEventHandler=================");
		
		return event;
	}

	private HandleRateLimitProfileEvent handleRateLimitProfile(ArenaEvent e) throws Exception {

		// The cast assumes only HandleRateLimitProfileEvent is routed here; any other type fails
		// with ClassCastException before the try block is reached.
		HandleRateLimitProfileEvent event = (HandleRateLimitProfileEvent) e;
		
		// Reset per event because the counter is an instance field that the attach helpers change
		// as a side effect.
		failedOperationCounter = 0;
		
		try {
			
			// Only one action runs per event, checked in the order add, modify, delete; an event
			// with none of the three set comes back unchanged.
			if (event.getAddRateLimitProfile() != null) {
				// This means add the profile  
				createAndSetProfile(event);
			} else if (event.getModifyRateLimitProfile() != null) {
				modifyProfile(event);
			}  else if (event.getDeleteRateLimitProfile() != null) {
				deleteProfile(event);
			}
			
		} catch (ConfModelException cme) {
			// For add failures this replaces the raw exception that createAndSetProfile stored
			// with the ConfModelException wrapping it.
			event.setException(cme);
		} catch (HibernateException ex) {
			// A database failure clears all three request fields, so the returned event carries
			// only the wrapped exception; exceptions of other types are not caught here and
			// propagate out of handleSynchronousEvent.
			event.setAddRateLimitProfile(null);
			event.setModifyRateLimitProfile(null);
			event.setDeleteRateLimitProfile(null);
			event.setException(new ConfModelException("could not save/delete profile", ex));
		}
		
		return event;
	}

	private void deleteProfile(HandleRateLimitProfileEvent event) throws Exception {
		
		// Order: the profile row is deleted and the result set to true before any device is
		// touched; ports and device profiles are then cleaned up using the interfaces that still
		// reference the profile id.
		RateLimitProfile profile = event.getDeleteRateLimitProfile();
		
		ProfileDAO.getInstance().delete(profile);
		
		log.debug(new StringBuilder("The profile has been deleted from Db").append(profile.getName()).toString());
		
		event.setResult(Boolean.TRUE.booleanValue());
		
		//update Interface models for this profile
		List<ISnmpInterface> interfaces  = SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(profile.getId(), ProfilePackage.eINSTANCE.getRateLimitProfile().getName());
		
		// Interfaces are found by profile id and the EMF class name of RateLimitProfile; with none
		// found, no device request is sent at all.
		if(interfaces != null && !interfaces.isEmpty()) {
			
			detachInterfaces(interfaces, profile);
			
			log.debug(new StringBuilder("The interfaces has been detached sucessfully ").append(interfaces.size()).toString());
			
			// Ports are unbound before the profile itself is removed, and the device set is those
			// same interfaces grouped by device IP, so only devices that had bound ports are
			// visited.
			removeProfile(profile.getName(), getIpInterfaceMapping(interfaces).keySet());
		}	
	}

	private void createAndSetProfile(HandleRateLimitProfileEvent event) throws Exception{
		
		try {
			// Saving first gives the profile its persisted form; the returned object replaces the
			// one on the event and every later step reads it from there.
			event.setAddRateLimitProfile((RateLimitProfile) ProfileDAO.getInstance().saveAndReturn(event.getAddRateLimitProfile()));
			log.debug(new StringBuilder("Profile saved to DB ").append(event.getAddRateLimitProfile().getName()).toString());
		} catch (Exception exc) {
			// A save failure stops the add here: the raw exception and a null result go on the
			// event, then a wrapper is thrown, which handleRateLimitProfile catches and stores in
			// place of the raw one.
			event.setException(exc);
			log.error(new StringBuilder("Failed to Modify ").append(exc).toString());
			event.setResult(null);
			throw new ConfModelException("Failed to add Rate Limit Profile : ", exc);
		}
		// In DB-only mode the ports named by IP and index are linked to the profile in the
		// database alone and the returned list replaces the event's attach interfaces; no device
		// request is sent and the failure counter is not copied.
		if(event.isSaveInDbOnly()){
			event.setAttachSnmpInterfaces(saveInterfaceDetails(event));
			return;
		}
		RateLimitProfile newProfile = event.getAddRateLimitProfile(); 
		
		// Interfaces are grouped by device IP; with no interfaces the set is empty and the profile
		// stays in the database only.
		Set<String> ips = getIpInterfaceMapping(event.getAttachSnmpInterfaces()).keySet();
		if(ips!= null && !ips.isEmpty()){
			// Every device gets the create request before any gets the settings, and settings are
			// all sent before any port is bound. Example: interfaces on devices X and Y give
			// create X, create Y, configure X, configure Y, then one bind per port.
			createProfile(newProfile.getName(),ips);
			setProfiles(newProfile, ips);
			attachInterfaces(event.getAttachSnmpInterfaces(), newProfile);
		}
		
		// Only a nonzero count is copied, so the event's own value stands when every bind
		// succeeded, either at once or on retry.
		if(failedOperationCounter > 0 ){
			event.setFailedOperationCounter(failedOperationCounter);
		}
		
	}
	
	/**
	 * Matches the device's interfaces against the event's port numbers by interface index, sets
	 * the new profile on each match and updates it in the database. Example: ports [1, 3] on a
	 * device with indexes 1 to 4 return the interfaces for 1 and 3; numbers with no matching index
	 * are skipped without notice.
	 */
	private List<ISnmpInterface> saveInterfaceDetails(HandleRateLimitProfileEvent event) {
		List<ISnmpInterface> assignedPorts = new ArrayList<ISnmpInterface>();
		
		String ipAddress = event.getIpAddress();
		
		List<Integer> ports = event.getPortNumbers();
		
		// The device is looked up by the event's single IP, so DB-only mode handles one device per
		// request.
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		
		for (ISnmpInterface port : device.getSnmpInterfaces()) {
			
			if (ports.contains(port.getIndex())) {
				
				port.setRateLimitProfile(event.getAddRateLimitProfile());
				
				SnmpInterfaceDAO.getInstance().update(port);
				
				assignedPorts.add(port);
			}
			
		}
		
		return assignedPorts;
	}
	
	/**
	 * Sends the full profile settings to each device in turn; the first device request that fails
	 * throws out of the loop, and later devices get no settings.
	 */
	private void setProfiles(RateLimitProfile addProfile, Set<String> ips) throws ConfModelException {
		
		for(String ip : ips){
			
			setProfile(addProfile, ip);
		}
		
	}

	/**
	 * One request for the base settings, then one per VLAN entry, per priority entry and per
	 * VLAN-priority entry, in that order; null or empty lists are skipped. Example: two VLAN
	 * entries and one priority entry mean four requests to the device.
	 */
	private void setProfile(RateLimitProfile addProfile, String ipAddress) throws ConfModelException {
		
		setBasicConfig(addProfile, ipAddress);
		
		if (addProfile.getVlanConfigs() != null  && !addProfile.getVlanConfigs().isEmpty()) {
			addVlanConfigs(addProfile.getVlanConfigs(), addProfile.getName(), ipAddress);
		}
		
		if (addProfile.getPriorityConfigs() != null  && !addProfile.getPriorityConfigs().isEmpty()) {
			addPriorityConfigs(addProfile.getPriorityConfigs(), addProfile.getName(), ipAddress);
		}
		
		if (addProfile.getVlanPriorityConfigs() != null && !addProfile.getVlanPriorityConfigs().isEmpty()) {
			addVlanPriorityConfigs(addProfile.getVlanPriorityConfigs(), addProfile.getName(), ipAddress);
		}
	}

	/**
	 * One request per entry, stopping at the first that throws.
	 */
	private void addVlanPriorityConfigs(EList<RateLimitVLANPriorityConfig> vlanPriorityConfigs, String name,
									String ipAddress) throws ConfModelException {
		for (RateLimitVLANPriorityConfig config : vlanPriorityConfigs) {
			addVlanPriorityConfig(config,name,ipAddress);
		}
	}

	/**
	 * Builds the ordered value map for property key 100: the three enable flags are always sent as
	 * InfoStatus ordinals, while each limit or threshold is added, as a decimal string, only when
	 * its flag is enabled.
	 */
	private void setBasicConfig(RateLimitProfile addProfile, String ipAddress) throws ConfModelException {
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		
		data.put("rateLimitProfileMescellanyInputRateLimitValid", addProfile.isInputRateEnabled() ? InfoStatus.enable.ordinal() : InfoStatus.disable.ordinal());
		
		data.put("rateLimitProfileMescellanyOutputRateLimitValid", addProfile.isOutputRateEnabled() ? InfoStatus.enable.ordinal() : InfoStatus.disable.ordinal());
		
		data.put("rateLimitProfileMescellanySnmpTrapValid", addProfile.isSnmpTrapEnabled() ? InfoStatus.enable.ordinal() : InfoStatus.disable.ordinal());
		
		if (addProfile.isInputRateEnabled()) {
			
			data.put("rateLimitProfileMescellanyInputRateLimitValue", String.valueOf(addProfile.getInputLimit()));
		}
		
		if (addProfile.isOutputRateEnabled()) {
			
			data.put("rateLimitProfileMescellanyOutputRateLimitValue", String.valueOf(addProfile.getOutputLimit()));
		}
		
		if (addProfile.isSnmpTrapEnabled()) {
			
			data.put("rateLimitProfileMescellanySnmpTrapUpThreshold", String.valueOf(addProfile.getSnmpTrapUp()));
			
			data.put("rateLimitProfileMescellanySnmpTrapDownThreshold", String.valueOf(addProfile.getSnmpTrapDown()));
		}
		
		//for instance
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(addProfile.getName(), new int[0]));
		
		// The instance entry above comes from DslProfile.generateInstance with an empty index
		// array; every request in this handler builds it the same way, so all requests for one
		// profile name carry the same instance value.
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		    
		properties.put(100, data);
		    
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(
			        ipAddress, properties);
		    
		// Blocks until the device request finishes; a failed reply throws ConfModelException out
		// of this method, and the boolean result is not checked here.
		sentServerSynchronousEvent(configureDeviceEvent);
		
		log.debug(new StringBuilder("The basic config has been added for the device for ").append(addProfile.getName())
				.append(" in device :").append(ipAddress).toString());
	}

	/**
	 * Same pattern as setBasicConfig under property key 103: the entry is always marked enabled,
	 * the rate is sent as a string, and the VLAN id is a separate value next to the instance.
	 */
	private void addVlanConfig(RateLimitVLANConfig config, String name, String ipAddress) throws ConfModelException {
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		
		data.put("rateLimitProfileVlanValid", InfoStatus.enable.ordinal());
		
		data.put("rateLimitProfileVlanLimitRate", String.valueOf(config.getRate()));
		
		//for instance
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(name, new int[0]));
		
		data.put("VLAN", config.getVLANID());
		
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		    
		properties.put(103, data);
		    
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(
			        ipAddress, properties);
		    
		sentServerSynchronousEvent(configureDeviceEvent);
		
        log.debug(new StringBuilder("The vlan config has been added for the device for ").append(name)
                .append(" in device :").append(ipAddress).toString());
	}
	
	/**
	 * Priority counterpart of addVlanConfig under key 104, with the priority id carried under
	 * A_PRIORITY.
	 */
	private void addPriorityConfig(RateLimitPriorityConfig config, String name, String ipAddress) throws ConfModelException {
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		
		data.put("rateLimitProfilePriorityValid", InfoStatus.enable.ordinal());
		
		data.put("rateLimitProfilePriorityLimitRate", String.valueOf(config.getRate()));
		
		//for instance
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(name, new int[0]));
		
		data.put("A_PRIORITY", config.getPriorityID());
		
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		    
		properties.put(104, data);
		    
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(
			        ipAddress, properties);
		    
		sentServerSynchronousEvent(configureDeviceEvent);
		
        log.debug(new StringBuilder("The Priority config has been added for the device for ").append(name)
                .append(" in device :").append(ipAddress).toString());
	}
	
	/**
	 * Combined form under key 105 that carries both the VLAN id and the priority id for one rate.
	 */
	private void addVlanPriorityConfig(RateLimitVLANPriorityConfig config, String name,
								String ipAddress) throws ConfModelException {
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		
		data.put("rateLimitProfileVlanPriorityValid", InfoStatus.enable.ordinal());
		
		data.put("rateLimitProfileVlanPriorityLimitRate", String.valueOf(config.getRate()));
		
		//for instance
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(name, new int[0]));
		
		data.put("VLAN", config.getVLANID());
		data.put("A_PRIORITY", config.getPriorityID());
		
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>();
		    
		properties.put(105, data);
		    
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(
			        ipAddress, properties);
		    
		sentServerSynchronousEvent(configureDeviceEvent);
        log.debug(new StringBuilder("The vlan-priority config has been added for the device for ").append(name)
                .append(" in device :").append(ipAddress).toString());
	}

	/**
	 * Decides from the device state read by isProfileExists. Absent and delete returns with no
	 * request; absent and create sends key 102 with the valid flag enabled. When the profile is
	 * present, createNew is false whatever isCreate says, so key 107 with the flag disabled is
	 * sent. Callers wanting a fresh profile call first with false and then with true, as
	 * modifyProfile does.
	 */
	private void createOrDeleteProfile(String profileName, String ipAddress, boolean isCreate) throws ConfModelException {
		
		boolean isprofileExists = isProfileExists(ipAddress, profileName);
		
		if (!isprofileExists && !isCreate) {
			// nothing to do here. 
			return;
		}
		
		boolean createNew = !isprofileExists && isCreate;
		
		if(createNew) {
			log.debug(new StringBuilder("\n --------   Going to create profile ").append(profileName).append(" in the device ").append(ipAddress).toString());
		} else {
			log.debug(new StringBuilder("\n --------   Going to delete profile ").append(profileName).append(" from the device ").append(ipAddress).toString());
		}
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		
		data.put("rateLimitProfileMescellanyValid", createNew ? InfoStatus.enable.ordinal() : InfoStatus.disable.ordinal());
		
		//for instance
		data.put(DDEConstants.INSTANCE, DslProfile.generateInstance(profileName, new int[0]));
		
		Map<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		    
		properties.put(createNew ? 102 : 107, data);
		    
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(
			        ipAddress, properties);
		
		sentServerSynchronousEvent(configureDeviceEvent);
		
		
		if (createNew) {
			log.debug(new StringBuilder("\n --------    profile ").append(profileName).append(" has been created in the device ").append(ipAddress).toString());
		} else {
			log.debug(new StringBuilder("\n --------   profile ").append(profileName).append(" has been deleted from the device ").append(ipAddress).toString());
		}
	}
	
	private void addPriorityConfigs(EList<RateLimitPriorityConfig> priorityConfigs, String name,
							 String ipAddress) throws ConfModelException {
		
		for (RateLimitPriorityConfig config : priorityConfigs) {
			addPriorityConfig(config,name,ipAddress);
		}
	}

	private void addVlanConfigs(EList<RateLimitVLANConfig> vlanConfigs, String name, String ipAddress) throws ConfModelException {
		
		for (RateLimitVLANConfig config : vlanConfigs) {
			addVlanConfig(config,name,ipAddress);
		}
	}

	/**
	 * Visits devices in set order; each call rechecks existence, so a device that already has the
	 * profile receives the removal request instead, as createOrDeleteProfile shows.
	 */
	private void createProfile(String profileName, Set<String> Ips) throws ConfModelException {
		
		for (String ipAddress : Ips) {
			
			createOrDeleteProfile(profileName, ipAddress, true);
		}
	}
	
	/**
	 * Base of the SNMP object read by isProfileExists; the profile instance is appended after a
	 * dot.
	 */
	private String profileValidOid = ".1.3.6.1.4.1.259.6.19.1.1.16.1.4.1.9";
	
	/**
	 * Builds the OID as base, dot, instance, reads it from the device by SNMP and treats only the
	 * integer 1 as present. A missing, null or blank value, or any other number, means absent, and
	 * a failed SNMP request also reads as absent because getSnmpResult returns an empty map on
	 * error.
	 */
	private boolean isProfileExists(String ipAddress, String profileName) {
		
		String oid = new StringBuilder(profileValidOid).append(".").append(DslProfile.generateInstance(profileName, new int[0])).toString();
		
		Device device = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		
		Map<String, Object> result = getSnmpResult(device, oid);
		
		if (result != null && result.get(oid) != null) {
			String value = result.get(oid).toString();
			
			if (StringUtil.isWhiteString(value.trim())) {
				return false;
			} else if (Integer.parseInt(value) == 1) {
				return true;
			}
			
		}
		return false;
	}

	/**
	 * Two paths. If the request is not from the right panel and the edited profile differs
	 * structurally from the database copy (EcoreUtil.equals), the profile is rebuilt on every
	 * target device; otherwise only the port bindings that changed are sent.
	 */
	private void modifyProfile(HandleRateLimitProfileEvent event) throws Exception {
		
		RateLimitProfile mProfile = event.getModifyRateLimitProfile();
		
		RateLimitProfile dbProfile = (RateLimitProfile) ProfileDAO.getInstance().getSavedObject(ProfilePackage.eINSTANCE.getRateLimitProfile().getName(), mProfile.getId());
		
		List<ISnmpInterface> attachedInterfaces = event.getAttachSnmpInterfaces();
		
		// A null attach list is treated as empty, so the diff below attaches nothing and detaches
		// every old interface.
		if (attachedInterfaces == null) {
			attachedInterfaces = Collections.EMPTY_LIST;
		}
		
		// Interfaces bound to this profile in the database, used as the old side of every diff
		// below.
		List<ISnmpInterface> oldInterfaces = SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(mProfile.getId(), ProfilePackage.eINSTANCE.getRateLimitProfile().getName());
		
		// for removed ips for delete request
		
		Map<String, List<ISnmpInterface>> ips = getIpInterfaceMapping(event.getAttachSnmpInterfaces());
		
		// Devices that held the profile but have no interface in the new list; with an empty new
		// list every old device is included. Example: old ports on devices X and Y and new ports
		// only on X give {Y}.
		Set<String> removedIPs = extractRemovedDevices(oldInterfaces, ips);
		
		if (!event.isRightPanel() && !EcoreUtil.equals(mProfile, dbProfile)) {
			
			// first save profile in DB. 
			event.setModifyRateLimitProfile((RateLimitProfile)ProfileDAO.getInstance().updateAndReturn(mProfile));
			// The returned updated object replaces the edited one, so the remaining steps use the
			// persisted profile.
			mProfile = event.getModifyRateLimitProfile();
			
			log.debug(new StringBuilder("Modified Profile has been added to DB :").append(mProfile.getName()).toString());
			
			//detach old interfaces ...
			detachInterfaces(oldInterfaces, mProfile);
			
			//remove old profile first from devices
			removeProfile(mProfile.getName(),removedIPs);
			
			// Every old interface was unbound above, so each target device now gets removal, then
			// creation, then the full settings; attachInterfaces with a null old list then binds
			// every listed port again.
			if (!ips.isEmpty()) {
				
				//now add modified profile to devices
				for(String ipAddress : ips.keySet()){
					// delete and recreate the profile on the device before setting it
					createOrDeleteProfile(mProfile.getName(), ipAddress, false);
					createOrDeleteProfile(mProfile.getName(), ipAddress, true);
					setProfile(mProfile, ipAddress);
				} 
				//now attach the new interface set .
				attachInterfaces(mProfile, event.getAttachSnmpInterfaces(), null);
			}
			
			if (failedOperationCounter > 0) {
				event.setFailedOperationCounter(failedOperationCounter);
			}
			
			// The rebuild path ends here and never reaches the diff below.
			return;
		}
		
		if (event.isRightPanel()) {
			// A right panel request concerns the single device named on the event, so the old side
			// is narrowed to that device's interfaces and no device loses the profile.
			oldInterfaces = getOldInterfacesForIp(oldInterfaces, event.getIpAddress());
			//removed ips will always be empty
			removedIPs.clear();
		}
		
		// Attach comes before detach: new bindings are sent first, and only interfaces in the old
		// list but not the new are unbound afterwards. Example: old {a, b} and new {b, c} bind c,
		// then unbind a.
		List<ISnmpInterface> detachedInterfaces = attachInterfaces(mProfile, attachedInterfaces, oldInterfaces);
		
		//really detach the interfaces after that only. 
		detachInterfaces(detachedInterfaces, mProfile);
		
		if(!removedIPs.isEmpty()) {
			removeProfile(mProfile.getName(),removedIPs);
		}
		
		if (failedOperationCounter > 0) {
			event.setFailedOperationCounter(failedOperationCounter);
		}
		
		if (event.isRightPanel()) {
			// For right panel requests the device is reloaded after the port changes were saved
			// and returned on the event.
			event.setDevice(DeviceDAO.getInstance().getDeviceByIp(event.getIpAddress()));
		}
	}
	
	/**
	 * Keeps old interfaces whose device IP equals the trimmed ipAddress; interfaces without a
	 * device are dropped, and a null or empty input returns an empty list.
	 */
	private List<ISnmpInterface> getOldInterfacesForIp(List<ISnmpInterface> oldInterfaces, String ipAddress) {
		
		if (oldInterfaces == null || oldInterfaces.isEmpty()) {
			return Collections.EMPTY_LIST;
		}
		
		List<ISnmpInterface> iffs = new ArrayList<ISnmpInterface>();
		
		for (ISnmpInterface iff : oldInterfaces) {
			
			if (iff.getDevice() != null && iff.getDevice().getIpaddress().equals(ipAddress.trim())) {
				iffs.add(iff);
			} 
		}
		
		return iffs;
	}

	/**
	 * Sends a removal per device; createOrDeleteProfile skips devices where the profile is already
	 * absent, and the first failure throws and ends the loop.
	 */
	private void removeProfile(String profileName, Set<String> removedIPs) throws ConfModelException {
		
		for (String ipAddress : removedIPs) {
			
			createOrDeleteProfile(profileName, ipAddress, false);
		}
	}
	
	/**
	 * Returns the IPs of devices in interfs that have no entry in ips; each IP appears once
	 * because the result is a set. The capacity hint is half the interface count plus one, so 6
	 * interfaces start with capacity 4.
	 */
	public static Set<String> extractRemovedDevices(List<ISnmpInterface> interfs,
			Map<String, List<ISnmpInterface>> ips) {
		Set<String> result = new HashSet<String>(interfs.size()/2 + 1);
		for (ISnmpInterface snmpInterface : interfs) {
			String ipaddress = snmpInterface.getDevice().getIpaddress();
			if(ips.isEmpty() || ips.get(ipaddress) == null ){
				result.add(ipaddress);
			}
		}
		return result;
	}

	/**
	 * Groups interfaces by device IP in first-seen order, each list keeping input order; null or
	 * empty input gives an empty map, never null. Example: interfaces x1, y1, x2 give {X: [x1,
	 * x2], Y: [y1]}.
	 */
	public static Map<String, List<ISnmpInterface>> getIpInterfaceMapping(List<ISnmpInterface> interfaces) {
		
		Map<String, List<ISnmpInterface>> intrfceMap = new LinkedHashMap<String, List<ISnmpInterface>>();
		
		if(interfaces == null || interfaces.isEmpty()){ 
			return intrfceMap;
		}
		for(Iterator iter = interfaces.iterator();iter.hasNext();){
			ISnmpInterface snmpInterface = (ISnmpInterface) iter.next();
			String ipAddress = snmpInterface.getDevice().getIpaddress();
			List<ISnmpInterface> iffs = intrfceMap.get(ipAddress);
			if(iffs == null){
				iffs = new ArrayList<ISnmpInterface>(20);
				intrfceMap.put(ipAddress, iffs);
			}
			iffs.add(snmpInterface);
		}
		return intrfceMap;
	}

	/**
	 * Raises a trap through EventManager with this server's address as the source; within this
	 * class it is called only by sentServerSynchronousEvent when a device request fails.
	 */
	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance().sendTrap(getTrapSource(), severity, msg, 3);
	}
	
	/**
	 * Falls back to the fixed label when the local host cannot be resolved.
	 */
	protected String getTrapSource() {
		String source = ("Configuration Manager");
		try{
			source = InetAddress.getLocalHost().getHostAddress();
		} catch (UnknownHostException e){
			log.error("could not got the local ip", e);
		}
		return source;
	}
	
	/**
	 * Sends the request synchronously and returns the Boolean result placed on it. An exception
	 * stored on the reply is rethrown: a ConfModelException passes through unchanged, and anything
	 * else, including a missing or non-Boolean result, is wrapped in a new ConfModelException.
	 * Either way the exception is stored on the request and a trap is raised before throwing.
	 */
	private boolean sentServerSynchronousEvent(ApplyDeviceConfigurationEvent confEvent) throws ConfModelException {
		try {
			EventManager.getInstance().sendServerEvent(confEvent);
			if(confEvent.getException() != null){
					throw confEvent.getException();
			}
					
			return ((Boolean)confEvent.getResult()).booleanValue();
		} catch (ConfModelException confModelException) {
			confEvent.setException(confModelException);
			sendTrap("DDE Failed to configure device ", Event.SEVERITY_ERROR);
			throw confModelException;
		} catch (Exception exception) {
			confEvent.setException(exception);
			sendTrap("DDE Failed to configure device ", Event.SEVERITY_ERROR);
			throw new ConfModelException("problem whill sending server event " + confEvent.getId(), exception);
		}
	}
	
	/**
	 * Returns the pair (to attach, to detach). With no old list, everything requested is attached,
	 * as the same list object, and nothing detached. Otherwise detach is old minus requested and
	 * attach is requested minus old, both compared with equals. Example: old [a, b] and requested
	 * [b, c] give ([c], [a]).
	 */
	public static SPair<List<ISnmpInterface>, List<ISnmpInterface>> calculateAttachAndDetachInterfaces(
			List<ISnmpInterface> attachedInterfaces, List<ISnmpInterface> oldInterfaceList) throws ConfModelException {
		
		List<ISnmpInterface> toBeDtachedInterfaces;
		
		List<ISnmpInterface> toBeAttachedInterfaces;
		
		if (oldInterfaceList == null || oldInterfaceList.isEmpty()) {
			
			toBeDtachedInterfaces = Collections.EMPTY_LIST;
			
			toBeAttachedInterfaces = attachedInterfaces;
		} else {
			
			toBeDtachedInterfaces = new ArrayList<ISnmpInterface>(oldInterfaceList);
			
			toBeDtachedInterfaces.removeAll(attachedInterfaces);
			
			toBeAttachedInterfaces = new ArrayList<ISnmpInterface>(attachedInterfaces);
			
			for (Iterator<ISnmpInterface> iterator = toBeAttachedInterfaces.iterator(); iterator.hasNext();) {
				ISnmpInterface snmpInterface = iterator.next();
				
				if (oldInterfaceList.contains(snmpInterface)) {
					iterator.remove();
				}
			}
		}
		
		return new SPair<List<ISnmpInterface>, List<ISnmpInterface>>(toBeAttachedInterfaces, toBeDtachedInterfaces);
	}
	
	/**
	 * Sends only the additions and hands back the removals, so the caller decides when to unbind
	 * them.
	 */
	private List<ISnmpInterface> attachInterfaces(RateLimitProfile rateLimitProfile, List<ISnmpInterface> attachedInterfaces,
			List<ISnmpInterface> oldInterfaceList) throws ConfModelException {
		
		SPair<List<ISnmpInterface>, List<ISnmpInterface>> result = calculateAttachAndDetachInterfaces(
						attachedInterfaces,
						oldInterfaceList);
		
		attachInterfaces(result.first, rateLimitProfile);
		return result.second; 
	}
	
	private void detachInterfaces(List<ISnmpInterface> snmpInterfaces, RateLimitProfile profile) throws ConfModelException {
		// Unbinding is the shared routine run with isAttach false.
		doAttOrDetachInterfaces(snmpInterfaces, profile, false);
		
	}

	/**
	 * Works only on VDSL and gigabit Ethernet interfaces, in comparator order, and sends nothing
	 * when profile is null. Each attach sends the profile name, then an enable map status; each
	 * detach sends a disable map status with a null profile. Failed ports are collected and
	 * retried once after the main loop.
	 */
	private void doAttOrDetachInterfaces(List<ISnmpInterface> snmpInterfaces,
			RateLimitProfile profile, boolean isAttach) {
		
		List<ISnmpInterface> failedAttachPorts = null;
		List<ISnmpInterface> failedDetachPorts = null;

		List<ISnmpInterface> filteredInterfaces = new ArrayList<ISnmpInterface>();
		
		// keep only VDSL and gigabit Ethernet interfaces.
		filteredInterfaces.addAll(getFilteredinterfaces(snmpInterfaces));
		
		// No request is sent when no interface passes the type filter.
		if(filteredInterfaces == null || filteredInterfaces.isEmpty()){
			//well we have nothing to do. 
			return;
		}
		
		// Existence is checked once per device, before its first port, so the create request goes
		// out at most once for each device that lacks the profile.
		Set<String> checkedIps = new HashSet<String>();
		
		// The filter returns a HashSet, so sorting restores a stable port order before any request
		// goes out.
		Collections.sort(filteredInterfaces,SnmpInterfaceComparator.getInstance());
		failedAttachPorts = new ArrayList<ISnmpInterface>();
		failedDetachPorts = new ArrayList<ISnmpInterface>();
		for (ISnmpInterface snmpInterface : filteredInterfaces) {
			
			if(profile != null){
				
				if(isAttach) {
					
					try {
						String deviceIp = snmpInterface.getDevice().getIpaddress();
						// Set.add returns false for a device already seen, so the SNMP check and
						// any create run once per device, on its first port in sorted order; a
						// create failure is only logged and binding goes on.
						if(checkedIps.add(deviceIp) && !isProfileExists(deviceIp, profile.getName())){
							createOrDeleteProfile(profile.getName(), deviceIp, true);
						}	
					} catch (ConfModelException e1) {
						log.error(e1);
					}
					
					log.debug(new StringBuilder("\n ----------------Assigning user profile"));
					//first attach user specified profile name
					assignProfileName(profile.getName(), snmpInterface);

					// The name request swallows its own failure, so only the map status request
					// decides whether the port failed; a failure adds one to the counter and
					// queues the port for retry.
					try {
						log.debug(new StringBuilder("Going to assign the port").append(snmpInterface.getIndex()).toString());
						assignOrDeassignPort(snmpInterface, profile, String.valueOf(InfoStatus.enable.ordinal()));
						log.debug(new StringBuilder("The interface ").append(snmpInterface.getIndex()).append(" has been assigned succesfully").toString());
					} catch (ConfModelException e) {
						
						log.error(new StringBuilder("Couldnt Assign profile to the port : ").append(snmpInterface.getIndex()).append("because of ").append(e).toString());
						failedOperationCounter++;
						
						failedAttachPorts.add(snmpInterface);
					}
					
					// Skips the detach branch below.
					continue;
				}
				
				
				//else , de-assign the interface
				log.debug(new StringBuilder("-------deassigning the port"));
				
				try {
					// A successful detach clears the interface's profile in the database; failures
					// are queued for retry but never counted.
					assignOrDeassignPort(snmpInterface, null, String.valueOf(InfoStatus.disable.ordinal()));
				} catch (ConfModelException e) {
					
					log.error(new StringBuilder("Couldnt Deassign profile from the port : ").append(snmpInterface.getIndex()).append("because of ").append(e).toString());
					
					failedDetachPorts.add(snmpInterface);
				}
			}
		}
		
		// Attach retry: the port is first mapped to the default profile and enabled, with that
		// failure only logged, then mapped back to the requested name and enabled again. Success
		// takes the port out of the count, while a second failure leaves it counted. Example: 3
		// first-round failures and 2 successful retries leave the counter at 1.
		if(failedAttachPorts != null && !failedAttachPorts.isEmpty()) {
			log.debug(new StringBuilder("\n\n ********* Some of the ports assignement failed . Going to try the luck once more...\n\n"));
			for (ISnmpInterface port : failedAttachPorts) {
				
				try {
					
					log.debug(new StringBuilder(" \n -------------- Assigning default profile"));
					assignProfileName(defaultProfileName, port);
					
					try {
						// A null profile here means a successful default binding clears the
						// interface's profile in the database before the requested one is tried
						// again.
						assignOrDeassignPort(port, null, String.valueOf(InfoStatus.enable.ordinal()));
					} catch (ConfModelException e1) {
						log.error(new StringBuilder("Couldnt Assign Default profile to the port : ").append(port.getIndex()).append(" because of ").append(e1).toString());
					}
					
					assignProfileName(profile.getName(), port);
					log.debug(new StringBuilder("Going to assign the failed port").append(port.getIndex()).toString());
					assignOrDeassignPort(port, profile, String.valueOf(InfoStatus.enable.ordinal()));
					log.debug(new StringBuilder("The previously failed port ").append(port.getIndex()).append(" has been assigned succesfully this time. ").toString());
					failedOperationCounter--;
				} catch (ConfModelException e) {
					log.error(new StringBuilder("No donuts for you : ").append(port.getIndex()).append(" failed again because of ").append(e).toString());
				}
				
			}
		}
		
		// Detach retry: instead of unbinding, the port is mapped to the default profile and
		// enabled; on success its database profile becomes null, the same as a successful unbind.
		if(failedDetachPorts != null && !failedDetachPorts.isEmpty()) {
			log.debug(new StringBuilder("\n\n ********* Some of the ports detachment failed . Going to try the luck once more...\n\n"));
			for (ISnmpInterface port : failedDetachPorts) {
				
				try {
					log.debug(new StringBuilder(" \n -------------- Assigning default profile instead of unbind \n"));
					assignProfileName(defaultProfileName, port);
					
					assignOrDeassignPort(port, null, String.valueOf(InfoStatus.enable.ordinal()));
					
					
					log.debug(new StringBuilder("The previously failed port ").append(port.getIndex()).append(" has been deassigned succesfully this time. ").toString());
					
				} catch (ConfModelException e) {
					log.error(new StringBuilder("No donuts for you : ").append(port.getIndex()).append(" failed again because of ").append(e).toString());
				}
				
			}
		}
	}
	
	/**
	 * Sends property key 112 with the profile name and the port index to the interface's device; a
	 * failed request is logged and not rethrown, so callers go on to the map status request.
	 */
	private void assignProfileName(String profileName, ISnmpInterface snmpInterface) {
		
		LinkedHashMap<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		
		
		Map<String, Object> data1 = new LinkedHashMap<String, Object>();
		
		data1.put("rateLimitProfileMapProfileName", profileName);
		
		data1.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
		
		properties.put(112, data1);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(snmpInterface.getDevice().getIpaddress(), properties);
		try {
			sentServerSynchronousEvent(configureDeviceEvent);
		} catch (ConfModelException e) {
			log.error(new StringBuilder("Couldnt assign profile to port ").append(snmpInterface.getIndex()).toString());
		}
		
	}
	
	private void assignOrDeassignPort(ISnmpInterface snmpInterface, RateLimitProfile profile, String action) throws ConfModelException {
		
		try {
			// Waits one second before every map status request, so binding n ports takes at least
			// n seconds plus retries; an interrupt is logged and the request still goes out.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			log.error(e);
		}
		
		log.debug(new StringBuilder("\n *************** Port Assigned Time - ").append(System.currentTimeMillis()).toString());
		LinkedHashMap<Integer, Object> properties = new LinkedHashMap<Integer, Object>(1);
		
		
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put(DDEConstants.PORT, String.valueOf(snmpInterface.getIndex()));
		data.put("rateLimitProfileMapMapStatus", action);
		
		properties.put(108, data);
		
		ApplyDeviceConfigurationEvent configureDeviceEvent = new ApplyDeviceConfigurationEvent(snmpInterface.getDevice().getIpaddress(), properties);
		boolean isConfigured = false;
		log.debug(new StringBuilder("\n--------------- Going to assign the port-------------"));
		isConfigured =  sentServerSynchronousEvent(configureDeviceEvent);
		log.debug("Interfaces has been configured successfully");
		// The device reply decides the database write: true stores profile on the interface, with
		// null clearing it, while false leaves the database unchanged and raises no error.
		if (isConfigured) {
			snmpInterface.setRateLimitProfile(profile);
			
			SnmpInterfaceDAO.getInstance().update(snmpInterface);
			
			log.debug(new StringBuilder(new StringBuilder("\n\n ---------- interface ")).append(snmpInterface.getIndex())
					.append(" has been configured with profile : ").append(profile == null ? null : profile.getName()).append("\n").toString());
		}
	}
	
	
	private void attachInterfaces(List<ISnmpInterface> snmpInterfaces, RateLimitProfile rateLimitProfile) throws ConfModelException {
		doAttOrDetachInterfaces(snmpInterfaces, rateLimitProfile, true);
		
	}

	/**
	 * Returns a set of the interfaces that Util.getFilteredInstance keeps for the VDSL and gigabit
	 * Ethernet type codes; null or empty input gives an empty set, and duplicates collapse.
	 */
	private Collection<ISnmpInterface> getFilteredinterfaces(Collection<ISnmpInterface> interfaces) {
		Set<ISnmpInterface> result = new HashSet<ISnmpInterface>();
		if (interfaces != null && !interfaces.isEmpty()) {
			Set<Integer> filter = new HashSet<Integer>();
			filter.add(IfType.vdsl.getType());
			filter.add(IfType.gigabitEthernet.getType());
			result.addAll(Util.getFilteredInstance(interfaces, filter));
		}
		return result;
	}

	/**
	 * Single-OID SNMP request to the device's address and sysoid; any exception, including one
	 * from a null device, yields an empty map, which isProfileExists reads as absent.
	 */
	private Map<String, Object> getSnmpResult(Device device, String oid) {
		
		try {
			Map<String, Integer> snmpRequests = new HashMap<String, Integer>();
			snmpRequests.put(oid, 1);
			
			SnmpRequestEvent snmpRequestEvent = new SnmpRequestEvent(device.getIpaddress(), device.getSysoid(), snmpRequests);
			EventManager.getInstance().sendServerEvent(snmpRequestEvent);
			return snmpRequestEvent.getSnmpResults();
		} catch (Exception e) {
			return Collections.EMPTY_MAP;
		}
	}
	
}
