/*
 * Static helpers that the discovery engine's synchronous requests go through to read and change
 * devices, device groups, subnets and credential profiles in the database, and to announce each
 * change. Writes go first to the DAOs or to the device, subnet and SNMP managers, and are then
 * announced through EventManager or DiscoveryEventSender, so listeners receive events only after
 * the store has been changed. The status and type reports merge access-point counts from DeviceDAO
 * into the per-status or per-type results. No instance state is kept, the logger is the only
 * field, and getDevice is the only synchronized method.
 */
package ae.galdetor.arena.anm.server.discovery.engine.event;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLicenseManager;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.DeviceManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.subnet.SubnetManager;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.snmp.SnmpManager;
import ae.galdetor.arena.common.CRUD;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.persistence.UnavailableDataException;
import ae.galdetor.arena.common.statistics.DeviceTypeStatus;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.discovery.DiscoveryProtocolPreferences;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.DevicePropertyChangedEvent;
import ae.galdetor.arena.networkManager.common.event.discovery.ProfileToDeviceEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SaveSnmpProfileEvent;
import ae.galdetor.arena.networkManager.common.event.mapping.SystemUsernamePasswordProfileHasChangedEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceGroupRuleDAO;
import ae.galdetor.arena.networkManager.db.dao.DeviceStatusDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.SubnetDAO;
import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordCombinationDAO;
import ae.galdetor.arena.networkManager.db.dao.UsernamePasswordProfileDAO;
import ae.galdetor.arena.networkManager.db.dao.WinDeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.DeviceGroup;
import ae.galdetor.arena.networkManager.db.model.DeviceGroupRule;
import ae.galdetor.arena.networkManager.db.model.SnmpProfile;
import ae.galdetor.arena.networkManager.db.model.Subnet;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordCombination;
import ae.galdetor.arena.networkManager.db.model.UsernamePasswordProfile;
import ae.galdetor.arena.networkManager.db.model.WinDevice;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class DiscoverySynchronousEventHelper {

	/**
	 * Shared discovery logger, so these messages appear alongside the rest of the engine's log
	 * output.
	 */
	private static final Log log = DiscoveryLog.log;

	/**
	 * Deletes each device one by one, which sends one asynchronous event and one trap per device.
	 * It then sends a single synchronous server event that carries the whole list.
	 */
	public static void deleteDevices(List<Device> devices) throws Exception {

		for (Device d : devices) {
			deleteDevice(d);
		}

		DeleteDeviceEvent event = new DeleteDeviceEvent(devices, "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin");
		EventManager.getInstance().sendServerEvent(event);
	}

	/**
	 * A null list is a no-op, and ids with no stored device are skipped. Unlike deleteDevices,
	 * this sends no bulk server event at the end; only the per-device events from deleteDevice go
	 * out.
	 */
	public static void deleteDevicesById(List<Long> deviceIds) throws Exception {
		if (deviceIds == null)
			return;

		Device d;
		for (Long id : deviceIds) {
			d = DeviceDAO.getInstance().get(id);
			if (d == null)
				continue;
			// The device is detached from the SNMP manager before its row is removed, which is
			// only possible when an address is known.
			if (d.getIpaddress() != null) {
				// detach device from the SNMP manager
				SnmpManager.getInstance().detach(d.getIpaddress());
			}
			deleteDevice(d);
		}
	}

	/**
	 * The order is: remove through DeviceManager, log, publish an asynchronous delete event, then
	 * send a notice-severity trap. If the delete throws, no event or trap is sent.
	 */
	private static void deleteDevice(Device device) throws Exception {
		DeviceManager.getInstance().delete(device);
		if (log.isInfoEnabled()) {
			log.info("Device deleted: " + device.getIpaddress());
		}

		EventManager.getInstance().sendAsynchronousEvent(new DeleteDeviceEvent(device, "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin"));
		DiscoveryEventSender.sendTrap(device.getIpaddress(), Event.SEVERITY_NOTICE, "Device " + device.getIpaddress() + " has been deleted.");

	}

	/**
	 * Starts from the stored status counts and folds in the access-point counts. "Managed" access
	 * points are added to "Good", and every other key is added to "Unreachable". Example: statuses
	 * {Good:5, Unreachable:2} with access points {Managed:3, Down:1} give {Good:8, Unreachable:3}.
	 */
	public static Map<String, Number> getAllDeviceStatuses() throws Exception {
		Map<String, Number> result = DeviceStatusDAO.getInstance().getDeviceStatuses();

		Map<String, Number> apResult = DeviceDAO.getInstance().getApStatusCount(null);

		Iterator<String> apItr = null;

		// With no access-point counts, the DAO's status map is returned unchanged.
		if (apResult == null || apResult.isEmpty()) {
			return result;
		}

		apItr = apResult.keySet().iterator();
		String key = null;
		Number value = null;
		while (apItr.hasNext()) {
			key = apItr.next();
			value = apResult.get(key);

			if ("Managed".equals(key)) {
				Number rawValue = result.get("Good");
				if (rawValue != null) {
					// Sums are stored as int, so fractional or larger-than-int Number values are
					// truncated by intValue.
					int newValue = (rawValue.intValue() + value.intValue());
					result.put("Good", newValue);
				} else {
					result.put("Good", value);
				}
			} else {
				Number rawValue = result.get("Unreachable");
				if (rawValue != null) {
					int newValue = (rawValue.intValue() + value.intValue());
					result.put("Unreachable", newValue);
				} else {
					result.put("Unreachable", value);
				}
			}
		}

		// Empties the map the DAO returned, after its counts have been merged.
		apResult.clear();

		return result;

	}

	public static List<DeviceGroup> getAllDeviceGroups(Long userId) {
		return DeviceGroupDAO.getInstance().getAllDeviceGroups(userId);
	}

	/**
	 * For the SNMP-profile property, only the database is updated. For any other property, the
	 * value is first written to the device through SnmpManager and persisted only if the device
	 * accepted it. The event reports 1 for success and -1 for failure. A null device only produces
	 * a debug log and sends no event.
	 */
	public static void devicePropertyChanged(Device device, String property, Object value) throws ArenaException {
		if (device != null) {
			DevicePropertyChangedEvent event = new DevicePropertyChangedEvent(device, property, value);
			try {
				if (property.equals(Device.PROP_SNMP_PROFILE)) {
					updateDeviceProperty(device, property, value);
					event.setChangeSuccessfuly(1);
				} else {
					boolean successful = SnmpManager.getInstance().set(device, property, value);
					if (!successful) {
						if (log.isWarnEnabled()) {
							log.warn("Unable to set the property " + property + " on ip " + device.getIpaddress());
						}
						event.setChangeSuccessfuly(-1);
					} else {
						updateDeviceProperty(device, property, value);
						event.setChangeSuccessfuly(1);
					}
				}
				DiscoveryEventSender.send(event);
			} catch (RuntimeException e) {
				event.setChangeSuccessfuly(-1);
				DiscoveryEventSender.send(event);
				throw e;
			}
		} else if (log.isDebugEnabled()) {
			log.debug("Cannot update property '" + property + "' for device " + device + " with the given value (" + value + "): device is null");
		}
	}

	/**
	 * Sets the bean property by reflection and then persists that single field. On any failure,
	 * the previous value is written back to the in-memory device and the error is rethrown wrapped
	 * in a RuntimeException, so callers either see both the object and the row changed or get an
	 * exception.
	 */
	private static void updateDeviceProperty(Device device, String property, Object value) {
		Object oldValue = null;
		PropertyDescriptor pd = null;
		int updated;
		try {
			pd = new PropertyDescriptor(property, device.getClass());
			oldValue = pd.getReadMethod().invoke(device);
			// When the current value is an SnmpProfile and a String arrives, the device's current
			// profile object is written and persisted instead of the string.
			if (oldValue instanceof SnmpProfile && value instanceof String) {
				pd.getWriteMethod().invoke(device, device.getSnmpProfile());
				updated = DeviceDAO.getInstance().updateFieldOfDevice(device, property, device.getSnmpProfile());
			} else {
				pd.getWriteMethod().invoke(device, value);
				updated = DeviceDAO.getInstance().updateFieldOfDevice(device, property, value);
			}
			// The DAO logs a failed update and answers -1 instead of throwing.
			if (updated < 0)
				throw new IllegalStateException("The device row was not updated");
		} catch (Exception e) {
			log.error("Unable to set the property " + property + " to the device " + device, e);
			// Restoring is only possible once the descriptor was built. A failure while restoring
			// is ignored, so the original exception is what gets thrown.
			if (pd != null) {
				try {
					pd.getWriteMethod().invoke(device, oldValue);
				} catch (Exception e1) {
					/* ignore */
				}
			}
			if (log.isWarnEnabled()) {
				log.warn("Could not set values for device");
			}
			throw new RuntimeException("Unable to set the property " + property + " to the device " + device, e);
		}
	}

	/**
	 * Removes the group together with its rules by id; the group must not be null.
	 */
	public static void deleteDeviceGroup(DeviceGroup deviceGroup) {
		DeviceGroupDAO.getInstance().deleteDeviceGroupAndRules(deviceGroup.getId());
	}

	/**
	 * Fills each profile with the IPs of the devices using it, one DAO query per profile. A null
	 * list from the DAO is passed through as null.
	 */
	public static List<UsernamePasswordProfile> getAllUserProfiles() {

		List<UsernamePasswordProfile> allProfiles = UsernamePasswordProfileDAO.getInstance().getAllProfiles();
		if (allProfiles != null) {
			for (UsernamePasswordProfile profile : allProfiles) {
				profile.setDevices(DeviceDAO.getInstance().getDevicesIPAttachedtoUserProfile(profile));
			}
			return allProfiles;
		}
		return allProfiles;
	}

	/**
	 * Returns a list of elements from S1, excluding elements that are in S2
	 * @param s1
	 * @param s2
	 * @return the difference between S1 and S2
	 */
	public static <T> List<T> getDiversity(List<? extends T> s1, List<? extends T> s2) {

		// A null s2 returns a copy of s1. s1 itself must not be null. Duplicates in s1 are kept,
		// membership uses equals, and the cost is one contains scan per element. Example:
		// s1=[1,2,3,2] and s2=[2] give [1,3].
		if (s2 == null) {
			return new ArrayList<T>(s1);
		}

		List<T> result = new ArrayList<T>();

		for (T object : s1) {
			if (!s2.contains(object)) {
				result.add(object);
			}
		}
		return result;
	}

	/**
	 * The profile is saved first, so the attach and detach calls and the events refer to a stored
	 * profile. Devices are given as IP lists; the event ids are looked up from those IPs after the
	 * attach or detach. Finally the profile's device list is refreshed from the database.
	 */
	public static void saveOrUpdateSnmpProfile(SnmpProfile profile, List<String> devicesToAttach, List<String> devicesToDetach) throws UnavailableDataException {
		SnmpProfileDAO.getInstance().saveOrUpdate(profile);

		// A failure to notify the server is only logged, so the profile save and the device
		// changes still go ahead.
		try {
			EventManager.getInstance().sendServerEvent(new SaveSnmpProfileEvent(profile));
		} catch (Exception e) {
			log.error("Unable to inform the server component of the new/modified Snmp Profile [" + profile.getProfileName() + "]", e);
		}

		if (devicesToAttach != null && !devicesToAttach.isEmpty()) {
			DeviceDAO.getInstance().attachSnmpProfileToDevices(profile, devicesToAttach);

			ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
			profileToDeviceEvent.setMode(CRUD.Update);
			profileToDeviceEvent.setProfile(profile);
			profileToDeviceEvent.setDeviceIds(DeviceDAO.getInstance().getIdsFromIps(devicesToAttach));
			DiscoveryEventSender.send(profileToDeviceEvent);
		}

		if (devicesToDetach != null && !devicesToDetach.isEmpty()) {
			DeviceDAO.getInstance().dettachSnmpProfileToDevices(profile, devicesToDetach);

			ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
			profileToDeviceEvent.setMode(CRUD.Delete);
			profileToDeviceEvent.setProfile(profile);
			profileToDeviceEvent.setDeviceIds(DeviceDAO.getInstance().getIdsFromIps(devicesToDetach));
			DiscoveryEventSender.send(profileToDeviceEvent);
		}

		profile.setDevices(DeviceDAO.getInstance().getDevicesIPAttachedtoProfile(profile));
	}

	/**
	 * For an existing profile, the attached devices are read and the old username/password
	 * combinations are deleted before the save, and the combinations are re-saved afterwards. The
	 * attach and detach steps take device ids. Each step that changes devices sends a
	 * ProfileToDeviceEvent: Update, Create or Delete.
	 */
	public static void saveUsernamePasswordProfile(UsernamePasswordProfile usernamePasswordProfile, List<Long> devToAttach, List<Long> devToDetach)
			throws UnavailableDataException {

		SPair<List<Long>, List<String>> allOldAttachedDevices = null;

		// A null id means a new profile, so there are no previous devices or combinations to
		// handle.
		if (usernamePasswordProfile.getId() != null) {
			allOldAttachedDevices = UsernamePasswordProfileDAO.getInstance().getAllAttachedDevices(usernamePasswordProfile.getId());
			UsernamePasswordCombinationDAO.getInstance().deleteCombinationsOfUsernamePasswordProfile(usernamePasswordProfile.getId());
		}
		UsernamePasswordProfileDAO.getInstance().saveOrUpdate(usernamePasswordProfile);
		// send event
		SystemUsernamePasswordProfileHasChangedEvent ev = new SystemUsernamePasswordProfileHasChangedEvent();
		ev.setProfile(usernamePasswordProfile);
		DiscoveryEventSender.send(ev);

		// update cascaded collections

		UsernamePasswordCombination combination;
		// Each combination gets its back-reference to the profile before it is saved. Saving them
		// after the profile ensures the profile row exists for them to point to.
		for (Iterator<UsernamePasswordCombination> it = usernamePasswordProfile.getUsernamePasswordCombinations().iterator(); it.hasNext();) {
			combination = it.next();
			combination.setUsernamePasswordProfile(usernamePasswordProfile);
			UsernamePasswordCombinationDAO.getInstance().save(combination);
		}

		if (allOldAttachedDevices != null) {
			List<Long> deviceIds = allOldAttachedDevices.first;
			if (deviceIds != null) {
				// The Update event is sent only when at least one previously attached device is
				// not in the detach list, and it carries every previously attached id.
				List<Long> dev = DiscoverySynchronousEventHelper.getDiversity(deviceIds, devToDetach);
				if (!dev.isEmpty()) {
					ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
					profileToDeviceEvent.setMode(CRUD.Update);
					profileToDeviceEvent.setProfile(usernamePasswordProfile);
					profileToDeviceEvent.setDeviceIds(deviceIds);
					DiscoveryEventSender.send(profileToDeviceEvent);
				}
			}
		}

		// The DAO is called even when devToAttach is null or empty; the event below is sent only
		// for a non-empty list.
		DeviceDAO.getInstance().attachUserNamePasswordProfile(usernamePasswordProfile, devToAttach);

		if (devToAttach != null && !devToAttach.isEmpty()) {
			ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
			profileToDeviceEvent.setMode(CRUD.Create);
			profileToDeviceEvent.setDeviceIds(devToAttach);
			profileToDeviceEvent.setProfile(usernamePasswordProfile);
			DiscoveryEventSender.send(profileToDeviceEvent);
		}

		DeviceDAO.getInstance().detachUserNamePasswordProfile(devToDetach);

		if (devToDetach != null && !devToDetach.isEmpty()) {
			ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
			profileToDeviceEvent.setMode(CRUD.Delete);
			profileToDeviceEvent.setDeviceIds(devToDetach);
			// This Delete event carries only device ids and no profile.
			DiscoveryEventSender.send(profileToDeviceEvent);
		}

		// A null IP list leaves the profile's existing device list untouched.
		List<String> devicesIPAttachedtoUserProfile = DeviceDAO.getInstance().getDevicesIPAttachedtoUserProfile(usernamePasswordProfile);
		if (devicesIPAttachedtoUserProfile != null) {
			usernamePasswordProfile.setDevices(devicesIPAttachedtoUserProfile);
		}

	}

	/**
	 * Does nothing for a profile that was never saved. The attached device ids are read before the
	 * delete so that the Delete event can still list them.
	 */
	public static void deleteUsernamePasswordProfile(UsernamePasswordProfile usernameProfile) throws UnavailableDataException {

		if (usernameProfile.getId() != null) {
			SPair<List<Long>, List<String>> allAttachedDevices = UsernamePasswordProfileDAO.getInstance().getAllAttachedDevices(usernameProfile.getId());
			UsernamePasswordProfileDAO.getInstance().delete(usernameProfile);

			if (allAttachedDevices != null) {
				ProfileToDeviceEvent profileToDeviceEvent = new ProfileToDeviceEvent();
				profileToDeviceEvent.setMode(CRUD.Delete);
				profileToDeviceEvent.setDeviceIds(allAttachedDevices.first);
				DiscoveryEventSender.send(profileToDeviceEvent);
			}

		}
	}

	/**
	 * Any failure is swallowed and logged at info level, so callers are never told that the update
	 * did not happen.
	 */
	public static void updateSnmpProfile(SnmpProfile snmpProfile) {
		try {
			SnmpProfileDAO.getInstance().saveOrUpdate(snmpProfile);
		} catch (Exception e) {
			log.info(snmpProfile.getProfileName() + " could not be updated");
		}
	}

	/**
	 * Same filling as getAllUserProfiles, but for SNMP profiles: each one gets the IPs of its
	 * attached devices, and a null list is returned as null.
	 */
	public static List<SnmpProfile> getAllProfiles() {

		List<SnmpProfile> allSnmpProfiles = SnmpProfileDAO.getInstance().getAllSnmpProfiles();
		if (allSnmpProfiles != null) {
			for (SnmpProfile snmpProfile : allSnmpProfiles) {
				snmpProfile.setDevices(DeviceDAO.getInstance().getDevicesIPAttachedtoProfile(snmpProfile));
			}
			return allSnmpProfiles;
		} else {
			return allSnmpProfiles;
		}
	}

	public static List<Subnet> getAllSubnets() {

		return SubnetDAO.getInstance().getAllSubnets();
	}

	/**
	 * The DAO's long count is cast to int, so counts beyond the int range wrap.
	 */
	public static int getDiscoveredNodeCount() {
		return (int) DeviceDAO.getInstance().getCount();
	}

	/**
	 * Saving an existing group first deletes it with all its rules and then saves it again, so the
	 * rules end up as exactly the ones on the given object.
	 */
	public static void saveDeviceGroup(DeviceGroup deviceGroup) {
		if (deviceGroup.getId() != null) {
			DeviceGroupDAO.getInstance().deleteDeviceGroupAndRules(deviceGroup.getId());
		}

		DeviceGroupDAO.getInstance().save(deviceGroup);

		DeviceGroupRule rule;
		// Each rule is pointed at the saved group before it is stored.
		for (Iterator<DeviceGroupRule> it = deviceGroup.getDeviceGroupRules().iterator(); it.hasNext();) {
			rule = it.next();
			rule.setDeviceGroup(deviceGroup);
			DeviceGroupRuleDAO.getInstance().save(rule);
		}
	}

	public static Subnet saveSubnet(Subnet subnet) throws ArenaException {

		// enabling a previously disabled subnet must stay within the licensed node count
		if (subnet.getId() != null && subnet.isEnable() && !SubnetDAO.getInstance().get(subnet.getId()).isEnable()) {
			// Counts the devices in this subnet plus those in every managed subnet. Example: with
			// 100 licensed nodes, 30 devices here and 80 in managed subnets give 110, so enabling
			// is refused.
			int deviceCount = DeviceDAO.getInstance().countDevicesInSubnet(subnet);
			for (Subnet s : SubnetDAO.getInstance().getAllManagedSubnets()) {
				deviceCount += DeviceDAO.getInstance().countDevicesInSubnet(s);
			}
			if (deviceCount > DiscoveryLicenseManager.licenseNodes) {
				throw new ArenaException("Managing subnet " + subnet.getIpAddress() + " / " + subnet.getSubnetMask()
						+ " exceeds the licensed nodes. Operation denied!");
			}
		}

		// An id means the subnet already exists and is updated; otherwise it is created. The
		// manager is looked up by the subnet's IP address in both cases.
		if (subnet.getId() != null) {
			SubnetManager.getInstance(subnet.getIpAddress()).updateSubnet(subnet);
		} else {
			SubnetManager.getInstance(subnet.getIpAddress()).saveSubnet(subnet, null);
		}

		return subnet;
	}

	/**
	 * Reads the profile from the given device object without querying the database.
	 */
	public static SnmpProfile getSnmpSettings(Device device) {

		return device.getSnmpProfile();
	}

	public static Double getNetworkAvailability() throws Exception {
		return DeviceDAO.getInstance().getNetworkAvailability();
	}

	/**
	 * Adds one Device.ACCESS_POINT entry holding the sum of all access-point counts, whatever
	 * their keys, and replaces any existing entry for that type. Example: {Managed:3, Down:1} adds
	 * 4.
	 */
	public static Map<String, Number> getDeviceTypeCount() throws Exception {
		Map<String, Number> result = DeviceDAO.getInstance().getDevicesCountByType();

		Map<String, Number> apResult = DeviceDAO.getInstance().getApStatusCount(null);
		int apCount;
		Iterator<String> apItr = null;

		if (apResult == null || apResult.isEmpty()) {
			return result;
		}

		apCount = 0;
		apItr = apResult.keySet().iterator();
		while (apItr.hasNext()) {
			apCount += apResult.get(apItr.next()).intValue();
		}

		apResult.clear();

		result.put(Device.ACCESS_POINT, apCount);

		return result;
	}

	/**
	 * The vendor argument packs several vendors separated by the literal "$$$", escaped here
	 * because split takes a regex. Example: "A$$$B" gives ["A","B"]. A null vendor throws.
	 */
	public static Map<String, Number> getModelCount(boolean isAccessPoint, String vendor) throws Exception {
		String[] vendors = vendor.split("\\$\\$\\$");
		return DeviceDAO.getInstance().getModelCountByTypeNVendors(isAccessPoint, vendors);
	}

	/**
	 * Returns one preferences entry per registered protocol, in the iteration order of the
	 * plugin's protocol map.
	 */
	public static List<DiscoveryProtocolPreferences> getProtocolPreferences() {
		List<DiscoveryProtocolPreferences> protocols = new ArrayList<DiscoveryProtocolPreferences>();
		for (IDiscoveryProtocol protocol : DiscoveryPlugin.getDefault().getProtocols().values()) {
			protocols.add(protocol.getDiscoveryProtocolPreferences());
		}
		return protocols;
	}

	/**
	 * Synchronized on the class, so concurrent lookups run one at a time. The first match wins:
	 * id, then IP with MAC, then IP alone, then MAC alone. With all three null the result is null.
	 * Lookup errors are logged and rethrown.
	 */
	public synchronized static Device getDevice(Long devId, String ipAddress, String macAddress) throws Exception {
		try {
			log.trace("Trying to get the device from ipAddress(" + ipAddress + ") and id(" + devId + ") and mac(" + macAddress + ")");
			if (devId != null) {
				return DeviceDAO.getInstance().load(devId);
			}
			if (ipAddress != null && macAddress != null) {
				return DeviceDAO.getInstance().getDeviceByIPAndMac(ipAddress, macAddress);
			}

			if (ipAddress != null) {
				return DeviceDAO.getInstance().getDeviceByIp(ipAddress);
			}

			if (macAddress != null) {
				return DeviceDAO.getInstance().getDeviceByMac(macAddress);
			}

		} catch (Exception e) {
			log.error("Unable to get the device from ipAddress(" + ipAddress + ") and id(" + devId + ") and mac(" + macAddress, e);
			throw e;
		}

		return null;
	}

	public static WinDevice getWinDeviceByIp(String ip, boolean loadDevice) throws UnavailableDataException {
		return WinDeviceDAO.getInstance().getWinDeviceByDeviceIp(ip, loadDevice);
	}

	/**
	 * Each row holds a type, a status code and a device count. Codes 0, 1 and 2 set the good,
	 * warning and unreachable counts. Any other code still creates an entry for the type but sets
	 * no count.
	 */
	@SuppressWarnings("unchecked")
	public static List<DeviceTypeStatus> getAllDeviceTypeStatuses() throws Exception {
		List<DeviceTypeStatus> result = new ArrayList<DeviceTypeStatus>();

		List<Object[]> rows = DeviceStatusDAO.getInstance().getDeviceTypeStatuses();

		DeviceTypeStatus typeStatus = null;
		String type;
		Number status;
		Number devCount;

		for (Object[] objs : rows) {
			type = null;
			status = null;
			devCount = null;
			typeStatus = null;

			Object rawData[] = objs;
			type = String.valueOf(rawData[0]);
			status = (Number) rawData[1];
			devCount = (Number) rawData[2];

			// A linear search finds an existing entry for this type. A repeated type and status
			// pair overwrites the earlier count rather than adding to it.
			for (DeviceTypeStatus tmpStatus : result) {
				if (type.equals(tmpStatus.getType())) {
					typeStatus = tmpStatus;
					break;
				}
			}

			if (typeStatus == null) {
				typeStatus = new DeviceTypeStatus();
				typeStatus.setType(type);
				result.add(typeStatus);
			}

			if (status.intValue() == 0) {
				typeStatus.setGood(devCount.intValue());
			}

			if (status.intValue() == 1) {
				typeStatus.setWarning(devCount.intValue());
			}

			if (status.intValue() == 2) {
				typeStatus.setUnreachable(devCount.intValue());
			}

		}

		Map<String, Number> apResult = DeviceDAO.getInstance().getApStatusCount(null);

		// The access-point entry is appended only when access-point counts exist. "Managed" sets
		// the good count, and each other key sets the unreachable count, so with several such keys
		// the last one iterated is the one kept.
		typeStatus = new DeviceTypeStatus(Device.ACCESS_POINT, 0, 0, 0);

		Iterator<String> apItr = null;

		if (apResult == null || apResult.isEmpty()) {
			return result;
		}

		apItr = apResult.keySet().iterator();
		String key = null;
		Number value = null;
		while (apItr.hasNext()) {
			key = apItr.next();
			value = apResult.get(key);

			if ("Managed".equals(key)) {
				typeStatus.setGood(value.intValue());
			} else {
				typeStatus.setUnreachable(value.intValue());
			}
		}

		apResult.clear();
		result.add(typeStatus);

		return result;

	}

}
