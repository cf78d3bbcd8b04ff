package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WIN_DISK_DRIVE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_DISK_DRIVE"
 */
public abstract class BaseWinDiskDrive implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinDiskDrive";
	public static String PROP_ID = "id";
	public static String PROP_CAPABILITIES = "capabilities";
	public static String PROP_CAPTION = "caption";
	public static String PROP_MEDIA_TYPE = "mediaType";
	public static String PROP_MODEL = "model";
	public static String PROP_PARTITIONS = "partitions";
	public static String PROP_BYTES_PER_SECTOR = "bytesPerSector";
	public static String PROP_MAX_BLOCK_SIZE = "maxBlockSize";
	public static String PROP_SCSI_PORT = "scsiPort";
	public static String PROP_SCSI_LOGICAL_UNIT = "scsiLogicalUnit";
	public static String PROP_SIGNATURE = "signature";
	public static String PROP_TOTAL_TRACKS = "totalTracks";
	public static String PROP_MANUFACTURER = "manufacturer";
	public static String PROP_AVAILABILITY = "availability";
	public static String PROP_MEDIA_LOADED = "mediaLoaded";
	public static String PROP_TOTAL_HEADS = "totalHeads";
	public static String PROP_SCSI_TARGET_ID = "scsiTargetId";
	public static String PROP_TRACKS_PER_CYLINDER = "tracksPerCylinder";
	public static String PROP_SIZE = "size";
	public static String PROP_NUMBER_OF_MEDIA_SUPPORTED = "numberOfMediaSupported";
	public static String PROP_SCSI_BUS = "scsiBus";
	public static String PROP_DEVICE_ID = "deviceId";
	public static String PROP_INTERFACE_TYPE = "interfaceType";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_COMPRESSION_METHOD = "compressionMethod";
	public static String PROP_TOTAL_SECTORS = "totalSectors";
	public static String PROP_TOTAL_CYLINDERS = "totalCylinders";
	public static String PROP_MAX_MEDIA_SIZE = "maxMediaSize";
	public static String PROP_NAME = "name";
	public static String PROP_INDEX = "index";
	public static String PROP_SECTORS_PER_TRACK = "sectorsPerTrack";
	public static String PROP_MIN_BLOCK_SIZE = "minBlockSize";

	// constructors
	public BaseWinDiskDrive() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinDiskDrive(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String capabilities;
	private String caption;
	private String mediaType;
	private String model;
	private Integer partitions;
	private Long bytesPerSector;
	private Long maxBlockSize;
	private Long scsiPort;
	private Long scsiLogicalUnit;
	private Long signature;
	private Long totalTracks;
	private String manufacturer;
	private String availability;
	private Boolean mediaLoaded;
	private Long totalHeads;
	private Long scsiTargetId;
	private Long tracksPerCylinder;
	private Long size;
	private Long numberOfMediaSupported;
	private Long scsiBus;
	private String deviceId;
	private String interfaceType;
	private String description;
	private String compressionMethod;
	private Long totalSectors;
	private Long totalCylinders;
	private Long maxMediaSize;
	private String name;
	private Integer index;
	private Long sectorsPerTrack;
	private Long minBlockSize;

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

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Integer getPartitions() {
		return partitions;
	}

	public void setPartitions(Integer partitions) {
		this.partitions = partitions;
	}

	public Long getBytesPerSector() {
		return bytesPerSector;
	}

	public void setBytesPerSector(Long bytesPerSector) {
		this.bytesPerSector = bytesPerSector;
	}

	public Long getMaxBlockSize() {
		return maxBlockSize;
	}

	public void setMaxBlockSize(Long maxBlockSize) {
		this.maxBlockSize = maxBlockSize;
	}

	public Long getScsiPort() {
		return scsiPort;
	}

	public void setScsiPort(Long scsiPort) {
		this.scsiPort = scsiPort;
	}

	public Long getScsiLogicalUnit() {
		return scsiLogicalUnit;
	}

	public void setScsiLogicalUnit(Long scsiLogicalUnit) {
		this.scsiLogicalUnit = scsiLogicalUnit;
	}

	public Long getSignature() {
		return signature;
	}

	public void setSignature(Long signature) {
		this.signature = signature;
	}

	public Long getTotalTracks() {
		return totalTracks;
	}

	public void setTotalTracks(Long totalTracks) {
		this.totalTracks = totalTracks;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public Boolean getMediaLoaded() {
		return mediaLoaded;
	}

	public void setMediaLoaded(Boolean mediaLoaded) {
		this.mediaLoaded = mediaLoaded;
	}

	public Boolean isMediaLoaded() {
		return mediaLoaded;
	}

	public Long getTotalHeads() {
		return totalHeads;
	}

	public void setTotalHeads(Long totalHeads) {
		this.totalHeads = totalHeads;
	}

	public Long getScsiTargetId() {
		return scsiTargetId;
	}

	public void setScsiTargetId(Long scsiTargetId) {
		this.scsiTargetId = scsiTargetId;
	}

	public Long getTracksPerCylinder() {
		return tracksPerCylinder;
	}

	public void setTracksPerCylinder(Long tracksPerCylinder) {
		this.tracksPerCylinder = tracksPerCylinder;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public Long getNumberOfMediaSupported() {
		return numberOfMediaSupported;
	}

	public void setNumberOfMediaSupported(Long numberOfMediaSupported) {
		this.numberOfMediaSupported = numberOfMediaSupported;
	}

	public Long getScsiBus() {
		return scsiBus;
	}

	public void setScsiBus(Long scsiBus) {
		this.scsiBus = scsiBus;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getInterfaceType() {
		return interfaceType;
	}

	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCompressionMethod() {
		return compressionMethod;
	}

	public void setCompressionMethod(String compressionMethod) {
		this.compressionMethod = compressionMethod;
	}

	public Long getTotalSectors() {
		return totalSectors;
	}

	public void setTotalSectors(Long totalSectors) {
		this.totalSectors = totalSectors;
	}

	public Long getTotalCylinders() {
		return totalCylinders;
	}

	public void setTotalCylinders(Long totalCylinders) {
		this.totalCylinders = totalCylinders;
	}

	public Long getMaxMediaSize() {
		return maxMediaSize;
	}

	public void setMaxMediaSize(Long maxMediaSize) {
		this.maxMediaSize = maxMediaSize;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Long getSectorsPerTrack() {
		return sectorsPerTrack;
	}

	public void setSectorsPerTrack(Long sectorsPerTrack) {
		this.sectorsPerTrack = sectorsPerTrack;
	}

	public Long getMinBlockSize() {
		return minBlockSize;
	}

	public void setMinBlockSize(Long minBlockSize) {
		this.minBlockSize = minBlockSize;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinDiskDrive))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinDiskDrive o = (ae.galdetor.arena.networkManager.db.model.WinDiskDrive) obj;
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
