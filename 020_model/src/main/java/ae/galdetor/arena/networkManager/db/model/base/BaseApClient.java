package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_AP_CLIENT table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AP_CLIENT"
 */
public abstract class BaseApClient implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "ApClient";
	public static String PROP_ID = "id";
	public static String PROP_RECEIVE_MEGA_BYTE = "receiveMegaByte";
	public static String PROP_TRANSMIT_MEGA_BYTE = "transmitMegaByte";
	public static String PROP_CLIENT_MAC = "clientMac";
	public static String PROP_LINK_TIME = "linkTime";
	public static String PROP_RECEIVE_BYTES = "receiveBytes";
	public static String PROP_TRANSMIT_BYTES = "transmitBytes";
	public static String PROP_TX_UTIL = "txUtil";
	public static String PROP_RX_UTIL = "rxUtil";
	public static String PROP_CONNECT_TYPE = "connectType";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_AP = "ap";
	public static String PROP_AP_MAC_ADDRESS = "apMacAddress";
	public static String PROP_USER_NAME = "userName";
	public static String PROP_VLAN = "vlan";
	public static String PROP_STATUS = "status";
	public static String PROP_ASSOCIATING_SWITCH = "associatingSwitch";
	public static String PROP_SWITCH_MAC_ADDRESS = "switchMacAddress";
	public static String PROP_SWITCH_IP_ADDRESS = "switchIpAddress";
	public static String PROP_DOT11N_CAPABLE = "dot11nCapable";
	public static String PROP_STBC_CAPABLE = "stbcCapable";
	public static String PROP_RADIO_INTERFACE = "radioInterface";
	public static String PROP_CHANNEL = "channel";
	public static String PROP_NET_BIOS_NAME = "netBiosName";
	public static String PROP_AUTHENTICATION_TYPE = "authenticationType";
	public static String PROP_CHECK_POINT = "checkPoint";
	public static String PROP_LAST_RECEIVE_BYTES = "lastReceiveBytes";
	public static String PROP_LAST_TRANSMIT_BYTES = "lastTransmitBytes";
	public static String PROP_CLIENT_I_P = "clientIP";
	public static String PROP_CLIENT_I_PV6 = "clientIPv6";
	public static String PROP_TX_DATA_RATE = "txDataRate";
	public static String PROP_BSSID = "bssid";
	public static String PROP_SSID = "ssid";
	public static String PROP_LAST_LINK_TIME = "lastLinkTime";
	public static String PROP_TOTAL_LINK_TIME = "totalLinkTime";
	public static String PROP_CONTROLLER_NAME = "controllerName";
	public static String PROP_CONTROLLER_I_P = "controllerIP";
	public static String PROP_CONTROLLER_MAC = "controllerMac";

	// constructors
	public BaseApClient() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseApClient(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String receiveMegaByte;
	private String transmitMegaByte;
	private String clientMac;
	private Long linkTime;
	private Long receiveBytes;
	private Long transmitBytes;
	private String txUtil;
	private String rxUtil;
	private String connectType;
	private Date recordTime;
	private ae.galdetor.arena.networkManager.db.model.Device ap;
	private String apMacAddress;
	private String userName;
	private Integer vlan;
	private String status;
	private String associatingSwitch;
	private String switchMacAddress;
	private String switchIpAddress;
	private String dot11nCapable;
	private String stbcCapable;
	private String radioInterface;
	private Integer channel;
	private String netBiosName;
	private String authenticationType;
	private Boolean checkPoint;
	private Long lastReceiveBytes;
	private Long lastTransmitBytes;
	private String clientIP;
	private String clientIPv6;
	private Float txDataRate;
	private String bssid;
	private String ssid;
	private Long lastLinkTime;
	private Long totalLinkTime;
	private String controllerName;
	private String controllerIP;
	private String controllerMac;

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

	public String getReceiveMegaByte() {
		return receiveMegaByte;
	}

	public void setReceiveMegaByte(String receiveMegaByte) {
		this.receiveMegaByte = receiveMegaByte;
	}

	public String getTransmitMegaByte() {
		return transmitMegaByte;
	}

	public void setTransmitMegaByte(String transmitMegaByte) {
		this.transmitMegaByte = transmitMegaByte;
	}

	public String getClientMac() {
		return clientMac;
	}

	public void setClientMac(String clientMac) {
		this.clientMac = clientMac;
	}

	public Long getLinkTime() {
		return linkTime;
	}

	public void setLinkTime(Long linkTime) {
		this.linkTime = linkTime;
	}

	public Long getReceiveBytes() {
		return receiveBytes;
	}

	public void setReceiveBytes(Long receiveBytes) {
		this.receiveBytes = receiveBytes;
	}

	public Long getTransmitBytes() {
		return transmitBytes;
	}

	public void setTransmitBytes(Long transmitBytes) {
		this.transmitBytes = transmitBytes;
	}

	public String getTxUtil() {
		return txUtil;
	}

	public void setTxUtil(String txUtil) {
		this.txUtil = txUtil;
	}

	public String getRxUtil() {
		return rxUtil;
	}

	public void setRxUtil(String rxUtil) {
		this.rxUtil = rxUtil;
	}

	public String getConnectType() {
		return connectType;
	}

	public void setConnectType(String connectType) {
		this.connectType = connectType;
	}

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getAp() {
		return ap;
	}

	public void setAp(ae.galdetor.arena.networkManager.db.model.Device ap) {
		this.ap = ap;
	}

	public String getApMacAddress() {
		return apMacAddress;
	}

	public void setApMacAddress(String apMacAddress) {
		this.apMacAddress = apMacAddress;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public Integer getVlan() {
		return vlan;
	}

	public void setVlan(Integer vlan) {
		this.vlan = vlan;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAssociatingSwitch() {
		return associatingSwitch;
	}

	public void setAssociatingSwitch(String associatingSwitch) {
		this.associatingSwitch = associatingSwitch;
	}

	public String getSwitchMacAddress() {
		return switchMacAddress;
	}

	public void setSwitchMacAddress(String switchMacAddress) {
		this.switchMacAddress = switchMacAddress;
	}

	public String getSwitchIpAddress() {
		return switchIpAddress;
	}

	public void setSwitchIpAddress(String switchIpAddress) {
		this.switchIpAddress = switchIpAddress;
	}

	public String getDot11nCapable() {
		return dot11nCapable;
	}

	public void setDot11nCapable(String dot11nCapable) {
		this.dot11nCapable = dot11nCapable;
	}

	public String getStbcCapable() {
		return stbcCapable;
	}

	public void setStbcCapable(String stbcCapable) {
		this.stbcCapable = stbcCapable;
	}

	public String getRadioInterface() {
		return radioInterface;
	}

	public void setRadioInterface(String radioInterface) {
		this.radioInterface = radioInterface;
	}

	public Integer getChannel() {
		return channel;
	}

	public void setChannel(Integer channel) {
		this.channel = channel;
	}

	public String getNetBiosName() {
		return netBiosName;
	}

	public void setNetBiosName(String netBiosName) {
		this.netBiosName = netBiosName;
	}

	public String getAuthenticationType() {
		return authenticationType;
	}

	public void setAuthenticationType(String authenticationType) {
		this.authenticationType = authenticationType;
	}

	public Boolean getCheckPoint() {
		return checkPoint;
	}

	public void setCheckPoint(Boolean checkPoint) {
		this.checkPoint = checkPoint;
	}

	public Boolean isCheckPoint() {
		return checkPoint;
	}

	public Long getLastReceiveBytes() {
		return lastReceiveBytes;
	}

	public void setLastReceiveBytes(Long lastReceiveBytes) {
		this.lastReceiveBytes = lastReceiveBytes;
	}

	public Long getLastTransmitBytes() {
		return lastTransmitBytes;
	}

	public void setLastTransmitBytes(Long lastTransmitBytes) {
		this.lastTransmitBytes = lastTransmitBytes;
	}

	public String getClientIP() {
		return clientIP;
	}

	public void setClientIP(String clientIP) {
		this.clientIP = clientIP;
	}

	public String getClientIPv6() {
		return clientIPv6;
	}

	public void setClientIPv6(String clientIPv6) {
		this.clientIPv6 = clientIPv6;
	}

	public Float getTxDataRate() {
		return txDataRate;
	}

	public void setTxDataRate(Float txDataRate) {
		this.txDataRate = txDataRate;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public Long getLastLinkTime() {
		return lastLinkTime;
	}

	public void setLastLinkTime(Long lastLinkTime) {
		this.lastLinkTime = lastLinkTime;
	}

	public Long getTotalLinkTime() {
		return totalLinkTime;
	}

	public void setTotalLinkTime(Long totalLinkTime) {
		this.totalLinkTime = totalLinkTime;
	}

	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getControllerIP() {
		return controllerIP;
	}

	public void setControllerIP(String controllerIP) {
		this.controllerIP = controllerIP;
	}

	public String getControllerMac() {
		return controllerMac;
	}

	public void setControllerMac(String controllerMac) {
		this.controllerMac = controllerMac;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.ApClient))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.ApClient o = (ae.galdetor.arena.networkManager.db.model.ApClient) obj;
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
