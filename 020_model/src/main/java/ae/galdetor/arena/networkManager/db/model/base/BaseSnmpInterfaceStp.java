package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_SNMP_INTERFACE_STP table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SNMP_INTERFACE_STP"
 */
public abstract class BaseSnmpInterfaceStp implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "SnmpInterfaceStp";
	public static String PROP_ID = "id";
	public static String PROP_SNMP_IF_INDEX = "snmpIfIndex";
	public static String PROP_PRIORITY = "priority";
	public static String PROP_STATE = "state";
	public static String PROP_PORT_ENABLED = "portEnabled";
	public static String PROP_PORT_PATH_COST = "portPathCost";
	public static String PROP_PORT_DESIGNATED_ROOT = "portDesignatedRoot";
	public static String PROP_PORT_DESIGNATED_COST = "portDesignatedCost";
	public static String PROP_PORT_DESIGNATED_BRIDGE = "portDesignatedBridge";
	public static String PROP_PORT_DESIGNATED_PORT = "portDesignatedPort";
	public static String PROP_PORT_FORWARD_TRANSITIONS = "portForwardTransitions";
	public static String PROP_SNMP_INTERFACE = "snmpInterface";

	// constructors
	public BaseSnmpInterfaceStp() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSnmpInterfaceStp(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Integer snmpIfIndex;
	private Integer priority;
	private String state;
	private Boolean portEnabled;
	private Integer portPathCost;
	private String portDesignatedRoot;
	private Integer portDesignatedCost;
	private String portDesignatedBridge;
	private String portDesignatedPort;
	private Integer portForwardTransitions;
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

	public Integer getSnmpIfIndex() {
		return snmpIfIndex;
	}

	public void setSnmpIfIndex(Integer snmpIfIndex) {
		this.snmpIfIndex = snmpIfIndex;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public Boolean getPortEnabled() {
		return portEnabled;
	}

	public void setPortEnabled(Boolean portEnabled) {
		this.portEnabled = portEnabled;
	}

	public Boolean isPortEnabled() {
		return portEnabled;
	}

	public Integer getPortPathCost() {
		return portPathCost;
	}

	public void setPortPathCost(Integer portPathCost) {
		this.portPathCost = portPathCost;
	}

	public String getPortDesignatedRoot() {
		return portDesignatedRoot;
	}

	public void setPortDesignatedRoot(String portDesignatedRoot) {
		this.portDesignatedRoot = portDesignatedRoot;
	}

	public Integer getPortDesignatedCost() {
		return portDesignatedCost;
	}

	public void setPortDesignatedCost(Integer portDesignatedCost) {
		this.portDesignatedCost = portDesignatedCost;
	}

	public String getPortDesignatedBridge() {
		return portDesignatedBridge;
	}

	public void setPortDesignatedBridge(String portDesignatedBridge) {
		this.portDesignatedBridge = portDesignatedBridge;
	}

	public String getPortDesignatedPort() {
		return portDesignatedPort;
	}

	public void setPortDesignatedPort(String portDesignatedPort) {
		this.portDesignatedPort = portDesignatedPort;
	}

	public Integer getPortForwardTransitions() {
		return portForwardTransitions;
	}

	public void setPortForwardTransitions(Integer portForwardTransitions) {
		this.portForwardTransitions = portForwardTransitions;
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
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp o = (ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp) obj;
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
