package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is an object that contains data related to the NT_AC_BACKUP_PROFILE_RADIO table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_AC_BACKUP_PROFILE_RADIO"
 */
public abstract class BaseAcBackupProfileRadio implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "AcBackupProfileRadio";
	public static String PROP_ID = "id";
	public static String PROP_PROFILE = "profile";
	public static String PROP_MCSES = "mcses";
	public static String PROP_QOS = "qos";
	public static String PROP_VAPS = "vaps";
	public static String PROP_CHANNELS = "channels";
	public static String PROP_INTERFACE = "interface";
	public static String PROP_FREQUENCY = "frequency";
	public static String PROP_ADMIN_MODE = "adminMode";
	public static String PROP_RTS_THRESHOLD = "rtsThreshold";
	public static String PROP_DTIM_PERIOD = "dtimPeriod";
	public static String PROP_BEACON_INTERVAL = "beaconInterval";
	public static String PROP_AUTO_CHANNEL_MODE = "autoChannelMode";
	public static String PROP_MAX_CLIENTS = "maxClients";
	public static String PROP_AUTO_POWER_MODE = "autoPowerMode";
	public static String PROP_OTHER_CHANNELS_SCAN_MODE = "otherChannelsScanMode";
	public static String PROP_APSD_MODE = "apsdMode";
	public static String PROP_OTHER_CHANNELS_SCAN_INTERVAL = "otherChannelsScanInterval";
	public static String PROP_FRAGMENTATION_THRESHOLD = "fragmentationThreshold";
	public static String PROP_SCAN_DURATION = "scanDuration";
	public static String PROP_STATION_ISOLATION_MODE = "stationIsolationMode";
	public static String PROP_CHANNEL_BANDWIDTH = "channelBandwidth";
	public static String PROP_PRIMARY_CHANNEL = "primaryChannel";
	public static String PROP_SHORT_GUARD_INTERVAL = "shortGuardInterval";
	public static String PROP_STBC_MODE = "stbcMode";
	public static String PROP_RESOURCE_MEAS_ENABLED = "resourceMeasEnabled";
	public static String PROP_NOACK_MODE = "noackMode";
	public static String PROP_WMM_MODE = "wmmMode";
	public static String PROP_QOSEDCA_TEMPLATE = "qosedcaTemplate";
	public static String PROP_TX_DBM = "txDbm";
	public static String PROP_DFS_MODE = "dfsMode";
	public static String PROP_MAX_TX_DBM = "maxTxDbm";
	public static String PROP_MIN_TX_DBM = "minTxDbm";
	public static String PROP_BLK_WEAK_STA = "blkWeakSta";
	public static String PROP_BLK_WEAK_STA_RSSI = "blkWeakStaRssi";

	// constructors
	public BaseAcBackupProfileRadio() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseAcBackupProfileRadio(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private ae.galdetor.arena.networkManager.db.model.AcBackupProfile profile;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs> mcses;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos> qos;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap> vaps;
	private Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel> channels;
	private Integer interfaceValue;
	private Integer frequency;
	private Boolean adminMode;
	private Integer rtsThreshold;
	private Integer dtimPeriod;
	private Integer beaconInterval;
	private Boolean autoChannelMode;
	private Integer maxClients;
	private Boolean autoPowerMode;
	private Boolean otherChannelsScanMode;
	private Boolean apsdMode;
	private Integer otherChannelsScanInterval;
	private Integer fragmentationThreshold;
	private Integer scanDuration;
	private Boolean stationIsolationMode;
	private Integer channelBandwidth;
	private Integer primaryChannel;
	private Boolean shortGuardInterval;
	private Boolean stbcMode;
	private Boolean resourceMeasEnabled;
	private Boolean noackMode;
	private Boolean wmmMode;
	private Integer qosedcaTemplate;
	private Integer txDbm;
	private Boolean dfsMode;
	private Integer maxTxDbm;
	private Integer minTxDbm;
	private Boolean blkWeakSta;
	private Integer blkWeakStaRssi;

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

	public ae.galdetor.arena.networkManager.db.model.AcBackupProfile getProfile() {
		return profile;
	}

	public void setProfile(ae.galdetor.arena.networkManager.db.model.AcBackupProfile profile) {
		this.profile = profile;
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs> getMcses() {
		return mcses;
	}

	public void setMcses(Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs> mcses) {
		this.mcses = mcses;
	}

	public void addTomcses(ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs obj) {
		if (null == getMcses())
			setMcses(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupRadioMcs>());
		getMcses().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos> getQos() {
		return qos;
	}

	public void setQos(Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos> qos) {
		this.qos = qos;
	}

	public void addToqos(ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos obj) {
		if (null == getQos())
			setQos(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupRadioQos>());
		getQos().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap> getVaps() {
		return vaps;
	}

	public void setVaps(Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap> vaps) {
		this.vaps = vaps;
	}

	public void addTovaps(ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap obj) {
		if (null == getVaps())
			setVaps(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupRadioVap>());
		getVaps().add(obj);
	}

	public Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel> getChannels() {
		return channels;
	}

	public void setChannels(Set<ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel> channels) {
		this.channels = channels;
	}

	public void addTochannels(ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel obj) {
		if (null == getChannels())
			setChannels(new HashSet<ae.galdetor.arena.networkManager.db.model.AcBackupRadioChannel>());
		getChannels().add(obj);
	}

	public Integer getInterface() {
		return interfaceValue;
	}

	public void setInterface(Integer interfaceValue) {
		this.interfaceValue = interfaceValue;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public Boolean getAdminMode() {
		return adminMode;
	}

	public void setAdminMode(Boolean adminMode) {
		this.adminMode = adminMode;
	}

	public Boolean isAdminMode() {
		return adminMode;
	}

	public Integer getRtsThreshold() {
		return rtsThreshold;
	}

	public void setRtsThreshold(Integer rtsThreshold) {
		this.rtsThreshold = rtsThreshold;
	}

	public Integer getDtimPeriod() {
		return dtimPeriod;
	}

	public void setDtimPeriod(Integer dtimPeriod) {
		this.dtimPeriod = dtimPeriod;
	}

	public Integer getBeaconInterval() {
		return beaconInterval;
	}

	public void setBeaconInterval(Integer beaconInterval) {
		this.beaconInterval = beaconInterval;
	}

	public Boolean getAutoChannelMode() {
		return autoChannelMode;
	}

	public void setAutoChannelMode(Boolean autoChannelMode) {
		this.autoChannelMode = autoChannelMode;
	}

	public Boolean isAutoChannelMode() {
		return autoChannelMode;
	}

	public Integer getMaxClients() {
		return maxClients;
	}

	public void setMaxClients(Integer maxClients) {
		this.maxClients = maxClients;
	}

	public Boolean getAutoPowerMode() {
		return autoPowerMode;
	}

	public void setAutoPowerMode(Boolean autoPowerMode) {
		this.autoPowerMode = autoPowerMode;
	}

	public Boolean isAutoPowerMode() {
		return autoPowerMode;
	}

	public Boolean getOtherChannelsScanMode() {
		return otherChannelsScanMode;
	}

	public void setOtherChannelsScanMode(Boolean otherChannelsScanMode) {
		this.otherChannelsScanMode = otherChannelsScanMode;
	}

	public Boolean isOtherChannelsScanMode() {
		return otherChannelsScanMode;
	}

	public Boolean getApsdMode() {
		return apsdMode;
	}

	public void setApsdMode(Boolean apsdMode) {
		this.apsdMode = apsdMode;
	}

	public Boolean isApsdMode() {
		return apsdMode;
	}

	public Integer getOtherChannelsScanInterval() {
		return otherChannelsScanInterval;
	}

	public void setOtherChannelsScanInterval(Integer otherChannelsScanInterval) {
		this.otherChannelsScanInterval = otherChannelsScanInterval;
	}

	public Integer getFragmentationThreshold() {
		return fragmentationThreshold;
	}

	public void setFragmentationThreshold(Integer fragmentationThreshold) {
		this.fragmentationThreshold = fragmentationThreshold;
	}

	public Integer getScanDuration() {
		return scanDuration;
	}

	public void setScanDuration(Integer scanDuration) {
		this.scanDuration = scanDuration;
	}

	public Boolean getStationIsolationMode() {
		return stationIsolationMode;
	}

	public void setStationIsolationMode(Boolean stationIsolationMode) {
		this.stationIsolationMode = stationIsolationMode;
	}

	public Boolean isStationIsolationMode() {
		return stationIsolationMode;
	}

	public Integer getChannelBandwidth() {
		return channelBandwidth;
	}

	public void setChannelBandwidth(Integer channelBandwidth) {
		this.channelBandwidth = channelBandwidth;
	}

	public Integer getPrimaryChannel() {
		return primaryChannel;
	}

	public void setPrimaryChannel(Integer primaryChannel) {
		this.primaryChannel = primaryChannel;
	}

	public Boolean getShortGuardInterval() {
		return shortGuardInterval;
	}

	public void setShortGuardInterval(Boolean shortGuardInterval) {
		this.shortGuardInterval = shortGuardInterval;
	}

	public Boolean isShortGuardInterval() {
		return shortGuardInterval;
	}

	public Boolean getStbcMode() {
		return stbcMode;
	}

	public void setStbcMode(Boolean stbcMode) {
		this.stbcMode = stbcMode;
	}

	public Boolean isStbcMode() {
		return stbcMode;
	}

	public Boolean getResourceMeasEnabled() {
		return resourceMeasEnabled;
	}

	public void setResourceMeasEnabled(Boolean resourceMeasEnabled) {
		this.resourceMeasEnabled = resourceMeasEnabled;
	}

	public Boolean isResourceMeasEnabled() {
		return resourceMeasEnabled;
	}

	public Boolean getNoackMode() {
		return noackMode;
	}

	public void setNoackMode(Boolean noackMode) {
		this.noackMode = noackMode;
	}

	public Boolean isNoackMode() {
		return noackMode;
	}

	public Boolean getWmmMode() {
		return wmmMode;
	}

	public void setWmmMode(Boolean wmmMode) {
		this.wmmMode = wmmMode;
	}

	public Boolean isWmmMode() {
		return wmmMode;
	}

	public Integer getQosedcaTemplate() {
		return qosedcaTemplate;
	}

	public void setQosedcaTemplate(Integer qosedcaTemplate) {
		this.qosedcaTemplate = qosedcaTemplate;
	}

	public Integer getTxDbm() {
		return txDbm;
	}

	public void setTxDbm(Integer txDbm) {
		this.txDbm = txDbm;
	}

	public Boolean getDfsMode() {
		return dfsMode;
	}

	public void setDfsMode(Boolean dfsMode) {
		this.dfsMode = dfsMode;
	}

	public Boolean isDfsMode() {
		return dfsMode;
	}

	public Integer getMaxTxDbm() {
		return maxTxDbm;
	}

	public void setMaxTxDbm(Integer maxTxDbm) {
		this.maxTxDbm = maxTxDbm;
	}

	public Integer getMinTxDbm() {
		return minTxDbm;
	}

	public void setMinTxDbm(Integer minTxDbm) {
		this.minTxDbm = minTxDbm;
	}

	public Boolean getBlkWeakSta() {
		return blkWeakSta;
	}

	public void setBlkWeakSta(Boolean blkWeakSta) {
		this.blkWeakSta = blkWeakSta;
	}

	public Boolean isBlkWeakSta() {
		return blkWeakSta;
	}

	public Integer getBlkWeakStaRssi() {
		return blkWeakStaRssi;
	}

	public void setBlkWeakStaRssi(Integer blkWeakStaRssi) {
		this.blkWeakStaRssi = blkWeakStaRssi;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio o = (ae.galdetor.arena.networkManager.db.model.AcBackupProfileRadio) obj;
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
