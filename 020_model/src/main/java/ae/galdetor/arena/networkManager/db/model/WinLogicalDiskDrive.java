package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinLogicalDiskDrive;

public class WinLogicalDiskDrive extends BaseWinLogicalDiskDrive {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinLogicalDiskDrive() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinLogicalDiskDrive(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** Media of a logical disk (Win32_LogicalDisk.MediaType codes). */
	public enum LogicalDiskMediaType {
		UNKNOWN(0, "Unknown"),
		V_5_25_INCH_FLOPPY_DISK_1_2_MB(1, "5.25 Inch Floppy Disk - 1.2 MB"),
		V_3_5_INCH_FLOPPY_DISK_1_44_MB(2, "3.5 Inch Floppy Disk - 1.44 MB"),
		V_3_5_INCH_FLOPPY_DISK_2_88_MB(3, "3.5 Inch Floppy Disk - 2.88 MB"),
		V_3_5_INCH_FLOPPY_DISK_20_8_MB(4, "3.5 Inch Floppy Disk - 20.8 MB"),
		V_3_5_INCH_FLOPPY_DISK_720_KB(5, "3.5 Inch Floppy Disk - 720 KB"),
		V_5_25_INCH_FLOPPY_DISK_360_KB(6, "5.25 Inch Floppy Disk - 360 KB"),
		V_5_25_INCH_FLOPPY_DISK_320_KB(7, "5.25 Inch Floppy Disk - 320 KB"),
		V_5_25_INCH_FLOPPY_DISK_320_KB_1024_BYTES_SECTOR(8, "5.25 Inch Floppy Disk - 320 KB 1024 bytes/sector"),
		V_5_25_INCH_FLOPPY_DISK_180_KB(9, "5.25 Inch Floppy Disk - 180 KB"),
		V_5_25_INCH_FLOPPY_DISK_160_KB(10, "5.25 Inch Floppy Disk - 160 KB"),
		REMOVABLE_MEDIA(11, "Removable Media"),
		FIXED_HARD_DISK(12, "Fixed Hard Disk");

		private final int val;
		private final String label;

		private LogicalDiskMediaType(int val, String label) {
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
		public static LogicalDiskMediaType getMediaTypeByVal(int value) {
			for (LogicalDiskMediaType e : values())
				if (e.val == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Kind of a logical disk (Win32_LogicalDisk.DriveType codes). */
	public enum LogicalDiskDriveType {
		UNKNOWN(0, "Unknown"),
		NO_ROOT_DIRECTORY(1, "No Root Directory"),
		REMOVABLE_DISK(2, "Removable Disk"),
		LOCAL_DISK(3, "Local Disk"),
		NETWORK_DRIVE(4, "Network Drive"),
		COMPACT_DISC(5, "Compact Disc"),
		RAM_DISK(6, "RAM Disk");

		private final int val;
		private final String label;

		private LogicalDiskDriveType(int val, String label) {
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
		public static LogicalDiskDriveType getMediaTypeByVal(int value) {
			for (LogicalDiskDriveType e : values())
				if (e.val == value)
					return e;
			return UNKNOWN;
		}
	}
}
