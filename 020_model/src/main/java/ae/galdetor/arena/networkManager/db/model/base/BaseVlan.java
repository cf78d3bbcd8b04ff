package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_VLAN table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_VLAN"
 */
public abstract class BaseVlan implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Vlan";
	public static String PROP_ID = "id";
	public static String PROP_INTERFACE_VLAN_PORTS = "interfaceVlanPorts";
	public static String PROP_VLAN_ID = "vlanId";
	public static String PROP_NAME = "name";
	public static String PROP_IP_ADDRESS = "ipAddress";
	public static String PROP_ENABLED = "enabled";
	public static String PROP_DEVICE_IP = "deviceIp";

	// constructors
	public BaseVlan() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseVlan(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Set<ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort> interfaceVlanPorts;
	private String vlanId;
	private String name;
	private String ipAddress;
	private Boolean enabled;
	private String deviceIp;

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

	public String getVlanId() {
		return vlanId;
	}

	public void setVlanId(String vlanId) {
		this.vlanId = vlanId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public String getDeviceIp() {
		return deviceIp;
	}

	public void setDeviceIp(String deviceIp) {
		this.deviceIp = deviceIp;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Vlan))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Vlan o = (ae.galdetor.arena.networkManager.db.model.Vlan) obj;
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
