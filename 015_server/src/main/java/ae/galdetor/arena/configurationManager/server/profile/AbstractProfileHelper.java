package ae.galdetor.arena.configurationManager.server.profile;

import ae.galdetor.arena.cm.enterprise.accton.database.dao.ProfileDAO;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AbstractProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.AlarmProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.ProfilePackage;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.RateLimitProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineProfile;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofileFactory;
import ae.galdetor.arena.cm.enterprise.accton.model.profile.lineprofile.LineprofilePackage;
import ae.galdetor.arena.common.event.dde.SnmpRequestEvent;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.GroupConfModelException;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.device.GetAllProfilesEventHandler;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetConfiguredDetailsEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.ISnmpInterface;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract server side implementation of {@link IProfileServerHelper}.
 */

public abstract class AbstractProfileHelper implements IProfileServerHelper {
    
    protected Log log = LogFactory.getLog(AbstractProfileHelper.class);
    
    /**
     * Handle exception.
     * 
     * @param groupException the group exception
     * @param newException the new exception
     * 
     * @throws ConfModelException the conf model exception
     */
    protected void handleOneError(GroupConfModelException groupException, ConfModelException newException)
            throws ConfModelException {
        // Non-critical errors collect in the group and processing continues. A critical one throws
        // the whole group, including this error.
        groupException.addException(newException);
        
        if (newException.isCritical()) {
            throw groupException;
        }
    }
    
    /**
     * Gets the profile type name.
     * 
     * @return the profile type name
     */
    @Override
    public abstract String getProfileTypeName();
    
    /**
     * remove profile from device.
     * 
     * @param profileCreator
     *            the profile creator object
     * @param deviceIp
     *            the device ip at which profile need to be removed.
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    protected abstract void removeProfileFromDevice(AbstractProfile profileCreator, String deviceIp)
            throws ConfModelException;
    
    /**
     * Retrive profile by profile name and device.
     * 
     * @param profileName
     *            the profile name
     * @param deviceiIp
     *            the device ip
     * 
     * @return the object
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public abstract AbstractProfile retrieveProfile(String profileName, String deviceiIp) throws ConfModelException;
    
    /**
     * Retrieve profile names from device .
     * 
     * @param deviceiIp
     *            the deviceiIp
     * 
     * @return the list
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public abstract List<AbstractProfile> retrieveProfileNames(String deviceiIp) throws ConfModelException;
    
    /**
     * Unbind profile from ports.
     * 
     * @param profileCreator
     *            the profile creator
     * @param interfaceses
     *            the interface list
     * @param shouldUpdateDB
     *            the should update db
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public abstract void unbindPorts(AbstractProfile profileCreator, List<ISnmpInterface> interfaceses,
            boolean shouldUpdateDB) throws ConfModelException;
    
    /**
     * CHeck whether profile exist or not.
     * 
     * @param profileCreator
     *            the profile creator.
     * @param deviceIp
     *            the device ip.
     * 
     * @return true, if profile exists.
     */
    protected abstract boolean isProfileExists(AbstractProfile profileCreator, String deviceIp);
    
    /**
     * Apply profile to ports in device.
     * 
     * @param profileCreator
     *            the profile
     * @param ifaces
     *            the iface list
     * @param shouldModifyDevice
     *            iff profile need to applied to device.
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    protected abstract void applyProfilesOnPort(AbstractProfile profileCreator, List<ISnmpInterface> ifaces,
            boolean shouldModifyDevice) throws ConfModelException;
    
    /**
     * configure profile or update on device and database.
     * 
     * @param profileCreator
     *            the profile creator
     * @param deviceIp
     *            the device ip
     * 
     * @return the object
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public abstract AbstractProfile configureProfile(AbstractProfile profileCreator, String deviceIp)
            throws ConfModelException;
    
    /**
     * Get helper for given profile type.
     * 
     * @param profileTypeRef
     *            the profile type ref
     * 
     * @return the helper
     */
    public static IProfileServerHelper getHelperByProfileTypeName(String profileTypeRef) {
        // A null or unknown type name throws IllegalArgumentException rather than returning null.
        if (LineProfileHelper.getTypeName().equals(profileTypeRef)) {
            return LineProfileHelper.INSTANCE;
        }
        
        if (RatelimitProfileHelper.getTypeName().equals(profileTypeRef)) {
            return RatelimitProfileHelper.INSTANCE;
        }
        
        if (AlarmProfileHelper.getTypeName().equals(profileTypeRef)) {
            return AlarmProfileHelper.INSTANCE;
        }
        
        throw new IllegalArgumentException("could not find helper for type " + profileTypeRef);
    }
    
    /**
     * Get helper for given profile.
     * 
     * @param profile
     *            the profile.
     * 
     * @return the helper by profile
     */
    public static IProfileServerHelper getHelperByProfile(AbstractProfile profile) {
        // A null profile fails every instanceof test and so throws IllegalArgumentException.
        if (profile instanceof LineProfile) {
            return LineProfileHelper.INSTANCE;
        }
        
        if (profile instanceof RateLimitProfile) {
            return RatelimitProfileHelper.INSTANCE;
        }
        
        if (profile instanceof AlarmProfile) {
            return AlarmProfileHelper.INSTANCE;
        }
        
        throw new IllegalArgumentException("could not find helper for object" + profile);
    }
    
    /**
     * Add profile.
     * 
     * @param profile
     *            the profile
     * 
     * @return the saved profile
     */
    @Override
    public AbstractProfile addProfile(AbstractProfile profile) throws ConfModelException {
        return (AbstractProfile) ProfileDAO.getInstance().saveAndReturn(profile);
    }
    
    /**
     * Bind ports.
     * 
     * @param profile
     *            the profile
     * @param newInterfaceList
     *            the interface list
     * @param deviceIp
     *            the device ip
     * @param shouldModifyDevice
     *            whether the bound interfaces are taken from the db instead of the device
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public void bindPorts(AbstractProfile profile, List<ISnmpInterface> newInterfaceList, String deviceIp,
            boolean shouldModifyDevice) throws ConfModelException {
        List<ISnmpInterface> dbInterfaces = null;
        
        // Without device modification, the current binding is read from the device, and
        // getBindedPorts returns null when nothing matches. Otherwise it is read from the DB and
        // filtered to this device.
        if (!shouldModifyDevice) {
            dbInterfaces = getBindedPorts(profile, deviceIp);
        } else {
            dbInterfaces = getInterfacesInDb(//
                    profile.getId(), //
                    getHelperByProfile(profile).getProfileTypeName(),//
                    deviceIp//
            );
        }
        
        // The first list goes to applyProfilesOnPort only when it is non-empty. unbindPorts always
        // runs, even with an empty detach list, so subclasses must accept an empty list.
        SPair<List<ISnmpInterface>, List<ISnmpInterface>> pairToBeAttachedOrDetachedList = calculateAttachAndDetachInterfaces(//
                newInterfaceList, //
                dbInterfaces//
        );
        
        if (pairToBeAttachedOrDetachedList.first != null && !pairToBeAttachedOrDetachedList.first.isEmpty()) {
            applyProfilesOnPort(profile, pairToBeAttachedOrDetachedList.first, shouldModifyDevice);
        }
        // Attaching runs before detaching. If applyProfilesOnPort throws, no port is detached.
        unbindPorts(profile, pairToBeAttachedOrDetachedList.second, shouldModifyDevice);
        
    }
    
    /**
     * Handle attach & dettach ports.
     * 
     * @param profile
     *            the profile.
     * @param ports
     *            the list of interfaces.
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    private void bindPorts(AbstractProfile profile, List<ISnmpInterface> ports, boolean shouldUpdateDb)
            throws ConfModelException {
        // Never null. Interfaces are grouped per device and each group is bound separately, so
        // every interface must have a device.
        Map<String, List<ISnmpInterface>> devicePorts = getIpInterfaceMapping(ports);
        if (devicePorts == null || devicePorts.isEmpty()) {
            return;
            
        }
        for (String deviceIp : devicePorts.keySet()) {
            if (devicePorts.get(deviceIp) == null) {
                continue;
            }
            // shouldUpdateDb is passed on as shouldModifyDevice, so true makes the public
            // bindPorts compare against the DB binding.
            this.bindPorts(profile, devicePorts.get(deviceIp), deviceIp, shouldUpdateDb);
        }
    }
    
    /**
     * Delete profile.
     * 
     * @param profileCreator
     *            the profile creator
     * @param shouldModifyDevice
     *            the should modify device
     * @param deviceIp
     *            the device ip
     * 
     * @return true, if successful
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public boolean deleteProfile(AbstractProfile profileCreator, boolean shouldModifyDevice, String deviceIp)
            throws ConfModelException {
        boolean result = false;
        // Without device modification only the DB row is deleted and no port or device is touched.
        if (!shouldModifyDevice) {
            result = ProfileDAO.getInstance().delete(profileCreator);
        } else {
            AbstractProfileHelper profileHelper = (AbstractProfileHelper) AbstractProfileHelper.getHelperByProfile(profileCreator);
            // A null deviceIp means every device. All ports the DB records for this profile are
            // unbound, the profile is removed from each device in getDeviceIPs, and only then is
            // the DB row deleted. If a device step throws, the row remains.
            if (deviceIp == null) {
                List<ISnmpInterface> bindedPorts = getInterfacesForProfile(//
                        profileCreator.getId(), //
                        profileHelper.getProfileTypeName());//
                if (bindedPorts != null && !bindedPorts.isEmpty()) {
                    unbindPorts(profileCreator, bindedPorts, true);
                }
                this.removeProfileFromDevices(profileCreator.getDeviceIPs(), profileCreator);
                result = ProfileDAO.getInstance().delete(profileCreator);
            } else {
                // With one device, bindings are read from the device, unbound without a DB update,
                // and the profile removed from that device. The DB row is kept and the result is
                // true unless an exception is thrown.
                List<ISnmpInterface> bindedPorts = getBindedPorts(profileCreator, deviceIp);
                if (bindedPorts != null) {
                    unbindPorts(profileCreator, bindedPorts, false);
                }
                removeProfileConfiguration(profileCreator, deviceIp);
                result = true;
            }
        }
        
        return result;
    }
    
    /**
     * Modify profile.
     * 
     * @param profileCreator
     *            the profile creator
     * @param shouldModifyDevice
     *            the flag for modification on device
     * @param deviceIp
     *            the device IPs
     * 
     * @return the object
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public AbstractProfile modifyProfile(AbstractProfile profileCreator, boolean shouldModifyDevice, String deviceIp)
            throws ConfModelException {
        
        AbstractProfile profile = profileCreator;
        // Without device modification only the DB is updated, and the returned object is the
        // DAO's, not the argument.
        if (!shouldModifyDevice) {
            profile = (AbstractProfile) ProfileDAO.getInstance().updateAndReturn(profileCreator);
        } else {
            AbstractProfileHelper profileHelper = (AbstractProfileHelper) AbstractProfileHelper.getHelperByProfile(profile);
            
            // A null deviceIp means every device. The profile is unbound, removed from all devices
            // in getDeviceIPs, configured again, and rebound to the same ports. Only devices
            // owning at least one previously bound port are configured again.
            if (deviceIp == null) {
                List<ISnmpInterface> bindedPorts = getInterfacesForProfile(//
                        profile.getId(), //
                        profileHelper.getProfileTypeName()//
                );
                
                // A non-null but empty list still reaches unbindPorts.
                if (bindedPorts != null) {
                    unbindPorts(profile, bindedPorts, true);
                }
                this.removeProfileFromDevices(profile.getDeviceIPs(), profile);
                configureProfileInDevices(profile, bindedPorts);
                if (bindedPorts != null) {
                    this.bindPorts(profile, bindedPorts, true);
                }
                // This path returns the profile as updated in the DB. The single-device path below
                // returns the argument and does not update the DB.
                return this.upDateProfileInDB(profile);
            } else {
                // Port bindings are captured before removal so the same ports can be rebound after
                // configureProfile recreates the profile on the device.
                List<ISnmpInterface> bindedPorts = getBindedPorts(profile, deviceIp);
                if (bindedPorts != null) {
                    unbindPorts(profile, bindedPorts, false);
                }
                removeProfileConfiguration(profile, deviceIp);
                configureProfile(profile, deviceIp);
                if (bindedPorts != null) {
                    bindPorts(profile, bindedPorts, false);
                }
            }
        }
        
        return profile;
        
    }
    
    /**
     * Gets the iinterfaces already binded to the profile.
     * 
     * @param profile
     *            the profile
     * @param deviceIp
     *            the device ip
     * 
     * @return the binded ports
     */
    private List<ISnmpInterface> getBindedPorts(AbstractProfile profile, String deviceIp) {
        // Returns null, not an empty list, when no port on the device carries this profile's name.
        // Callers test for null.
        Map<Integer, String> profileportMap = GetAllProfilesEventHandler.getPortsForProfile(deviceIp, profile);
        List<Integer> ports = new ArrayList<Integer>();
        List<ISnmpInterface> assignedPorts = null;
        
        for (Map.Entry<Integer, String> entry : profileportMap.entrySet()) {
            // Matching is by profile name against the values of the device's port map.
            if (profile.getName().equals(entry.getValue())) {
                ports.add(entry.getKey());
            }
        }
        
        if (!ports.isEmpty()) {
            assignedPorts = new ArrayList<ISnmpInterface>();
            // The device is looked up only when some port matched, and it must exist for that ip.
            Device device = DeviceDAO.getInstance().getDeviceByIp(deviceIp);
            
            for (ISnmpInterface iff : device.getSnmpInterfaces()) {
                for (Integer port : ports) {
                    if (iff.getIndex() == port) {
                        assignedPorts.add(iff);
                    }
                }
            }
        }
        return assignedPorts;
    }
    
    /**
     * This method apply profile on devices.
     * 
     * @param profile
     *            the profile.
     * @param bindedPorts
     *            the binded ports.
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    private boolean configureProfileInDevices(AbstractProfile profile, List<ISnmpInterface> bindedPorts)
            throws ConfModelException {
        // Never null, so an empty or null port list configures nothing. The DB is updated after
        // every device, so earlier devices stay recorded if a later one fails.
        Map<String, List<ISnmpInterface>> interfaceIpMap = getIpInterfaceMapping(bindedPorts);
        
        if (!interfaceIpMap.isEmpty()) {
            for (String deviceIp : interfaceIpMap.keySet()) {
                this.configureProfile(profile, deviceIp);
                this.upDateProfileInDB(profile);
            }
            return true;
        }
        return true;
    }
    
    /**
     * This method remove profile from device.
     * 
     * @param devices
     *            the device list
     * @param profile
     *            the profile.
     * 
     * @return true, if successful
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    private boolean removeProfileFromDevices(List<String> devices, AbstractProfile profile) throws ConfModelException {
        // A null or empty list removes nothing. The DB is updated after each device.
        if (devices == null || devices.isEmpty()) {
            return true;
        }
        for (String deviceIp : devices) {
            removeProfileConfiguration(profile, deviceIp);
            this.upDateProfileInDB(profile);
        }
        return true;
    }
    
    /**
     * Remove profile From device.
     * 
     * @param profileCreator
     *            the profile creator
     * @param deviceIp
     *            the device ip
     * 
     * @return true, if successful
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    @Override
    public boolean removeProfileConfiguration(AbstractProfile profileCreator, String deviceIp) throws ConfModelException {
        this.removeProfileFromDevice(profileCreator, deviceIp);
        return true;
    }
    
    /**
     * Update a profile on DB with given profileobject.
     * 
     * @param profile
     *            the profile object.
     * 
     * @return the updated profile object.
     */
    private AbstractProfile upDateProfileInDB(AbstractProfile profile) {
        return (AbstractProfile) ProfileDAO.getInstance().updateAndReturn(profile);
        
    }
    
    /**
     * Get all interfaces with given profile.
     * 
     * @param profileId
     *            the profile id.
     * 
     * @return the interfaces for profile
     */
    @Override
    public List<ISnmpInterface> getInterfacesForProfile(Long profileId, String profileType) throws ConfModelException {
        return SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(profileId, profileType);
    }
    
    /**
     * Get device ip and iff map
     * 
     * @param ports
     *            the ports list
     * 
     * @return the map
     */
    private Map<String, List<ISnmpInterface>> getIpInterfaceMapping(List<ISnmpInterface> ports) {
        // LinkedHashMap keeps devices in the order their first interface appears, so per-device
        // work runs in input order. An empty map is returned, never null.
        Map<String, List<ISnmpInterface>> intrfceMap = new LinkedHashMap<String, List<ISnmpInterface>>();
        if (ports == null || ports.isEmpty()) {
            return intrfceMap;
        }
        for (ISnmpInterface snmpInterface : ports) {
            String ipAddress = snmpInterface.getDevice().getIpaddress();
            List<ISnmpInterface> iffs = intrfceMap.get(ipAddress);
            if (iffs == null) {
                iffs = new ArrayList<ISnmpInterface>(20);
                intrfceMap.put(ipAddress, iffs);
            }
            iffs.add(snmpInterface);
        }
        return intrfceMap;
    }
    
    /**
     * Send server event synchronous mode.
     * 
     * @param confEvent
     *            the ConfigurationEvent object to send.
     * 
     * @return true, if successful.
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    protected boolean sentServerSynchronousEvent(ApplyDeviceConfigurationEvent confEvent) throws ConfModelException {
        // The event carries its result and exception once sendServerEvent returns. An exception
        // stored on the event is rethrown here, so it reaches one of the catch blocks below.
        try {
            EventManager.getInstance().sendServerEvent(confEvent);
            if (confEvent.getException() != null) {
                throw confEvent.getException();
            }
            // A null result fails on unboxing. That NullPointerException is caught below and
            // wrapped in a ConfModelException.
            return (Boolean) confEvent.getResult();
        } catch (ConfModelException confModelException) {
            confEvent.setException(confModelException);
            this.sendTrap("DDE Failed to configure device ", Event.SEVERITY_ERROR);
            throw confModelException;
        } catch (Exception exception) {
            confEvent.setException(exception);
            sendTrap("DDE Failed to configure device ", Event.SEVERITY_ERROR);
            throw new ConfModelException("problem whill sending server event " + confEvent.getId(), exception);
        }
    }
    
    /**
     * Send trap.
     * 
     * @param msg
     *            the msg
     * @param severity
     *            the severity
     */
    protected void sendTrap(String msg, int severity) {
        EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(), //
                severity, //
                msg, //
                3//
        );
    }
    
    /**
     * performs a Snmp Get operation to retrieve Value linked to the given oid.
     * 
     * @param device
     *            the device to perform the Snmp get to.
     * @param oid
     *            the oid who's value is requested.
     * 
     * @return a map representing the value linked to the given Oid , or empty map in case the oid does not exist or Snmp
     *         Get operation failed to executre .
     */
    protected Map<String, Object> getSnmpResult(Device device, String oid) {
        // Any failure, including a null device, gives an immutable empty map, so callers must not
        // modify the result.
        try {
            Map<String, Integer> snmpRequests = new HashMap<String, Integer>();
            snmpRequests.put(oid, 1);
            SnmpRequestEvent snmpRequestEvent = new SnmpRequestEvent(device.getIpaddress(), device.getSysoid(),
                    snmpRequests);
            EventManager.getInstance().sendServerEvent(snmpRequestEvent);
            return snmpRequestEvent.getSnmpResults();
        } catch (Exception e) {
            return Collections.<String, Object>emptyMap();
        }
    }
    
    /**
     * Method will calculates interfaces that need to be attached by comparing the given interface list and interfaces
     * present in db.
     * 
     * @param ificeList
     *            the list of interface that received from view.
     * @param dbInterfaceList
     *            the db interface list.
     * 
     * @return the s pair< list< i snmp interface>, list< i snmp interface>>
     * 
     * @throws ConfModelException
     *             the conf model exception
     */
    protected SPair<List<ISnmpInterface>, List<ISnmpInterface>> calculateAttachAndDetachInterfaces(//
            List<ISnmpInterface> ificeList, //
            List<ISnmpInterface> dbInterfaceList//
    ) throws ConfModelException {
        // Returns pair (to attach, to detach), compared with ISnmpInterface.equals. Example: new
        // [A, B] and db [B, C] give attach [A] and detach [C]. With no db entries nothing is
        // detached and the given list itself, not a copy, is the attach list, so it may be null.
        List<ISnmpInterface> toBeAttachedInterfaceList = null;
        List<ISnmpInterface> toBeDttachedInterfaceList = null;
        if (dbInterfaceList == null || dbInterfaceList.isEmpty()) {
            toBeDttachedInterfaceList = Collections.emptyList();
            toBeAttachedInterfaceList = ificeList;
        } else {
            // With db entries, ificeList must not be null, because it is copied and passed to
            // removeAll below.
            toBeDttachedInterfaceList = new ArrayList<ISnmpInterface>(dbInterfaceList);
            
            toBeDttachedInterfaceList.removeAll(ificeList);
            
            toBeAttachedInterfaceList = new ArrayList<ISnmpInterface>(ificeList);
            
            for (Iterator<ISnmpInterface> iterator = toBeAttachedInterfaceList.iterator(); iterator.hasNext();) {
                ISnmpInterface snmpInterface = iterator.next();
                if (dbInterfaceList.contains(snmpInterface)) {
                    iterator.remove();
                }
            }
        }
        return new SPair<List<ISnmpInterface>, List<ISnmpInterface>>(//
                toBeAttachedInterfaceList, //
                toBeDttachedInterfaceList//
        );
    }
    
    /**
     * Gets the iinterfaces already binded to the profile in DB.
     * 
     * @param profileId
     *            the profile id
     * @param profileTypeName
     *            the profile type name
     * @param deviceIp
     *            the device ip
     * 
     * @return the binded ports
     */
    protected List<ISnmpInterface> getInterfacesInDb(Long profileId, String profileTypeName, String deviceIp) {
        // Never returns null. Only interfaces whose device ip equals deviceIp are kept.
        List<ISnmpInterface> dbResult = SnmpInterfaceDAO.getInstance().findInterfacesWithProfile(//
                profileId, //
                profileTypeName//
        );
        List<ISnmpInterface> result = new ArrayList<ISnmpInterface>();
        if (dbResult != null) {
            for (ISnmpInterface iff : dbResult) {
                if (iff.getDevice().getIpaddress().equals(deviceIp)) {
                    result.add(iff);
                }
            }
            return result;
        }
        return result;
    }
    
    /**
     * Send get configuration event to device and retrieve all profile names using that event.
     * 
     * @param ipAddress
     *            the device ip
     * 
     * @return the all profile names
     */
    public static Map<String, List<AbstractProfile>> getAllProfileNames(String ipAddress) throws ConfModelException {
        // The request and the cast below depend on the details being a map from device table names
        // to profile name lists.
        Map<Integer, Object> keys = new HashMap<Integer, Object>();
        keys.put(35, null);
        GetConfiguredDetailsEvent getConfiguredDetailsEvent = new GetConfiguredDetailsEvent(ipAddress, keys);
        try {
            EventManager.getInstance().sendServerEvent(getConfiguredDetailsEvent);
        } catch (Exception e) {
            // Only the message of the failure is kept. The cause is not attached.
            throw new ConfModelException(e.getMessage());
        }
        Map<String, List<String>> profileNames = (Map<String, List<String>>) getConfiguredDetailsEvent.getConfigDetails().getDetails();
        return getProfiles(profileNames);
    }
    
    /**
     * Create profile objects using given profile names.
     * 
     * @param allProfileNames
     *            the all profile names
     * 
     * @return the profiles
     */
    private static Map<String, List<AbstractProfile>> getProfiles(Map<String, List<String>> allProfileNames) {
        Map<String, List<AbstractProfile>> allProfiles = new LinkedHashMap<String, List<AbstractProfile>>();
        // Known device table names are mapped to model class names. Other keys are ignored, and
        // the result order is alarm, line, then rate-limit.
        if (allProfileNames == null || allProfileNames.isEmpty()) {
            return allProfiles;
        }
        if (allProfileNames.get("acctonDslLineAlarmProfile") != null) {
            List<AbstractProfile> profiles = new ArrayList<AbstractProfile>();
            List<String> profileNames = allProfileNames.get("acctonDslLineAlarmProfile");
            for (String name : profileNames) {
                // These profiles hold only a name and are not stored in the DB.
                AbstractProfile profile = ProfileFactory.eINSTANCE.createAlarmProfile();
                profile.setName(name);
                profiles.add(profile);
            }
            allProfiles.put(ProfilePackage.eINSTANCE.getAlarmProfile().getName(), profiles);
        }
        if (allProfileNames.get("acctonDslLineProfile") != null) {
            List<AbstractProfile> profiles = new ArrayList<AbstractProfile>();
            List<String> profileNames = allProfileNames.get("acctonDslLineProfile");
            for (String name : profileNames) {
                AbstractProfile profile = LineprofileFactory.eINSTANCE.createLineProfile();
                profile.setName(name);
                profiles.add(profile);
            }
            allProfiles.put(LineprofilePackage.eINSTANCE.getLineProfile().getName(), profiles);
        }
        if (allProfileNames.get("acctonRateLimitProfile") != null) {
            List<AbstractProfile> profiles = new ArrayList<AbstractProfile>();
            List<String> profileNames = allProfileNames.get("acctonRateLimitProfile");
            for (String name : profileNames) {
                AbstractProfile profile = ProfileFactory.eINSTANCE.createRateLimitProfile();
                profile.setName(name);
                profiles.add(profile);
            }
            allProfiles.put(ProfilePackage.eINSTANCE.getRateLimitProfile().getName(), profiles);
        }
        return allProfiles;
    }
    
}
