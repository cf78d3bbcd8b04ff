package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.common.exception.UnsupportedRuleOperandDataType;
import ae.galdetor.arena.common.rule.RuleParticipant;
import ae.galdetor.arena.common.rule.RuleParticipantFieldParameter;
import ae.galdetor.arena.common.rule.operand.attributes.FieldParameterHelper;
import ae.galdetor.arena.common.rule.visitors.ComparisonVisitor;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.i18n.Messages;
import ae.galdetor.arena.networkManager.db.model.base.BaseDevice;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.Platform;

public class Device extends BaseDevice implements RuleParticipant {

	private static final long serialVersionUID = 1L;

	public static final int RELATION_ALL = -1;

	public static final int RELATION_SNMP_INTERFACE_ = 1;

	public static final int RELATION_VTP_ = 1 << 1;

	public static final int RELATION_HSRP_ = 1 << 2;

	public static final int RELATION_STP_ = 1 << 3;

	public static final int[] RELATION = { RELATION_SNMP_INTERFACE_, RELATION_VTP_, RELATION_HSRP_, RELATION_STP_ };

	public static final String PROP_VTP_SETTINGS_COUNT = "vtpSettingsCount";

	public static final String PROP_HSRP_SETTINGS_COUNT = "hsrpSettingsCount";

	public static final String PROP_STP_SETTINGS_COUNT = "stpSettingsCount";

	public static final String PROP_SNMP_IFF_COUNT = "snmpIffCount";

	public static final String SWITCH = "Switch";

	public static final String COMPUTER = "Computer";

	public static final String PRINTER = "Printer";

	public static final String ROUTER = "Router";

	public static final String UNRESOLVED = "Node";

	public static final String UNMANAGED = "Unmanaged";

	public static final String SERVER = "Server";

	public static final String ACCESS_POINT = "Access Point";

	public static final String IPCAMERA = "IPCamera";

	public static final String IPPHONE = "IPPhone";

	public static final String GATEWAY = "Gateway";

	public static final String FIREWALL = "Firewall";

	public static final String LINUX = "Linux";

	public static final String UPS = "UPS";

	public static final String PACKETSHAPER = "Packetshaper";

	public static final String PBX = "PBX";

	public static final String VDSL = "VDSL";

	public static final String CPE = "CPE";

	public static final String ACCESS_CONTROLLER = "Access Controller";

	public static final String WORK_STATION = "Work Station";

	public static final String SERVER_SUBTYPE = "Server";

	public static final String DOMAIN_CONTROLLER = "Domain Controller";

	public static final String PROP_STP_SETTINGS = "stpsettings";

	public static final String PROP_VTP_SETTINGS = "vtpsettings";

	public static final String PROP_HSRP_SETTINGS = "hrspsettings";

	public static final Set<String> WINTYPES = new HashSet<String>();

	private int snmpIffCount = 0;

	// add all possible windows types here
	static {
		WINTYPES.add(WORK_STATION);
		WINTYPES.add(SERVER_SUBTYPE);
		WINTYPES.add(COMPUTER);
	}

	@JsonIgnore
	private Long snmpPrpfileForeignId;

	@JsonIgnore
	private Long usernamePassForeignId;

	// The getters listed here are invoked via reflection.
	@JsonIgnore
	private static List<RuleParticipantFieldParameter> Ruleparameters;

	static {
		Ruleparameters = new ArrayList<RuleParticipantFieldParameter>();
		try {
			List<ComparisonVisitor> stringComparisonOperations = FieldParameterHelper
					.getDefaultFieldClassComparisonOperations(String.class);

			RuleParticipantFieldParameter param = new RuleParticipantFieldParameter(
					Messages.DEVICE_ATTRIBUTE_CONTACT_PERSON, "getContactperson", stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_IP_ADDRESS, "getIpaddress",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_LOCATION, "getLocation",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_MAC_ADDRESS, "getMacaddress",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_MODEL, "getModel",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_NAME, "getName",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_SYSTEM_OID, "getSysoid",
					stringComparisonOperations);
			Ruleparameters.add(param);

			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_VENDOR, "getVendor",
					FieldParameterHelper.getDefaultFieldClassComparisonOperations(String.class));
			Ruleparameters.add(param);

			List<ComparisonVisitor> enumComparisonOperations = FieldParameterHelper
					.getDefaultFieldClassComparisonOperations(Enum.class);
			param = new RuleParticipantFieldParameter(Messages.DEVICE_ATTRIBUTE_TYPE, "getEnumType",
					enumComparisonOperations);
			Ruleparameters.add(param);

		} catch (UnsupportedRuleOperandDataType e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

	}

	@JsonIgnore
	public DeviceEnumType getTypeEnum() {
		return DeviceEnumType.getTypeFromString(getType());
	}

	public void setEnumType(DeviceEnumType type) {
		setType(type.getType());
	}

	/**
	 * Constructs a Device.
	 */
	public Device() {
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The primary key.
	 */
	public Device(Long id) {
		super(id);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param ipaddress
	 *            Device IP address
	 */
	public Device(String ipaddress) {
		setIpaddress(ipaddress);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The primary key.
	 * @param ipaddress
	 *            Device IP address
	 */
	public Device(Long id, String ipaddress) {
		super(id);
		setIpaddress(ipaddress);
	}

	public Long getSnmpPrpfileForeignId() {
		return snmpPrpfileForeignId;
	}

	public Long getUsernamePassProfileId() {
		return usernamePassForeignId;
	}

	public Device(Long id, String ipAddress, String mac, DeviceStatus deviceStatus) {
		this(id, ipAddress, mac);
		setDeviceStatus(deviceStatus);
	}

	public Device(Long id, String ipAddress, String mac, DeviceStatus deviceStatus, DeviceView v) {
		this(id, ipAddress, mac);
		setDeviceStatus(deviceStatus);
		setDeviceView(v);
	}

	/**
	 * @param id
	 * @param ipAddress
	 * @param mac
	 * @param sysUpTime
	 * @param contact
	 * @param location
	 */
	public Device(Long id, String ipAddress, String mac, String sysUpTime, String contact, String location,
			String vendor, String type) {
		this(id, ipAddress, mac, sysUpTime, contact, location, vendor, type, null);
	}

	/**
	 * @param id
	 * @param ipAddress
	 * @param mac
	 * @param sysUpTime
	 * @param contact
	 * @param location
	 * @param sysOid
	 */
	public Device(Long id, String ipAddress, String mac, String sysUpTime, String contact, String location,
			String vendor, String type, String sysOid) {
		this(id, ipAddress, mac);
		setSysUpTime(sysUpTime);
		setContactperson(contact);
		setLocation(location);
		setVendor(vendor);
		setType(type);
		setSysoid(sysOid);
	}

	public Device(Long id, String ipAddress, String mac, String sysUpTime, String contact, String location,
			String vendor, String type, String sysOid, Short identificationMethod, String subtype) {
		this(id, ipAddress, mac);
		setSysUpTime(sysUpTime);
		setContactperson(contact);
		setLocation(location);
		setVendor(vendor);
		setType(type);
		setSysoid(sysOid);
		setIdentificationMethod(identificationMethod);
		setSubtype(subtype);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The primary key.
	 * @param ipAddress
	 *            Device IP address
	 * @param mac
	 *            Device Mac address
	 */
	public Device(Long id, String ipAddress, String mac) {
		super(id);
		setIpaddress(ipAddress);
		setMacaddress(mac);
	}

	public Device(Long id, String ipAddress, String mac, SnmpProfile profile, UsernamePasswordProfile userProfile) {
		this(id, ipAddress, mac);
		setSnmpProfile(profile);
		setUsernamePasswordProfile(userProfile);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 * @param ipAddress
	 * @param mac
	 * @param sysOid
	 */
	public Device(Long id, String ipAddress, String mac, String sysOid, Long snmpForeignId, Long usernamePassFid) {
		this(id, ipAddress, mac);
		this.snmpPrpfileForeignId = snmpForeignId;
		this.usernamePassForeignId = usernamePassFid;
		setSysoid(sysOid);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The primary key.
	 * @param ipAddress
	 *            Device IP address
	 * @param mac
	 *            Device Mac address
	 * @param profile
	 *            Device snmpProfile
	 */
	public Device(Long id, String ipAddress, String mac, SnmpProfile profile) {
		super(id);
		setIpaddress(ipAddress);
		setMacaddress(mac);
		setSnmpProfile(profile);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 * @param ipAddress
	 * @param mac
	 * @param name
	 */
	public Device(Long id, String ipAddress, String mac, String name) {
		super(id);
		setIpaddress(ipAddress);
		setMacaddress(mac);
		setName(name);
	}

	/**
	 * An access controller as listed by DeviceDAO.getControllersIPandSysoid.
	 */
	public Device(String ipAddress, String sysOid, DeviceStatus deviceStatus) {
		setIpaddress(ipAddress);
		setSysoid(sysOid);
		setDeviceStatus(deviceStatus);
	}

	/**
	 * Constructs a Device.
	 * @param id
	 * @param ipaddress
	 * @param osdescription
	 * @param type
	 * @param snmpPort
	 * @param sysoid
	 * @param label
	 * @param sysUpTime
	 * @param vendor
	 * @param model
	 * @param macaddress
	 * @param comments
	 * @param seed
	 * @param name
	 * @param location
	 * @param snmpVersion
	 * @param staticIpType
	 * @param contactperson
	 * @param identificationMethod
	 * @param subType
	 * @param devViewId
	 * @param hidden
	 * @param isgrouped
	 * @param locked
	 * @param x
	 * @param y
	 * @param subnet
	 * @param devStatus
	 * @param snmpProfile
	 * @param usernamePassProfile
	 * @param iconId
	 * @param iconImage
	 * @param userID
	 */
	public Device(Long id, String ipaddress, String osdescription, String type, Integer snmpPort, String sysoid,
			String label, String sysUpTime, String vendor, String model, String macaddress, String comments,
			Boolean seed, String name, String location, Integer snmpVersion, Boolean staticIpType,
			String contactperson, Short identificationMethod, String subType, Long devViewId, Boolean hidden,
			Boolean isgrouped, Boolean locked, Double x, Double y, Subnet subnet, DeviceStatus devStatus,
			SnmpProfile snmpProfile, UsernamePasswordProfile usernamePassProfile, Long iconId, byte[] iconImage,
			Long userID) {
		super(id);
		setOsdescription(osdescription);
		setType(type);
		setSnmpPort(snmpPort);
		setIpaddress(ipaddress);
		setSysoid(sysoid);
		setLabel(label);
		setSysUpTime(sysUpTime);
		setVendor(vendor);
		setMacaddress(macaddress);
		setComments(comments);
		setSeed(seed);
		setName(name);
		setLocation(location);
		setSnmpVersion(snmpVersion);
		setStaticIpType(staticIpType == null ? false : staticIpType);
		setContactperson(contactperson);
		setModel(model);
		setSubnet(subnet);
		setDeviceStatus(devStatus);
		setIdentificationMethod(identificationMethod);
		setSubtype(subType);
		setSnmpProfile(snmpProfile);
		setUsernamePasswordProfile(usernamePassProfile);
		DeviceView view = new DeviceView();
		view.setId(devViewId);
		view.setHidden(hidden == null ? false : hidden);
		view.setIsgrouped(isgrouped == null ? false : isgrouped);
		view.setLocked(locked == null ? false : locked);
		view.setX(x);
		view.setY(y);
		view.setDeviceGroupView(subnet == null ? null : subnet.getDeviceGroupView());
		setDeviceView(view);
		view.setDevice(this);
		DeviceIcon icon = new DeviceIcon(iconId);
		icon.setIcon(iconImage);
		icon.setUserId(userID);
		icon.setDevice(this);
		setDeviceIcon(icon);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param device
	 */
	public Device(Device device) {
		setSysoid(device.getSysoid());
		setIpaddress(device.getIpaddress());
		setMacaddress(device.getMacaddress());
		setContactperson(device.getContactperson());
		setLocation(device.getLocation());
		setName(device.getName());
		setLabel(device.getLabel());
		setSeed(device.isSeed());
		setOsdescription(device.getOsdescription());
		setSysUpTime(device.getSysUpTime());
		setType(device.getType());
		setVendor(device.getVendor());
		setComments(device.getComments());
		setDeviceView(device.getDeviceView());
		setDeviceIcon(device.getDeviceIcon());
		setDeviceStatus(device.getDeviceStatus());
		setUsernamePasswordProfile(device.getUsernamePasswordProfile());
		setCustommappingactiondescriptors(device.getCustommappingactiondescriptors());
		setSnmpPort(device.getSnmpPort());
		setSnmpProfile(device.getSnmpProfile());
		setSnmpVersion(device.getSnmpVersion());
		setSubnet(device.getSubnet());
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The device id.
	 * @param name
	 *            The device name.
	 * @param mac
	 *            The device mac.
	 * @param sysoid
	 *            The device sysoid.
	 * @param model
	 *            The device model.
	 */
	public Device(Long id, String name, String mac, String sysoid, String model) {
		setId(id);
		setSysoid(sysoid);
		setModel(model);
		setMacaddress(mac);
		setName(name);
	}

	/**
	 * Constructs a Device.
	 * 
	 * @param id
	 *            The device id.
	 * @param ipAddress
	 *            The device ip address.
	 * @param macAddress
	 *            The device mac address.
	 * @param osDesc
	 *            The os description.
	 * @param type
	 *            The device type.
	 * @param snmpPort
	 *            The snmp port.
	 * @param sysUpTime
	 *            The sysuptime.
	 * @param vendor
	 *            The vendor.
	 * @param contactPerson
	 *            The contact person.
	 * @param seed
	 *            Is a seed device.
	 * @param name
	 *            The device name.
	 * @param location
	 *            The device location.
	 * @param snmpVersion
	 *            The device snmp version.
	 * @param label
	 *            The device label.
	 * @param comments
	 *            The device comments.
	 */
	public Device(Long id, String ipAddress, String macAddress, String osDesc, String type, Integer snmpPort,
			String sysUpTime, String vendor, String contactPerson, Boolean seed, String name, String location,
			Integer snmpVersion, String label, String comments) {
		setId(id);
		setIpaddress(ipAddress);
		setMacaddress(macAddress);
		setOsdescription(osDesc);
		setType(type);
		setSnmpPort(snmpPort);
		setSysUpTime(sysUpTime);
		setVendor(vendor);
		setContactperson(contactPerson);
		setSeed(seed);
		setName(name);
		setLocation(location);
		setSnmpVersion(snmpVersion);
		setLabel(label);
		setComments(comments);
	}

	/**
	 * Constructs a Device with the given id, ipAddress and mac and other attributes.
	 * 
	 * @param id
	 *            Primary key
	 * @param ipAddress
	 *            Device's IP address
	 * @param mac
	 *            Device's MAC address
	 * @param sysUpTime
	 *            Device's upTime since device has been started
	 * @param contact
	 *            Device's information about a person that can be contacted
	 * @param location
	 *            Device's physical location
	 * @param vendor
	 *            Device's Vendor (company that produced the device)
	 * @param type
	 *            Device's type, e.g., switch/router/computer, etc.
	 * @param sysOid
	 *            Device's SysOID
	 * @param name
	 *            Device's DNS name
	 * @param latitude
	 *            Device's latitude
	 * @param longitude
	 *            Device's longitude
	 */
	public Device(Long id, String ipAddress, String mac, String sysUpTime, String contact, String location,
			String vendor, String type, String sysOid, String name, String latitude, String longitude) {
		this(id, ipAddress, mac);
		setSysUpTime(sysUpTime);
		setContactperson(contact);
		setLocation(location);
		setVendor(vendor);
		setType(type);
		setSysoid(sysOid);
		setName(name);
		setLatitude(latitude);
		setLongitude(longitude);
	}
	

	/**
	 * Create special unmanaged seed device with empty mac, ip and sysoid.
	 * 
	 * @return
	 */
	public static Device createUnmanagedDevice() {
		Device d = new Device();
		d.setIpaddress("");
		d.setMacaddress("");
		d.setSysoid("");
		d.setLabel(UNMANAGED);
		return d;
	}


	@Override
	@JsonIgnore
	protected void initialize() {
		setSnmpPort(161);
		setSnmpVersionV1V2(true);

	}

	@JsonIgnore
	public boolean isSnmpVersionV1V2() {
		return getSnmpVersion() == null ? true : getSnmpVersion() == 0;
	}

	/**
	 * Checks if the device is a snmp supported device. If the sysoid is not available, this is not a snmp supported
	 * device.
	 * 
	 * @return
	 */
	public boolean isSnmpDevice() {
		return !StringUtil.isWhiteString(getSysoid());
	}

	@JsonIgnore
	public void setSnmpVersionV1V2(boolean isV1V2) {
		setSnmpVersion(isV1V2 ? 0 : 1);
	}

	@JsonIgnore
	public String getSnmpVersionString() {
		return isSnmpVersionV1V2() ? "SNMP v1/v2" : "SNMP v3";
	}

	@Override
	public String toString() {
		// Must display ip address if non null
		String ip = getIpaddress();
		if (ip != null) {
			return ip;
		}
		String name = getName();
		if (StringUtil.isEmpty(name)) {
			return getLabel() == null ? UNMANAGED : getLabel();
		}
		return name;
	}

	@Override
	@JsonIgnore
	public Integer getSnmpPort() {
		Integer port = super.getSnmpPort();
		return port == null ? 0 : port;
	}

	@Override
	public Boolean isSeed() {
		Boolean seed = super.isSeed();
		return seed == null ? false : seed;
	}

	/**
	 * This method deletes the passed Custommappingactiondescriptor removing it from the Device collection of
	 * Custommappingactiondescriptor.
	 * 
	 * @param cmad
	 */
	@JsonIgnore
	public void deleteCustomMappingActionDescriptor(Custommappingactiondescriptor cmad) {
		Device d = cmad.getDevice();
		Set<Custommappingactiondescriptor> actions = d.getCustommappingactiondescriptors();
		actions.remove(cmad);
		cmad.setDevice(null);
	}

	@JsonIgnore
	public Object getAdapter(Class adapter) {
		if (DeviceInterfaces.class.equals(adapter)) {
			DeviceInterfaces dev = new DeviceInterfaces();
			dev.setDeviceId(getId());
			dev.setDeviceName(getName());
			dev.setIpAddress(getIpaddress());
			dev.setMacAddress(getMacaddress());
			dev.setInterfaces(getSnmpInterfaces() == null ? new ArrayList<ISnmpInterface>(0) : new ArrayList<ISnmpInterface>(
					getSnmpInterfaces()));
			DeviceStatus status = getDeviceStatus();
			dev.setStatus(status == null ? 0 : (int) status.getDeviceStaus().status());
			dev.setDeviceType(getType());

			return dev;
		}
		if (IDevice.class.equals(adapter)) {
			return this;
		}

		if (Device.class.equals(adapter)) {
			return this;
		}

		if (WinDevice.class.equals(adapter)) {
			WinDevice dev = new WinDevice(this);
			dev.setIpaddress(getIpaddress());
			return dev;

		}
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	@Override
	public DeviceStatus.DevStatus getStatus() {
		DeviceStatus status = getDeviceStatus();
		return status == null ? null : getDeviceStatus().getDeviceStaus();
	}

	@Override
	@JsonIgnore
	public void setStatus(DeviceStatus.DevStatus status) {
		setStatus((int) status.status());
	}

	@Override
	@JsonIgnore
	public void setStatus(int status) {
		DeviceStatus s = getDeviceStatus();
		if (s == null || !Long.valueOf(status).equals(s.getStatus())) {
			DeviceStatus ds = new DeviceStatus(null, getIpaddress(), new Date(), Long.valueOf(status));
			setDeviceStatus(ds);
		}

	}

	/**
	 * Check if the subnet of this device is enable.
	 * 
	 * @return The enable of the subnet. Return false if no subnet available.
	 */
	@JsonIgnore
	public boolean isEnable() {
		Subnet subnet = getSubnet();
		if (subnet != null) {
			return subnet.isEnable();
		}
		return false;
	}

	@JsonIgnore
	public List<RuleParticipantFieldParameter> getRuleParameters() {
		return Ruleparameters;
	}

	@JsonIgnore
	public List<Object> getSuggestedValuesForField(RuleParticipantFieldParameter field) {

		try {
			return FieldParameterHelper.getDefaultFieldClassSuggestions(getClass().getMethod(field.getGetterMethodName())
					.getReturnType());
		} catch (SecurityException | NoSuchMethodException e) {
			return Collections.emptyList();
		}

	}

	@JsonIgnore
	public Object getValue(RuleParticipantFieldParameter field) {

		try {
			return getClass().getMethod(field.getGetterMethodName()).invoke(this);
		} catch (IllegalArgumentException | SecurityException | IllegalAccessException | InvocationTargetException
				| NoSuchMethodException e) {
			return null;
		}
	}

	public boolean isIpV6() {
		if (getIpaddress() == null) {
			return false;
		}
		if (getIpaddress().contains(":")) {
			return true;
		}
		return false;
	}

	@JsonIgnore
	public static List<INetworkElementView> getElementViews(List<Device> devices) {
		List<INetworkElementView> result = new ArrayList<INetworkElementView>();
		if (devices == null) {
			return null;
		}
		for (Device device : devices) {
			result.add(device.getDeviceView());
		}
		return result;
	}

	@Override
	public void setSysoid(String sysoid) {
		super.setSysoid(sysoid);
		// update identification method
		if (sysoid != null) {
			setIdentificationMethod(DeviceIdentificationMethod.SNMP.type());
		}
	}

	@Override
	public Short getIdentificationMethod() {
		Short identificationMethod = super.getIdentificationMethod();
		if (identificationMethod != null) {
			return identificationMethod;
		}

		// try identify which identification method from available data, default to null if no info available
		return getSysoid() != null ? Short.valueOf(DeviceIdentificationMethod.SNMP.type()) : null;

	}

	public int getSnmpIffCount() {
		return snmpIffCount;
	}

	public void setSnmpIffCount(int snmpIffCount) {
		this.snmpIffCount = snmpIffCount;
	}

	public void setProfile(IDeviceProfile profile) {
		switch (profile.getProfileType()) {
		case SNMP_PROFILE:
			setSnmpProfile((SnmpProfile) profile);
			break;
		case USERNAME_PASS_PROFILE:
			setUsernamePasswordProfile((UsernamePasswordProfile) profile);
			break;
		// add case like the above as more profile type is supported.
		default:
			break;
		}
	}

	public void setTypeByTypeId(int typeId) {
		switch (typeId) {
		case 1:
			setType(Device.WORK_STATION);
			break;
		case 2:
			setSubtype(Device.DOMAIN_CONTROLLER);
			setType(Device.SERVER);
			break;
		case 3:
			setType(Device.SERVER);
			break;
		default:
			setType("");
		}

	}

	// Touches the selected lazy collections so that they get initialized.
	public void initLazyRelations(int relations) {
		if (relations == 0) {
			return;
		}
		for (int i = 0; i < RELATION.length; i++) {
			switch (RELATION[i] & relations) {
			case Device.RELATION_SNMP_INTERFACE_:
				getSnmpInterfaces().iterator().hasNext();
				break;
			case Device.RELATION_VTP_:
				getVtpSettings().iterator().hasNext();
				break;
			case Device.RELATION_HSRP_:
				getHsrpSettings().iterator().hasNext();
				break;
			case Device.RELATION_STP_:
				getStpSettings().iterator().hasNext();
				break;
			default:
				break;
			}
		}

	}

	// Touches the size of the selected lazy collections so that they get initialized.
	public void initLazyRelationsSize(int relations) {
		if (relations == 0) {
			return;
		}
		for (int i = 0; i < RELATION.length; i++) {
			switch (RELATION[i] & relations) {
			case Device.RELATION_SNMP_INTERFACE_:
				getSnmpInterfaces().size();
				break;
			case Device.RELATION_VTP_:
				getVtpSettings().size();
				break;
			case Device.RELATION_HSRP_:
				getHsrpSettings().size();
				break;
			case Device.RELATION_STP_:
				getStpSettings().size();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Returns true if no Snmp management interface has operational status up, otherwise false.
	 * 
	 * @return
	 */
	@JsonIgnore
	public boolean isAllInterfaceDown() {
		boolean status = true;
		for (ISnmpInterface iff : getSnmpInterfaces()) {
			if (iff.getOperationalStatus() == ISnmpInterface.OperationalStatus.up.getIndex()) {
				status = false;
				break;
			}
		}
		return status;

	}

	/**
	 * Sets the operational status of all Snmp interfaces.
	 * 
	 * @param status
	 */
	@JsonIgnore
	public void updatedAllInterfaceStatus(Integer status) {
		for (ISnmpInterface iff : getSnmpInterfaces()) {
			iff.setOperationalStatus(status);

		}

	}

}
