package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinPhysicalMemory;

public class WinPhysicalMemory extends BaseWinPhysicalMemory {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinPhysicalMemory() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinPhysicalMemory(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** Type of a memory module (Win32_PhysicalMemory.MemoryType codes). */
	public enum MemoryType {
		UNKNOWN(0, "Unknown"),
		OTHER(1, "Other"),
		DRAM(2, "DRAM"),
		SYNCHRONOUS_DRAM(3, "Synchronous DRAM"),
		CACHE_DRAM(4, "Cache DRAM"),
		EDO(5, "EDO"),
		EDRAM(6, "EDRAM"),
		VRAM(7, "VRAM"),
		SRAM(8, "SRAM"),
		RAM(9, "RAM"),
		ROM(10, "ROM"),
		FLASH(11, "Flash"),
		EEPROM(12, "EEPROM"),
		FEPROM(13, "FEPROM"),
		EPROM(14, "EPROM"),
		CDRAM(15, "CDRAM"),
		V_3DRAM(16, "3DRAM"),
		SDRAM(17, "SDRAM"),
		SGRAM(18, "SGRAM"),
		RDRAM(19, "RDRAM"),
		DDR(20, "DDR"),
		DDR2(21, "DDR2"),
		DDR2_FB_DIMM(22, "DDR2 FB-DIMM"),
		DDR3(24, "DDR3"),
		FBD2(25, "FBD2");

		private final int value;
		private final String label;

		private MemoryType(int value, String label) {
			this.value = value;
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static MemoryType getLabelFromValue(short value) {
			for (MemoryType e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Form factor of a memory module (Win32_PhysicalMemory.FormFactor codes). */
	public enum FormFactor {
		UNKNOWN(0, "Unknown"),
		OTHER(1, "Other"),
		SIP(2, "SIP"),
		DIP(3, "DIP"),
		ZIP(4, "ZIP"),
		SOJ(5, "SOJ"),
		PROPRIETARY(6, "Proprietary"),
		SIMM(7, "SIMM"),
		DIMM(8, "DIMM"),
		TSOP(9, "TSOP"),
		PGA(10, "PGA"),
		RIMM(11, "RIMM"),
		SODIMM(12, "SODIMM"),
		SRIMM(13, "SRIMM"),
		SMD(14, "SMD"),
		SSMP(15, "SSMP"),
		QFP(16, "QFP"),
		TQFP(17, "TQFP"),
		SOIC(18, "SOIC"),
		LCC(19, "LCC"),
		PLCC(20, "PLCC"),
		BGA(21, "BGA"),
		FPBGA(22, "FPBGA"),
		LGA(23, "LGA");

		private final int value;
		private final String label;

		private FormFactor(int value, String label) {
			this.value = value;
			this.label = label;
		}

		public int getValue() {
			return value;
		}

		public String getLabel() {
			return label;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static FormFactor getLabelFromValue(int value) {
			for (FormFactor e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}
}
