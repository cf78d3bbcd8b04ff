package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SNMP_INTERFACE_ADDRESS table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SNMP_INTERFACE_ADDRESS"
 */
public abstract class BaseSnmpInterfaceAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SnmpInterfaceAddress";
	public static String PROP_ID = "id";
	public static String PROP_IP_ADDRESS = "ipAddress";
	public static String PROP_SUBNET_MASK = "subnetMask";
	public static String PROP_SNMP_INTERFACE = "snmpInterface";

	// constructors
	public BaseSnmpInterfaceAddress() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSnmpInterfaceAddress(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private String ipAddress;
	private String subnetMask;
	private ae.galdetor.arena.networkManager.db.model.SnmpInterface snmpInterface;

	/**
	 * Return the unique identifier of this class
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 */
	public void setId(Integer id) {
		this.id = id;
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public ae.galdetor.arena.networkManager.db.model.SnmpInterface getSnmpInterface() {
		return snmpInterface;
	}

	public void setSnmpInterface(ae.galdetor.arena.networkManager.db.model.SnmpInterface snmpInterface) {
		this.snmpInterface = snmpInterface;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress o = (ae.galdetor.arena.networkManager.db.model.SnmpInterfaceAddress) obj;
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
