package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_STP_SETTING table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_STP_SETTING"
 */
public abstract class BaseStpSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "StpSetting";
	public static String PROP_ID = "id";
	public static String PROP_ENABLED = "enabled";
	public static String PROP_PORT_INFO = "portInfo";
	public static String PROP_HOLD_TIME = "holdTime";
	public static String PROP_FORWARD_DELAY = "forwardDelay";
	public static String PROP_BRIDGE_MAX_AGE = "bridgeMaxAge";
	public static String PROP_BRIDGE_HELLO_TIME = "bridgeHelloTime";
	public static String PROP_BRIDGE_FORWARD_DELAY = "bridgeForwardDelay";
	public static String PROP_PRIORITY = "priority";
	public static String PROP_DEVICE = "device";

	// constructors
	public BaseStpSetting() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseStpSetting(Integer id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Integer id;

	// fields
	private Boolean enabled;
	private Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> portInfo;
	private Long holdTime;
	private Long forwardDelay;
	private Long bridgeMaxAge;
	private Long bridgeHelloTime;
	private Long bridgeForwardDelay;
	private Integer priority;
	private ae.galdetor.arena.networkManager.db.model.Device device;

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

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean isEnabled() {
		return enabled;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> getPortInfo() {
		return portInfo;
	}

	public void setPortInfo(Set<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp> portInfo) {
		this.portInfo = portInfo;
	}

	public void addToportInfo(ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp obj) {
		if (null == getPortInfo())
			setPortInfo(new HashSet<ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp>());
		getPortInfo().add(obj);
	}

	public Long getHoldTime() {
		return holdTime;
	}

	public void setHoldTime(Long holdTime) {
		this.holdTime = holdTime;
	}

	public Long getForwardDelay() {
		return forwardDelay;
	}

	public void setForwardDelay(Long forwardDelay) {
		this.forwardDelay = forwardDelay;
	}

	public Long getBridgeMaxAge() {
		return bridgeMaxAge;
	}

	public void setBridgeMaxAge(Long bridgeMaxAge) {
		this.bridgeMaxAge = bridgeMaxAge;
	}

	public Long getBridgeHelloTime() {
		return bridgeHelloTime;
	}

	public void setBridgeHelloTime(Long bridgeHelloTime) {
		this.bridgeHelloTime = bridgeHelloTime;
	}

	public Long getBridgeForwardDelay() {
		return bridgeForwardDelay;
	}

	public void setBridgeForwardDelay(Long bridgeForwardDelay) {
		this.bridgeForwardDelay = bridgeForwardDelay;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.StpSetting))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.StpSetting o = (ae.galdetor.arena.networkManager.db.model.StpSetting) obj;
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
