package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinPrinter;

public class WinPrinter extends BaseWinPrinter {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinPrinter() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinPrinter(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** Availability of a printer (CIM Availability codes). */
	public enum PrinterAvailability {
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

		private final int value;
		private final String label;

		private PrinterAvailability(int value, String label) {
			this.value = value;
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code, or null when the code is not known. */
		public static PrinterAvailability getAvailabilityByVal(int value) {
			for (PrinterAvailability e : values())
				if (e.value == value)
					return e;
			return null;
		}
	}

	/** Capabilities of a printer (Win32_Printer.Capabilities codes). */
	public enum PrinterCapabilities {
		UNKNOWN(0, "Unknown"),
		OTHER(1, "Other"),
		COLOR_PRINTING(2, "Color Printing"),
		DUPLEX_PRINTING(3, "Duplex Printing"),
		COPIES(4, "Copies"),
		COLLATION(5, "Collation"),
		STAPLING(6, "Stapling"),
		TRANSPARENCY_PRINTING(7, "Transparency Printing"),
		PUNCH(8, "Punch"),
		COVER(9, "Cover"),
		BIND(10, "Bind"),
		BLACK_AND_WHITE_PRINTING(11, "Black and White Printing"),
		ONE_SIDED(12, "One Sided"),
		TWO_SIDED_LONG_EDGE(13, "Two Sided Long Edge"),
		TWO_SIDED_SHORT_EDGE(14, "Two Sided Short Edge"),
		PORTRAIT(15, "Portrait"),
		LANDSCAPE(16, "Landscape"),
		REVERSE_PORTRAIT(17, "Reverse Portrait"),
		REVERSE_LANDSCAPE(18, "Reverse Landscape"),
		QUALITY_HIGH(19, "Quality High"),
		QUALITY_NORMAL(20, "Quality Normal"),
		QUALITY_LOW(21, "Quality Low");

		private final int value;
		private final String label;

		private PrinterCapabilities(int value, String label) {
			this.value = value;
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code, or null when the code is not known. */
		public static PrinterCapabilities getByNumber(Integer value) {
			for (PrinterCapabilities e : values())
				if (value != null && e.value == value.intValue())
					return e;
			return null;
		}
	}

	/** Paper sizes of a printer (Win32_Printer.PaperSizesSupported codes). */
	public enum PaperSizesSupported {
		UNKNOWN(0, "Unknown"),
		OTHER(1, "Other"),
		A(2, "A"),
		B(3, "B"),
		C(4, "C"),
		D(5, "D"),
		E(6, "E"),
		LETTER(7, "Letter"),
		LEGAL(8, "Legal"),
		NA_10X13_ENVELOPE(9, "NA-10x13-Envelope"),
		NA_9X12_ENVELOPE(10, "NA-9x12-Envelope"),
		NA_NUMBER_10_ENVELOPE(11, "NA-Number-10-Envelope"),
		NA_7X9_ENVELOPE(12, "NA-7x9-Envelope"),
		NA_9X11_ENVELOPE(13, "NA-9x11-Envelope"),
		NA_10X14_ENVELOPE(14, "NA-10x14-Envelope"),
		NA_NUMBER_9_ENVELOPE(15, "NA-Number-9-Envelope"),
		NA_6X9_ENVELOPE(16, "NA-6x9-Envelope"),
		NA_10X15_ENVELOPE(17, "NA-10x15-Envelope"),
		A0(18, "A0"),
		A1(19, "A1"),
		A2(20, "A2"),
		A3(21, "A3"),
		A4(22, "A4"),
		A5(23, "A5"),
		A6(24, "A6");

		private final int value;
		private final String label;

		private PaperSizesSupported(int value, String label) {
			this.value = value;
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code, or null when the code is not known. */
		public static PaperSizesSupported getByNumber(Integer value) {
			for (PaperSizesSupported e : values())
				if (value != null && e.value == value.intValue())
					return e;
			return null;
		}
	}
}
