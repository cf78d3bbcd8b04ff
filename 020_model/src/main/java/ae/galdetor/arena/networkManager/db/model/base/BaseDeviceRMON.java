package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;
import java.util.Date;

/**
 * This is an object that contains data related to the NT_DEVICE_RMON table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_DEVICE_RMON"
 */
public abstract class BaseDeviceRMON implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "DeviceRMON";
	public static String PROP_ID = "id";
	public static String PROP_RECORD_TIME = "recordTime";
	public static String PROP_DEVICE = "device";
	public static String PROP_PORT = "port";
	public static String PROP_PACKETS = "packets";
	public static String PROP_H_C_PACKET = "hCPacket";
	public static String PROP_OF_PACKET_RATE = "ofPacketRate";
	public static String PROP_BROADCAST_PACKETS = "broadcastPackets";
	public static String PROP_MULTICAST_PACKETS = "multicastPackets";
	public static String PROP_DROP = "drop";
	public static String PROP_CRC_ALIGN_ERRORS = "crcAlignErrors";
	public static String PROP_UNDERSIZE_PACKETS = "undersizePackets";
	public static String PROP_OVERSIZE_PACKETS = "oversizePackets";
	public static String PROP_FRAGMENTS = "fragments";
	public static String PROP_JABBERS = "jabbers";
	public static String PROP_COLLISIONS = "collisions";
	public static String PROP_BANDWIDTH_UTIL = "bandwidthUtil";
	public static String PROP_OF_BYTE_RATE = "ofByteRate";
	public static String PROP_OCTETS64 = "octets64";
	public static String PROP_OCTETS65_TO127 = "octets65To127";
	public static String PROP_OCETES128_TO255 = "ocetes128To255";
	public static String PROP_OCTETS256_TO511 = "octets256To511";
	public static String PROP_OCTETS512_TO1023 = "octets512To1023";
	public static String PROP_OCTETS1024_TO1518 = "octets1024To1518";

	// constructors
	public BaseDeviceRMON() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseDeviceRMON(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private Date recordTime;
	private ae.galdetor.arena.networkManager.db.model.Device device;
	private Short port;
	private Double packets;
	private Double hCPacket;
	private Double ofPacketRate;
	private Double broadcastPackets;
	private Double multicastPackets;
	private Double drop;
	private Double crcAlignErrors;
	private Double undersizePackets;
	private Double oversizePackets;
	private Double fragments;
	private Double jabbers;
	private Double collisions;
	private Double bandwidthUtil;
	private Double ofByteRate;
	private Double octets64;
	private Double octets65To127;
	private Double ocetes128To255;
	private Double octets256To511;
	private Double octets512To1023;
	private Double octets1024To1518;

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

	public Date getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(Date recordTime) {
		this.recordTime = recordTime;
	}

	public ae.galdetor.arena.networkManager.db.model.Device getDevice() {
		return device;
	}

	public void setDevice(ae.galdetor.arena.networkManager.db.model.Device device) {
		this.device = device;
	}

	public Short getPort() {
		return port;
	}

	public void setPort(Short port) {
		this.port = port;
	}

	public Double getPackets() {
		return packets;
	}

	public void setPackets(Double packets) {
		this.packets = packets;
	}

	public Double getHCPacket() {
		return hCPacket;
	}

	public void setHCPacket(Double hCPacket) {
		this.hCPacket = hCPacket;
	}

	public Double getOfPacketRate() {
		return ofPacketRate;
	}

	public void setOfPacketRate(Double ofPacketRate) {
		this.ofPacketRate = ofPacketRate;
	}

	public Double getBroadcastPackets() {
		return broadcastPackets;
	}

	public void setBroadcastPackets(Double broadcastPackets) {
		this.broadcastPackets = broadcastPackets;
	}

	public Double getMulticastPackets() {
		return multicastPackets;
	}

	public void setMulticastPackets(Double multicastPackets) {
		this.multicastPackets = multicastPackets;
	}

	public Double getDrop() {
		return drop;
	}

	public void setDrop(Double drop) {
		this.drop = drop;
	}

	public Double getCrcAlignErrors() {
		return crcAlignErrors;
	}

	public void setCrcAlignErrors(Double crcAlignErrors) {
		this.crcAlignErrors = crcAlignErrors;
	}

	public Double getUndersizePackets() {
		return undersizePackets;
	}

	public void setUndersizePackets(Double undersizePackets) {
		this.undersizePackets = undersizePackets;
	}

	public Double getOversizePackets() {
		return oversizePackets;
	}

	public void setOversizePackets(Double oversizePackets) {
		this.oversizePackets = oversizePackets;
	}

	public Double getFragments() {
		return fragments;
	}

	public void setFragments(Double fragments) {
		this.fragments = fragments;
	}

	public Double getJabbers() {
		return jabbers;
	}

	public void setJabbers(Double jabbers) {
		this.jabbers = jabbers;
	}

	public Double getCollisions() {
		return collisions;
	}

	public void setCollisions(Double collisions) {
		this.collisions = collisions;
	}

	public Double getBandwidthUtil() {
		return bandwidthUtil;
	}

	public void setBandwidthUtil(Double bandwidthUtil) {
		this.bandwidthUtil = bandwidthUtil;
	}

	public Double getOfByteRate() {
		return ofByteRate;
	}

	public void setOfByteRate(Double ofByteRate) {
		this.ofByteRate = ofByteRate;
	}

	public Double getOctets64() {
		return octets64;
	}

	public void setOctets64(Double octets64) {
		this.octets64 = octets64;
	}

	public Double getOctets65To127() {
		return octets65To127;
	}

	public void setOctets65To127(Double octets65To127) {
		this.octets65To127 = octets65To127;
	}

	public Double getOcetes128To255() {
		return ocetes128To255;
	}

	public void setOcetes128To255(Double ocetes128To255) {
		this.ocetes128To255 = ocetes128To255;
	}

	public Double getOctets256To511() {
		return octets256To511;
	}

	public void setOctets256To511(Double octets256To511) {
		this.octets256To511 = octets256To511;
	}

	public Double getOctets512To1023() {
		return octets512To1023;
	}

	public void setOctets512To1023(Double octets512To1023) {
		this.octets512To1023 = octets512To1023;
	}

	public Double getOctets1024To1518() {
		return octets1024To1518;
	}

	public void setOctets1024To1518(Double octets1024To1518) {
		this.octets1024To1518 = octets1024To1518;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.DeviceRMON))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.DeviceRMON o = (ae.galdetor.arena.networkManager.db.model.DeviceRMON) obj;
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
