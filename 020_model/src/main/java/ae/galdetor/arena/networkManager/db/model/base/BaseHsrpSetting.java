package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_HSRP_SETTING table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_HSRP_SETTING"
 */
public abstract class BaseHsrpSetting implements Serializable, ae.galdetor.arena.networkManager.db.model.IHsrpSetting {

	private static final long serialVersionUID = 1L;

	public static String REF = "HsrpSetting";
	public static String PROP_ID = "id";
	public static String PROP_DEVICE = "device";
	public static String PROP_C_HSRP_GRP_ACTIVE_ROUTER = "cHsrpGrpActiveRouter";
	public static String PROP_C_HSRP_GRP_CONFIGURED_HELLO_TIME = "cHsrpGrpConfiguredHelloTime";
	public static String PROP_C_HSRP_GRP_CONFIGURED_HOLD_TIME = "cHsrpGrpConfiguredHoldTime";
	public static String PROP_C_HSRP_GRP_NUMBER = "cHsrpGrpNumber";
	public static String PROP_C_HSRP_GRP_PREEMPT = "cHsrpGrpPreempt";
	public static String PROP_C_HSRP_GRP_PRIORITY = "cHsrpGrpPriority";
	public static String PROP_C_HSRP_GRP_STANDBY_ROUTER = "cHsrpGrpStandbyRouter";
	public static String PROP_C_HSRP_GRP_STANDBY_STATE = "cHsrpGrpStandbyState";
	public static String PROP_C_HSRP_GRP_VIRTUAL_IP_ADDR = "cHsrpGrpVirtualIpAddr";
	public static String PROP_C_HSRP_GRP_VIRTUAL_MAC_ADDR = "cHsrpGrpVirtualMacAddr";

	// constructors
	public BaseHsrpSetting() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseHsrpSetting(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device device;
	private String cHsrpGrpActiveRouter;
	private Integer cHsrpGrpConfiguredHelloTime;
	private Integer cHsrpGrpConfiguredHoldTime;
	private Integer cHsrpGrpNumber;
	private Boolean cHsrpGrpPreempt;
	private Integer cHsrpGrpPriority;
	private String cHsrpGrpStandbyRouter;
	private Integer cHsrpGrpStandbyState;
	private String cHsrpGrpVirtualIpAddr;
	private String cHsrpGrpVirtualMacAddr;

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

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public String getCHsrpGrpActiveRouter() {
		return cHsrpGrpActiveRouter;
	}

	public void setCHsrpGrpActiveRouter(String cHsrpGrpActiveRouter) {
		this.cHsrpGrpActiveRouter = cHsrpGrpActiveRouter;
	}

	public Integer getCHsrpGrpConfiguredHelloTime() {
		return cHsrpGrpConfiguredHelloTime;
	}

	public void setCHsrpGrpConfiguredHelloTime(Integer cHsrpGrpConfiguredHelloTime) {
		this.cHsrpGrpConfiguredHelloTime = cHsrpGrpConfiguredHelloTime;
	}

	public Integer getCHsrpGrpConfiguredHoldTime() {
		return cHsrpGrpConfiguredHoldTime;
	}

	public void setCHsrpGrpConfiguredHoldTime(Integer cHsrpGrpConfiguredHoldTime) {
		this.cHsrpGrpConfiguredHoldTime = cHsrpGrpConfiguredHoldTime;
	}

	public Integer getCHsrpGrpNumber() {
		return cHsrpGrpNumber;
	}

	public void setCHsrpGrpNumber(Integer cHsrpGrpNumber) {
		this.cHsrpGrpNumber = cHsrpGrpNumber;
	}

	public Boolean getCHsrpGrpPreempt() {
		return cHsrpGrpPreempt;
	}

	public void setCHsrpGrpPreempt(Boolean cHsrpGrpPreempt) {
		this.cHsrpGrpPreempt = cHsrpGrpPreempt;
	}

	public Boolean isCHsrpGrpPreempt() {
		return cHsrpGrpPreempt;
	}

	public Integer getCHsrpGrpPriority() {
		return cHsrpGrpPriority;
	}

	public void setCHsrpGrpPriority(Integer cHsrpGrpPriority) {
		this.cHsrpGrpPriority = cHsrpGrpPriority;
	}

	public String getCHsrpGrpStandbyRouter() {
		return cHsrpGrpStandbyRouter;
	}

	public void setCHsrpGrpStandbyRouter(String cHsrpGrpStandbyRouter) {
		this.cHsrpGrpStandbyRouter = cHsrpGrpStandbyRouter;
	}

	public Integer getCHsrpGrpStandbyState() {
		return cHsrpGrpStandbyState;
	}

	public void setCHsrpGrpStandbyState(Integer cHsrpGrpStandbyState) {
		this.cHsrpGrpStandbyState = cHsrpGrpStandbyState;
	}

	public String getCHsrpGrpVirtualIpAddr() {
		return cHsrpGrpVirtualIpAddr;
	}

	public void setCHsrpGrpVirtualIpAddr(String cHsrpGrpVirtualIpAddr) {
		this.cHsrpGrpVirtualIpAddr = cHsrpGrpVirtualIpAddr;
	}

	public String getCHsrpGrpVirtualMacAddr() {
		return cHsrpGrpVirtualMacAddr;
	}

	public void setCHsrpGrpVirtualMacAddr(String cHsrpGrpVirtualMacAddr) {
		this.cHsrpGrpVirtualMacAddr = cHsrpGrpVirtualMacAddr;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.HsrpSetting))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.HsrpSetting o = (ae.galdetor.arena.networkManager.db.model.HsrpSetting) obj;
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
