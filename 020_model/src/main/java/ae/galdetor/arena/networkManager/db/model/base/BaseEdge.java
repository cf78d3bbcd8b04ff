package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_EDGE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_EDGE"
 */
public abstract class BaseEdge implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "Edge";
	public static String PROP_ID = "id";
	public static String PROP_LINK_TYPE = "linkType";
	public static String PROP_LINK_SPEED = "linkSpeed";
	public static String PROP_LINK_STATUS = "linkStatus";
	public static String PROP_SOURCEPORT = "sourceport";
	public static String PROP_TARGETPORT = "targetport";
	public static String PROP_DEVICE_BY_SOURCE = "deviceBySource";
	public static String PROP_DEVICE_BY_TARGET = "deviceByTarget";
	public static String PROP_TARGET_PORT_INDEX = "targetPortIndex";
	public static String PROP_SOURCE_PORT_INDEX = "sourcePortIndex";
	public static String PROP_VERIFIED = "verified";
	public static String PROP_MANUAL_CREATED = "manualCreated";

	// constructors
	public BaseEdge() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseEdge(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String linkType;
	private Long linkSpeed;
	private Long linkStatus;
	private String sourceport;
	private String targetport;
	private ae.galdetor.arena.networkManager.db.model.Device deviceBySource;
	private ae.galdetor.arena.networkManager.db.model.Device deviceByTarget;
	private Integer targetPortIndex;
	private Integer sourcePortIndex;
	private String verified;
	private String manualCreated;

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

	public String getLinkType() {
		return linkType;
	}

	public void setLinkType(String linkType) {
		this.linkType = linkType;
	}

	public Long getLinkSpeed() {
		return linkSpeed;
	}

	public void setLinkSpeed(Long linkSpeed) {
		this.linkSpeed = linkSpeed;
	}

	public Long getLinkStatus() {
		return linkStatus;
	}

	public void setLinkStatus(Long linkStatus) {
		this.linkStatus = linkStatus;
	}

	public String getSourceport() {
		return sourceport;
	}

	public void setSourceport(String sourceport) {
		this.sourceport = sourceport;
	}

	public String getTargetport() {
		return targetport;
	}

	public void setTargetport(String targetport) {
		this.targetport = targetport;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDeviceBySource() {
		return deviceBySource;
	}

	public void setDeviceBySource(ae.galdetor.arena.networkManager.db.model.Device deviceBySource) {
		this.deviceBySource = deviceBySource;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDeviceByTarget() {
		return deviceByTarget;
	}

	public void setDeviceByTarget(ae.galdetor.arena.networkManager.db.model.Device deviceByTarget) {
		this.deviceByTarget = deviceByTarget;
	}

	public Integer getTargetPortIndex() {
		return targetPortIndex;
	}

	public void setTargetPortIndex(Integer targetPortIndex) {
		this.targetPortIndex = targetPortIndex;
	}

	public Integer getSourcePortIndex() {
		return sourcePortIndex;
	}

	public void setSourcePortIndex(Integer sourcePortIndex) {
		this.sourcePortIndex = sourcePortIndex;
	}

	public String getVerified() {
		return verified;
	}

	public void setVerified(String verified) {
		this.verified = verified;
	}

	public String getManualCreated() {
		return manualCreated;
	}

	public void setManualCreated(String manualCreated) {
		this.manualCreated = manualCreated;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.Edge))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.Edge o = (ae.galdetor.arena.networkManager.db.model.Edge) obj;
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
