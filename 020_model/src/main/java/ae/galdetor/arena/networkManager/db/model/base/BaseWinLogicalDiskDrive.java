package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WIN_LOGICAL_DISK_DRIVE table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_LOGICAL_DISK_DRIVE"
 */
public abstract class BaseWinLogicalDiskDrive implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinLogicalDiskDrive";
	public static String PROP_ID = "id";
	public static String PROP_CAPTION = "caption";
	public static String PROP_DEVICE_ID = "deviceId";
	public static String PROP_DESCRIPTION = "description";
	public static String PROP_SYSTEM_NAME = "systemName";
	public static String PROP_FILE_SYSTEM = "fileSystem";
	public static String PROP_NAME = "name";
	public static String PROP_VOLUME_SERIAL_NUMBER = "volumeSerialNumber";
	public static String PROP_VOLUME_NAME = "volumeName";
	public static String PROP_PURPOSE = "purpose";
	public static String PROP_MEDIA_TYPE = "mediaType";
	public static String PROP_QUOTAS_INCOMPLETE = "quotasIncomplete";
	public static String PROP_COMPRESSED = "compressed";
	public static String PROP_SUPPORTS_FILE_BASED_COMPRESSION = "supportsFileBasedCompression";
	public static String PROP_QUOTAS_DISABLED = "quotasDisabled";
	public static String PROP_QUOTAS_REBUILDING = "quotasRebuilding";
	public static String PROP_VOLUME_DIRTY = "volumeDirty";
	public static String PROP_SUPPORTS_DISK_QUOTAS = "supportsDiskQuotas";
	public static String PROP_DRIVE_TYPE = "driveType";
	public static String PROP_AVAILABILITY = "availability";
	public static String PROP_SIZE = "size";

	// constructors
	public BaseWinLogicalDiskDrive() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinLogicalDiskDrive(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String caption;
	private String deviceId;
	private String description;
	private String systemName;
	private String fileSystem;
	private String name;
	private String volumeSerialNumber;
	private String volumeName;
	private String purpose;
	private String mediaType;
	private Boolean quotasIncomplete;
	private Boolean compressed;
	private Boolean supportsFileBasedCompression;
	private Boolean quotasDisabled;
	private Boolean quotasRebuilding;
	private Boolean volumeDirty;
	private Boolean supportsDiskQuotas;
	private String driveType;
	private String availability;
	private Long size;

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

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getFileSystem() {
		return fileSystem;
	}

	public void setFileSystem(String fileSystem) {
		this.fileSystem = fileSystem;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getVolumeSerialNumber() {
		return volumeSerialNumber;
	}

	public void setVolumeSerialNumber(String volumeSerialNumber) {
		this.volumeSerialNumber = volumeSerialNumber;
	}

	public String getVolumeName() {
		return volumeName;
	}

	public void setVolumeName(String volumeName) {
		this.volumeName = volumeName;
	}

	public String getPurpose() {
		return purpose;
	}

	public void setPurpose(String purpose) {
		this.purpose = purpose;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public Boolean getQuotasIncomplete() {
		return quotasIncomplete;
	}

	public void setQuotasIncomplete(Boolean quotasIncomplete) {
		this.quotasIncomplete = quotasIncomplete;
	}

	public Boolean isQuotasIncomplete() {
		return quotasIncomplete;
	}

	public Boolean getCompressed() {
		return compressed;
	}

	public void setCompressed(Boolean compressed) {
		this.compressed = compressed;
	}

	public Boolean isCompressed() {
		return compressed;
	}

	public Boolean getSupportsFileBasedCompression() {
		return supportsFileBasedCompression;
	}

	public void setSupportsFileBasedCompression(Boolean supportsFileBasedCompression) {
		this.supportsFileBasedCompression = supportsFileBasedCompression;
	}

	public Boolean isSupportsFileBasedCompression() {
		return supportsFileBasedCompression;
	}

	public Boolean getQuotasDisabled() {
		return quotasDisabled;
	}

	public void setQuotasDisabled(Boolean quotasDisabled) {
		this.quotasDisabled = quotasDisabled;
	}

	public Boolean isQuotasDisabled() {
		return quotasDisabled;
	}

	public Boolean getQuotasRebuilding() {
		return quotasRebuilding;
	}

	public void setQuotasRebuilding(Boolean quotasRebuilding) {
		this.quotasRebuilding = quotasRebuilding;
	}

	public Boolean isQuotasRebuilding() {
		return quotasRebuilding;
	}

	public Boolean getVolumeDirty() {
		return volumeDirty;
	}

	public void setVolumeDirty(Boolean volumeDirty) {
		this.volumeDirty = volumeDirty;
	}

	public Boolean isVolumeDirty() {
		return volumeDirty;
	}

	public Boolean getSupportsDiskQuotas() {
		return supportsDiskQuotas;
	}

	public void setSupportsDiskQuotas(Boolean supportsDiskQuotas) {
		this.supportsDiskQuotas = supportsDiskQuotas;
	}

	public Boolean isSupportsDiskQuotas() {
		return supportsDiskQuotas;
	}

	public String getDriveType() {
		return driveType;
	}

	public void setDriveType(String driveType) {
		this.driveType = driveType;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public Long getSize() {
		return size;
	}

	public void setSize(Long size) {
		this.size = size;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive o = (ae.galdetor.arena.networkManager.db.model.WinLogicalDiskDrive) obj;
			if (null == this.getId() || null == o.getId())
				return (this == obj);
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
