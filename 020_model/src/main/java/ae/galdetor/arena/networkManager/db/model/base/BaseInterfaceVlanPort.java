package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_INTERFACE_VLAN_PORT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_INTERFACE_VLAN_PORT"
 */
public abstract class BaseInterfaceVlanPort implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "InterfaceVlanPort";
	public static String PROP_ID = "id";
	public static String PROP_SNMP_INTERFACE = "snmpInterface";
	public static String PROP_VLAN = "vlan";
	public static String PROP_PORT_INDEX = "portIndex";
	public static String PROP_TYPE = "type";
	public static String PROP_VLAN_INDEX = "vlanIndex";

	// constructors
	public BaseInterfaceVlanPort() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseInterfaceVlanPort(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.SnmpInterface snmpInterface;
	private ae.galdetor.arena.networkManager.db.model.Vlan vlan;
	private Integer portIndex;
	private Integer type;
	private Integer vlanIndex;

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

	public ae.galdetor.arena.networkManager.db.model.SnmpInterface getSnmpInterface() {
		return snmpInterface;
	}

	public void setSnmpInterface(ae.galdetor.arena.networkManager.db.model.SnmpInterface snmpInterface) {
		this.snmpInterface = snmpInterface;
	}

	public ae.galdetor.arena.networkManager.db.model.Vlan getVlan() {
		return vlan;
	}

	public void setVlan(ae.galdetor.arena.networkManager.db.model.Vlan vlan) {
		this.vlan = vlan;
	}

	public Integer getPortIndex() {
		return portIndex;
	}

	public void setPortIndex(Integer portIndex) {
		this.portIndex = portIndex;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getVlanIndex() {
		return vlanIndex;
	}

	public void setVlanIndex(Integer vlanIndex) {
		this.vlanIndex = vlanIndex;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort o = (ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort) obj;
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
