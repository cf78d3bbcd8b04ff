package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_SNMP_INTERFACE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SNMP_INTERFACE"
 */
public abstract class BaseSnmpInterface implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SnmpInterface";
	public static String PROP_ID = "id";
	public static String PROP_PHYSICAL_ADDRESS = "physicalAddress";
	public static String PROP_LAST_CHANGED_DATE = "lastChangedDate";
	public static String PROP_SPEED = "speed";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_INDEX = "index";
	public static String PROP_DEVICE = "device";
	public static String PROP_TYPE = "type";
	public static String PROP_ADMIN_STATUS = "adminStatus";
	public static String PROP_OPERATIONAL_STATUS = "operationalStatus";
	public static String PROP_PORT_MODE = "portMode";
	public static String PROP_INGRESS_CHECK_ENABLED = "ingressCheckEnabled";
	public static String PROP_TRUNK = "trunk";
	public static String PROP_ALARM_PROFILE_ID = "alarmProfileId";
	public static String PROP_RATELIMIT_PROFILE_ID = "ratelimitProfileId";
	public static String PROP_LINE_PROFILE_ID = "lineProfileId";
	public static String PROP_DISPLAY_NAME = "displayName";
	public static String PROP_INTERFACE_VLAN_PORTS = "interfaceVlanPorts";
	public static String PROP_SNMP_INTERFACE_STPS = "snmpInterfaceStps";
	public static String PROP_SNMP_INTERFACE_ADDRESSES = "snmpInterfaceAddresses";

	// constructors
	public BaseSnmpInterface() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSnmpInterface(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String physicalAddress;
	private Date lastChangedDate;
	private Long speed;
	private String description;
	private Integer index;
	private ae.galdetor.arena.networkManager.db.model.Device device;
	private Integer type;
	private Integer adminStatus;
	private Integer operationalStatus;
	private ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode portMode;
	private Boolean ingressCheckEnabled;
	private Integer trunk;
	private Long alarmProfileId;
	private Long ratelimitProfileId;
	private Long lineProfileId;
	private String displayName;
	private Set<ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort> interfaceVlanPorts;
	private Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> snmpInterfaceStps;
	private Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress> snmpInterfaceAddresses;

	/**
	 * Return the unique identifier of this class
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Long id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getPhysicalAddress() {
		return physicalAddress;
	}

	public void setPhysicalAddress(String physicalAddress) {
		this.physicalAddress = physicalAddress;
	}

	public Date getLastChangedDate() {
		return lastChangedDate;
	}

	public void setLastChangedDate(Date lastChangedDate) {
		this.lastChangedDate = lastChangedDate;
	}

	public Long getSpeed() {
		return speed;
	}

	public void setSpeed(Long speed) {
		this.speed = speed;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getIndex() {
		return index == null ? 0 : index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getAdminStatus() {
		return adminStatus;
	}

	public void setAdminStatus(Integer adminStatus) {
		this.adminStatus = adminStatus;
	}

	public Integer getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(Integer operationalStatus) {
		this.operationalStatus = operationalStatus;
	}

	public ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode getPortMode() {
		return portMode;
	}

	public void setPortMode(ae.galdetor.arena.networkManager.db.model.SnmpInterfaceMode portMode) {
		this.portMode = portMode;
	}

	public Boolean getIngressCheckEnabled() {
		return ingressCheckEnabled;
	}

	public void setIngressCheckEnabled(Boolean ingressCheckEnabled) {
		this.ingressCheckEnabled = ingressCheckEnabled;
	}

	public Boolean isIngressCheckEnabled() {
		return ingressCheckEnabled;
	}

	public Integer getTrunk() {
		return trunk;
	}

	public void setTrunk(Integer trunk) {
		this.trunk = trunk;
	}

	public Long getAlarmProfileId() {
		return alarmProfileId;
	}

	public void setAlarmProfileId(Long alarmProfileId) {
		this.alarmProfileId = alarmProfileId;
	}

	public Long getRatelimitProfileId() {
		return ratelimitProfileId;
	}

	public void setRatelimitProfileId(Long ratelimitProfileId) {
		this.ratelimitProfileId = ratelimitProfileId;
	}

	public Long getLineProfileId() {
		return lineProfileId;
	}

	public void setLineProfileId(Long lineProfileId) {
		this.lineProfileId = lineProfileId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort> getInterfaceVlanPorts() {
		return interfaceVlanPorts;
	}

	public void setInterfaceVlanPorts(Set<ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort> interfaceVlanPorts) {
		this.interfaceVlanPorts = interfaceVlanPorts;
	}

	public void addTointerfaceVlanPorts(ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort obj) {
		if (null == getInterfaceVlanPorts())
			setInterfaceVlanPorts(new HashSet<ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort>());
		getInterfaceVlanPorts().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> getSnmpInterfaceStps() {
		return snmpInterfaceStps;
	}

	public void setSnmpInterfaceStps(Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> snmpInterfaceStps) {
		this.snmpInterfaceStps = snmpInterfaceStps;
	}

	public void addTosnmpInterfaceStps(ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp obj) {
		if (null == getSnmpInterfaceStps())
			setSnmpInterfaceStps(new HashSet<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp>());
		getSnmpInterfaceStps().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress> getSnmpInterfaceAddresses() {
		return snmpInterfaceAddresses;
	}

	public void setSnmpInterfaceAddresses(Set<ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress> snmpInterfaceAddresses) {
		this.snmpInterfaceAddresses = snmpInterfaceAddresses;
	}

	public void addTosnmpInterfaceAddresses(ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress obj) {
		if (null == getSnmpInterfaceAddresses())
			setSnmpInterfaceAddresses(new HashSet<ae.galdetor.arena.networkManager.db.model.ISnmpInterfaceAddress>());
		getSnmpInterfaceAddresses().add(obj);
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SnmpInterface))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SnmpInterface o = (ae.galdetor.arena.networkManager.db.model.SnmpInterface) obj;
			if (null == this.getId() || null == o.getId())
				return this == o;
			else
				return (this.getId().equals(o.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}
}
