package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_PROFILE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_PROFILE"
 */
public abstract class BaseAcBackupProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupProfile";
	public static String PROP_ID = "id";
	public static String PROP_AC = "ac";
	public static String PROP_PROFILE_RADIOS = "profileRadios";
	public static String PROP_PROFILE_A_C_LS = "profileACLs";
	public static String PROP_PROFILE_RATE_LIMITS = "profileRateLimits";
	public static String PROP_PROFILEID = "profileid";
	public static String PROP_PROFILE_NAME = "profileName";
	public static String PROP_DETECTION_VLAN_ID = "detectionVlanId";
	public static String PROP_HW = "hw";
	public static String PROP_DISCONN_AP_FORWARDING_MODE = "disconnApForwardingMode";
	public static String PROP_DISCONN_AP_MGMT_MODE = "disconnApMgmtMode";
	public static String PROP_DHCP_RELAY_SERVER_IP = "dhcpRelayServerIp";
	public static String PROP_REMOTE_PACKET_CAPTURE_INTERFACE = "remotePacketCaptureInterface";
	public static String PROP_REMOTE_PACKET_SERVER_I_P = "remotePacketServerIP";
	public static String PROP_REMOTE_PACKET_DURATION = "remotePacketDuration";
	public static String PROP_REMOTE_PACKET_FILE_SIZE = "remotePacketFileSize";
	public static String PROP_LOAD_BALANCE = "loadBalance";
	public static String PROP_ETH1_VLAN = "eth1Vlan";
	public static String PROP_ETH1_VLAN_TAG = "eth1VlanTag";
	public static String PROP_ACL_STATUS = "aclStatus";
	public static String PROP_ACL_DENY_MODE = "aclDenyMode";
	public static String PROP_DHCP_RELAY_SERVER2ND_IP = "dhcpRelayServer2ndIp";
	public static String PROP_LOAD_BALANCE_POLICY = "loadBalancePolicy";
	public static String PROP_LOAD_BALANCE_MASK_OUT_TIME = "loadBalanceMaskOutTime";
	public static String PROP_LOAD_BALANCE_ASSOCIATED_CLIENT_NUMBER = "loadBalanceAssociatedClientNumber";
	public static String PROP_LOAD_BALANCE_AVERAGE_TOLERANCE = "loadBalanceAverageTolerance";
	public static String PROP_LOAD_BALANCE_BLOCK_TIME = "loadBalanceBlockTime";
	public static String PROP_RE_BALANCE_TIME = "reBalanceTime";

	// constructors
	public BaseAcBackupProfile() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupProfile(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.Device ac;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio> profileRadios;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL> profileACLs;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit> profileRateLimits;
	private Integer profileid;
	private String profileName;
	private Integer detectionVlanId;
	private Integer hw;
	private Boolean disconnApForwardingMode;
	private Boolean disconnApMgmtMode;
	private String dhcpRelayServerIp;
	private Integer remotePacketCaptureInterface;
	private String remotePacketServerIP;
	private Integer remotePacketDuration;
	private Integer remotePacketFileSize;
	private Boolean loadBalance;
	private Integer eth1Vlan;
	private Boolean eth1VlanTag;
	private Integer aclStatus;
	private Integer aclDenyMode;
	private String dhcpRelayServer2ndIp;
	private Boolean loadBalancePolicy;
	private Integer loadBalanceMaskOutTime;
	private Integer loadBalanceAssociatedClientNumber;
	private Integer loadBalanceAverageTolerance;
	private Integer loadBalanceBlockTime;
	private Integer reBalanceTime;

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

	public ae.galdetor.arena.networkManager.db.model.Device getAc() {
		return ac;
	}

	public void setAc(ae.galdetor.arena.networkManager.db.model.Device ac) {
		this.ac = ac;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio> getProfileRadios() {
		return profileRadios;
	}

	public void setProfileRadios(Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio> profileRadios) {
		this.profileRadios = profileRadios;
	}

	public void addToprofileRadios(ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio obj) {
		if (null == getProfileRadios())
			setProfileRadios(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio>());
		getProfileRadios().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL> getProfileACLs() {
		return profileACLs;
	}

	public void setProfileACLs(Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL> profileACLs) {
		this.profileACLs = profileACLs;
	}

	public void addToprofileACLs(ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL obj) {
		if (null == getProfileACLs())
			setProfileACLs(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupProfileACL>());
		getProfileACLs().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit> getProfileRateLimits() {
		return profileRateLimits;
	}

	public void setProfileRateLimits(Set<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit> profileRateLimits) {
		this.profileRateLimits = profileRateLimits;
	}

	public void addToprofileRateLimits(ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit obj) {
		if (null == getProfileRateLimits())
			setProfileRateLimits(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupProfileRateLimit>());
		getProfileRateLimits().add(obj);
	}

	public Integer getProfileid() {
		return profileid;
	}

	public void setProfileid(Integer profileid) {
		this.profileid = profileid;
	}

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public Integer getDetectionVlanId() {
		return detectionVlanId;
	}

	public void setDetectionVlanId(Integer detectionVlanId) {
		this.detectionVlanId = detectionVlanId;
	}

	public Integer getHw() {
		return hw;
	}

	public void setHw(Integer hw) {
		this.hw = hw;
	}

	public Boolean getDisconnApForwardingMode() {
		return disconnApForwardingMode;
	}

	public void setDisconnApForwardingMode(Boolean disconnApForwardingMode) {
		this.disconnApForwardingMode = disconnApForwardingMode;
	}

	public Boolean isDisconnApForwardingMode() {
		return disconnApForwardingMode;
	}

	public Boolean getDisconnApMgmtMode() {
		return disconnApMgmtMode;
	}

	public void setDisconnApMgmtMode(Boolean disconnApMgmtMode) {
		this.disconnApMgmtMode = disconnApMgmtMode;
	}

	public Boolean isDisconnApMgmtMode() {
		return disconnApMgmtMode;
	}

	public String getDhcpRelayServerIp() {
		return dhcpRelayServerIp;
	}

	public void setDhcpRelayServerIp(String dhcpRelayServerIp) {
		this.dhcpRelayServerIp = dhcpRelayServerIp;
	}

	public Integer getRemotePacketCaptureInterface() {
		return remotePacketCaptureInterface;
	}

	public void setRemotePacketCaptureInterface(Integer remotePacketCaptureInterface) {
		this.remotePacketCaptureInterface = remotePacketCaptureInterface;
	}

	public String getRemotePacketServerIP() {
		return remotePacketServerIP;
	}

	public void setRemotePacketServerIP(String remotePacketServerIP) {
		this.remotePacketServerIP = remotePacketServerIP;
	}

	public Integer getRemotePacketDuration() {
		return remotePacketDuration;
	}

	public void setRemotePacketDuration(Integer remotePacketDuration) {
		this.remotePacketDuration = remotePacketDuration;
	}

	public Integer getRemotePacketFileSize() {
		return remotePacketFileSize;
	}

	public void setRemotePacketFileSize(Integer remotePacketFileSize) {
		this.remotePacketFileSize = remotePacketFileSize;
	}

	public Boolean getLoadBalance() {
		return loadBalance;
	}

	public void setLoadBalance(Boolean loadBalance) {
		this.loadBalance = loadBalance;
	}

	public Boolean isLoadBalance() {
		return loadBalance;
	}

	public Integer getEth1Vlan() {
		return eth1Vlan;
	}

	public void setEth1Vlan(Integer eth1Vlan) {
		this.eth1Vlan = eth1Vlan;
	}

	public Boolean getEth1VlanTag() {
		return eth1VlanTag;
	}

	public void setEth1VlanTag(Boolean eth1VlanTag) {
		this.eth1VlanTag = eth1VlanTag;
	}

	public Boolean isEth1VlanTag() {
		return eth1VlanTag;
	}

	public Integer getAclStatus() {
		return aclStatus;
	}

	public void setAclStatus(Integer aclStatus) {
		this.aclStatus = aclStatus;
	}

	public Integer getAclDenyMode() {
		return aclDenyMode;
	}

	public void setAclDenyMode(Integer aclDenyMode) {
		this.aclDenyMode = aclDenyMode;
	}

	public String getDhcpRelayServer2ndIp() {
		return dhcpRelayServer2ndIp;
	}

	public void setDhcpRelayServer2ndIp(String dhcpRelayServer2ndIp) {
		this.dhcpRelayServer2ndIp = dhcpRelayServer2ndIp;
	}

	public Boolean getLoadBalancePolicy() {
		return loadBalancePolicy;
	}

	public void setLoadBalancePolicy(Boolean loadBalancePolicy) {
		this.loadBalancePolicy = loadBalancePolicy;
	}

	public Integer getLoadBalanceMaskOutTime() {
		return loadBalanceMaskOutTime;
	}

	public void setLoadBalanceMaskOutTime(Integer loadBalanceMaskOutTime) {
		this.loadBalanceMaskOutTime = loadBalanceMaskOutTime;
	}

	public Integer getLoadBalanceAssociatedClientNumber() {
		return loadBalanceAssociatedClientNumber;
	}

	public void setLoadBalanceAssociatedClientNumber(Integer loadBalanceAssociatedClientNumber) {
		this.loadBalanceAssociatedClientNumber = loadBalanceAssociatedClientNumber;
	}

	public Integer getLoadBalanceAverageTolerance() {
		return loadBalanceAverageTolerance;
	}

	public void setLoadBalanceAverageTolerance(Integer loadBalanceAverageTolerance) {
		this.loadBalanceAverageTolerance = loadBalanceAverageTolerance;
	}

	public Integer getLoadBalanceBlockTime() {
		return loadBalanceBlockTime;
	}

	public void setLoadBalanceBlockTime(Integer loadBalanceBlockTime) {
		this.loadBalanceBlockTime = loadBalanceBlockTime;
	}

	public Integer getReBalanceTime() {
		return reBalanceTime;
	}

	public void setReBalanceTime(Integer reBalanceTime) {
		this.reBalanceTime = reBalanceTime;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupProfile))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupProfile o = (ae.galdetor.arena.networkManager.db.model.AcBackupProfile) obj;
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
