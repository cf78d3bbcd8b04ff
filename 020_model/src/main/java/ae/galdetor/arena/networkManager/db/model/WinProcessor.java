package ae.galdetor.arena.networkManager.db.model;

import ae.galdetor.arena.networkManager.db.model.base.BaseWinProcessor;

public class WinProcessor extends BaseWinProcessor {

	private static final long serialVersionUID = 1L;

	/*[CONSTRUCTOR MARKER BEGIN]*/
	public WinProcessor() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public WinProcessor(Long id) {
		super(id);
	}
	/*[CONSTRUCTOR MARKER END]*/


	/** Upgrade method of a processor (Win32_Processor.UpgradeMethod codes). */
	public enum ProcessorUpgradeMethod {
		OTHER(1, "Other"),
		UNKNOWN(2, "Unknown"),
		DAUGHTER_BOARD(3, "Daughter Board"),
		ZIF_SOCKET(4, "ZIF Socket"),
		REPLACEMENT_PIGGY_BACK(5, "Replacement/Piggy Back"),
		NONE(6, "None"),
		LIF_SOCKET(7, "LIF Socket"),
		SLOT_1(8, "Slot 1"),
		SLOT_2(9, "Slot 2"),
		V_370_PIN_SOCKET(10, "370 Pin Socket"),
		SLOT_A(11, "Slot A"),
		SLOT_M(12, "Slot M"),
		SOCKET_423(13, "Socket 423"),
		SOCKET_A_SOCKET_462(14, "Socket A (Socket 462)"),
		SOCKET_478(15, "Socket 478"),
		SOCKET_754(16, "Socket 754"),
		SOCKET_940(17, "Socket 940"),
		SOCKET_939(18, "Socket 939");

		private final int value;
		private final String name;

		private ProcessorUpgradeMethod(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static ProcessorUpgradeMethod getUpgradMethodByValue(int value) {
			for (ProcessorUpgradeMethod e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Architecture of a processor (Win32_Processor.Architecture codes). */
	public enum ProcessorArchitecture {
		X86(0, "x86"),
		MIPS(1, "MIPS"),
		ALPHA(2, "Alpha"),
		POWERPC(3, "PowerPC"),
		ARM(5, "ARM"),
		IA64(6, "ia64"),
		X64(9, "x64"),
		ARM64(12, "ARM64"),
		UNKNOWN(-1, "Unknown");

		private final int value;
		private final String name;

		private ProcessorArchitecture(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static ProcessorArchitecture getArchitectureByValue(int value) {
			for (ProcessorArchitecture e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Status of a processor (Win32_Processor.CpuStatus codes). */
	public enum ProcessorCpuStatus {
		UNKNOWN(0, "Unknown"),
		CPU_ENABLED(1, "CPU Enabled"),
		CPU_DISABLED_BY_USER_VIA_BIOS_SETUP(2, "CPU Disabled by User via BIOS Setup"),
		CPU_DISABLED_BY_BIOS_POST_ERROR(3, "CPU Disabled by BIOS (POST Error)"),
		CPU_IS_IDLE(4, "CPU is Idle"),
		RESERVED(5, "Reserved"),
		RESERVED_6(6, "Reserved"),
		OTHER(7, "Other");

		private final int value;
		private final String name;

		private ProcessorCpuStatus(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static ProcessorCpuStatus getStatusByValue(int value) {
			for (ProcessorCpuStatus e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Family of a processor (Win32_Processor.Family codes; codes not listed give Unknown). */
	public enum ProcessorFamily {
		OTHER(1, "Other"),
		UNKNOWN(2, "Unknown"),
		V_8086(3, "8086"),
		V_80286(4, "80286"),
		INTEL386_PROCESSOR(5, "Intel386 Processor"),
		INTEL486_PROCESSOR(6, "Intel486 Processor"),
		PENTIUM_BRAND(11, "Pentium Brand"),
		PENTIUM_PRO(12, "Pentium Pro"),
		PENTIUM_II(13, "Pentium II"),
		PENTIUM_PROCESSOR_WITH_MMX_TECHNOLOGY(14, "Pentium Processor with MMX Technology"),
		CELERON(15, "Celeron"),
		PENTIUM_II_XEON(16, "Pentium II Xeon"),
		PENTIUM_III(17, "Pentium III"),
		AMD_ATHLON_64_PROCESSOR_FAMILY(131, "AMD Athlon 64 Processor Family"),
		AMD_OPTERON_PROCESSOR_FAMILY(132, "AMD Opteron Processor Family"),
		PENTIUM_4(178, "Pentium 4"),
		INTEL_XEON(179, "Intel Xeon"),
		INTEL_CORE_2_DUO_PROCESSOR(191, "Intel Core 2 Duo Processor"),
		INTEL_CORE_I7_PROCESSOR(198, "Intel Core i7 Processor"),
		INTEL_CORE_I5_PROCESSOR(205, "Intel Core i5 Processor"),
		INTEL_CORE_I3_PROCESSOR(206, "Intel Core i3 Processor");

		private final int value;
		private final String name;

		private ProcessorFamily(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static ProcessorFamily getFamilyByValue(int value) {
			for (ProcessorFamily e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}

	/** Role of a processor (Win32_Processor.ProcessorType codes). */
	public enum ProcessorType {
		OTHER(1, "Other"),
		UNKNOWN(2, "Unknown"),
		CENTRAL_PROCESSOR(3, "Central Processor"),
		MATH_PROCESSOR(4, "Math Processor"),
		DSP_PROCESSOR(5, "DSP Processor"),
		VIDEO_PROCESSOR(6, "Video Processor");

		private final int value;
		private final String name;

		private ProcessorType(int value, String name) {
			this.value = value;
			this.name = name;
		}

		public int getValue() {
			return value;
		}

		public String getName() {
			return name;
		}

		/** The entry of the code; an unknown code gives UNKNOWN. */
		public static ProcessorType getFamilyByValue(int value) {
			for (ProcessorType e : values())
				if (e.value == value)
					return e;
			return UNKNOWN;
		}
	}
}
