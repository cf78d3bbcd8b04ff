package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinDiskDrive;

public class WinDiskDrive extends BaseWinDiskDrive {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinDiskDrive() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinDiskDrive(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** Availability of a WMI logical device (CIM Availability codes). */
	public enum LogicalDeviceAvailability {
		OTHER(1, "Other"),
		UNKNOWN(2, "Unknown"),
		RUNNING_FULL_POWER(3, "Running/Full Power"),
		WARNING(4, "Warning"),
		IN_TEST(5, "In Test"),
		NOT_APPLICABLE(6, "Not Applicable"),
		POWER_OFF(7, "Power Off"),
		OFF_LINE(8, "Off Line"),
		OFF_DUTY(9, "Off Duty"),
		DEGRADED(10, "Degraded"),
		NOT_INSTALLED(11, "Not Installed"),
		INSTALL_ERROR(12, "Install Error"),
		POWER_SAVE_UNKNOWN(13, "Power Save - Unknown"),
		POWER_SAVE_LOW_POWER_MODE(14, "Power Save - Low Power Mode"),
		POWER_SAVE_STANDBY(15, "Power Save - Standby"),
		POWER_CYCLE(16, "Power Cycle"),
		POWER_SAVE_WARNING(17, "Power Save - Warning"),
		PAUSED(18, "Paused"),
		NOT_READY(19, "Not Ready"),
		NOT_CONFIGURED(20, "Not Configured"),
		QUIESCED(21, "Quiesced");

		private final int val;
		private final String label;

		private LogicalDeviceAvailability(int val, String label) {
			this.val = val;
			this.label = label;
		}

		public int getVal() {
			return val;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static LogicalDeviceAvailability getAvailabilityByVal(int value) {
			for (LogicalDeviceAvailability e : values())
				if (e.val == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Capabilities of a disk drive (Win32_DiskDrive.Capabilities codes). */
	public enum DiskDriveCapabilities {
		UNKNOWN(0, "Unknown"),
		OTHER(1, "Other"),
		SEQUENTIAL_ACCESS(2, "Sequential Access"),
		RANDOM_ACCESS(3, "Random Access"),
		SUPPORTS_WRITING(4, "Supports Writing"),
		ENCRYPTION(5, "Encryption"),
		COMPRESSION(6, "Compression"),
		SUPPORTS_REMOVEABLE_MEDIA(7, "Supports Removeable Media"),
		MANUAL_CLEANING(8, "Manual Cleaning"),
		AUTOMATIC_CLEANING(9, "Automatic Cleaning"),
		SMART_NOTIFICATION(10, "SMART Notification"),
		SUPPORTS_DUAL_SIDED_MEDIA(11, "Supports Dual Sided Media"),
		PREDISMOUNT_EJECT_NOT_REQUIRED(12, "Predismount Eject Not Required");

		private final int val;
		private final String label;

		private DiskDriveCapabilities(int val, String label) {
			this.val = val;
			this.label = label;
		}

		public int getVal() {
			return val;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static DiskDriveCapabilities getCapabilityByVal(Integer value) {
			for (DiskDriveCapabilities e : values())
				if (value != null && e.val == value.intValue())
					return e;
			return UNKNOWN;
		}
	}
}
