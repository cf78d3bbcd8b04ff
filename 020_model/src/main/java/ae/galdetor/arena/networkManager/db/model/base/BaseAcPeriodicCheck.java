package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_AC_PERIODIC_CHECK table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_PERIODIC_CHECK"
 */
public abstract class BaseAcPeriodicCheck implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcPeriodicCheck";
	public static String PROP_ID = "id";
	public static String PROP_MASTER_AC_IP = "masterAcIp";
	public static String PROP_REDUNDANT_AC_IP = "redundantAcIp";
	public static String PROP_SWITCH_IP = "switchIp";
	public static String PROP_SWITCH_PORT = "switchPort";
	public static String PROP_RECEIVER = "receiver";
	public static String PROP_CC = "cc";
	public static String PROP_BCC = "bcc";

	// constructors
	public BaseAcPeriodicCheck() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcPeriodicCheck(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String masterAcIp;
	private String redundantAcIp;
	private String switchIp;
	private String switchPort;
	private String receiver;
	private String cc;
	private String bcc;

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

	public String getMasterAcIp() {
		return masterAcIp;
	}

	public void setMasterAcIp(String masterAcIp) {
		this.masterAcIp = masterAcIp;
	}

	public String getRedundantAcIp() {
		return redundantAcIp;
	}

	public void setRedundantAcIp(String redundantAcIp) {
		this.redundantAcIp = redundantAcIp;
	}

	public String getSwitchIp() {
		return switchIp;
	}

	public void setSwitchIp(String switchIp) {
		this.switchIp = switchIp;
	}

	public String getSwitchPort() {
		return switchPort;
	}

	public void setSwitchPort(String switchPort) {
		this.switchPort = switchPort;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getCc() {
		return cc;
	}

	public void setCc(String cc) {
		this.cc = cc;
	}

	public String getBcc() {
		return bcc;
	}

	public void setBcc(String bcc) {
		this.bcc = bcc;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck o = (ae.galdetor.arena.networkManager.db.model.AcPeriodicCheck) obj;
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
