package ae.galdetor.arena.networkManager.db.model.base;

import java.io.Serializable;

/**
 * This is an object that contains data related to the NT_WIN_PRINTER table.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_WIN_PRINTER"
 */
public abstract class BaseWinPrinter implements Serializable {

	private static final long serialVersionUID = 1L;

	public static String REF = "WinPrinter";
	public static String PROP_ID = "id";
	public static String PROP_PAPER_SIZES_SUPPORTED = "paperSizesSupported";
	public static String PROP_PRINTER_PAPER_NAMES = "printerPaperNames";
	public static String PROP_AVAILABILITY = "availability";
	public static String PROP_CAPABILITIES = "capabilities";
	public static String PROP_HORIZONTAL_RESOLUTION = "horizontalResolution";
	public static String PROP_VERTICAL_RESOLUTION = "verticalResolution";
	public static String PROP_KEEP_PRINTED_JOBS = "keepPrintedJobs";
	public static String PROP_PRINTER_STATE = "printerState";
	public static String PROP_ENABLE_DEV_QUERY_PRINT = "enableDevQueryPrint";
	public static String PROP_SERVER_NAME = "serverName";
	public static String PROP_PORT_NAME = "portName";
	public static String PROP_SHARE_NAME = "shareName";
	public static String PROP_ENABLE_B_I_D_I = "enableBIDI";
	public static String PROP_PRINT_JOB_DATA_TYPE = "printJobDataType";
	public static String PROP_RAW_ONLY = "rawOnly";
	public static String PROP_POWER_MANAGEMENT_SUPPORTED = "powerManagementSupported";
	public static String PROP_WORK_OFFLINE = "workOffline";
	public static String PROP_DEFAULT = "default";
	public static String PROP_QUEUED = "queued";
	public static String PROP_PUBLISHED = "published";
	public static String PROP_AVERAGE_PAGES_PER_MINUTE = "averagePagesPerMinute";
	public static String PROP_LOCAL = "local";
	public static String PROP_SHARED = "shared";
	public static String PROP_SPOOL_ENABLED = "spoolEnabled";
	public static String PROP_PRINT_PROCESSOR = "printProcessor";
	public static String PROP_PRIORITY = "priority";
	public static String PROP_NAME = "name";
	public static String PROP_NETWORK = "network";

	// constructors
	public BaseWinPrinter() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseWinPrinter(Long id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {
	}

	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private Long id;

	// fields
	private String paperSizesSupported;
	private String printerPaperNames;
	private String availability;
	private String capabilities;
	private Long horizontalResolution;
	private Long verticalResolution;
	private Boolean keepPrintedJobs;
	private Integer printerState;
	private Boolean enableDevQueryPrint;
	private String serverName;
	private String portName;
	private String shareName;
	private Boolean enableBIDI;
	private String printJobDataType;
	private Boolean rawOnly;
	private Boolean powerManagementSupported;
	private Boolean workOffline;
	private Boolean defaultValue;
	private Boolean queued;
	private Boolean published;
	private Long averagePagesPerMinute;
	private Boolean local;
	private Boolean shared;
	private Boolean spoolEnabled;
	private String printProcessor;
	private Long priority;
	private String name;
	private Boolean network;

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

	public String getPaperSizesSupported() {
		return paperSizesSupported;
	}

	public void setPaperSizesSupported(String paperSizesSupported) {
		this.paperSizesSupported = paperSizesSupported;
	}

	public String getPrinterPaperNames() {
		return printerPaperNames;
	}

	public void setPrinterPaperNames(String printerPaperNames) {
		this.printerPaperNames = printerPaperNames;
	}

	public String getAvailability() {
		return availability;
	}

	public void setAvailability(String availability) {
		this.availability = availability;
	}

	public String getCapabilities() {
		return capabilities;
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public Long getHorizontalResolution() {
		return horizontalResolution;
	}

	public void setHorizontalResolution(Long horizontalResolution) {
		this.horizontalResolution = horizontalResolution;
	}

	public Long getVerticalResolution() {
		return verticalResolution;
	}

	public void setVerticalResolution(Long verticalResolution) {
		this.verticalResolution = verticalResolution;
	}

	public Boolean getKeepPrintedJobs() {
		return keepPrintedJobs;
	}

	public void setKeepPrintedJobs(Boolean keepPrintedJobs) {
		this.keepPrintedJobs = keepPrintedJobs;
	}

	public Boolean isKeepPrintedJobs() {
		return keepPrintedJobs;
	}

	public Integer getPrinterState() {
		return printerState;
	}

	public void setPrinterState(Integer printerState) {
		this.printerState = printerState;
	}

	public Boolean getEnableDevQueryPrint() {
		return enableDevQueryPrint;
	}

	public void setEnableDevQueryPrint(Boolean enableDevQueryPrint) {
		this.enableDevQueryPrint = enableDevQueryPrint;
	}

	public Boolean isEnableDevQueryPrint() {
		return enableDevQueryPrint;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getPortName() {
		return portName;
	}

	public void setPortName(String portName) {
		this.portName = portName;
	}

	public String getShareName() {
		return shareName;
	}

	public void setShareName(String shareName) {
		this.shareName = shareName;
	}

	public Boolean getEnableBIDI() {
		return enableBIDI;
	}

	public void setEnableBIDI(Boolean enableBIDI) {
		this.enableBIDI = enableBIDI;
	}

	public Boolean isEnableBIDI() {
		return enableBIDI;
	}

	public String getPrintJobDataType() {
		return printJobDataType;
	}

	public void setPrintJobDataType(String printJobDataType) {
		this.printJobDataType = printJobDataType;
	}

	public Boolean getRawOnly() {
		return rawOnly;
	}

	public void setRawOnly(Boolean rawOnly) {
		this.rawOnly = rawOnly;
	}

	public Boolean isRawOnly() {
		return rawOnly;
	}

	public Boolean getPowerManagementSupported() {
		return powerManagementSupported;
	}

	public void setPowerManagementSupported(Boolean powerManagementSupported) {
		this.powerManagementSupported = powerManagementSupported;
	}

	public Boolean isPowerManagementSupported() {
		return powerManagementSupported;
	}

	public Boolean getWorkOffline() {
		return workOffline;
	}

	public void setWorkOffline(Boolean workOffline) {
		this.workOffline = workOffline;
	}

	public Boolean isWorkOffline() {
		return workOffline;
	}

	public Boolean getDefault() {
		return defaultValue;
	}

	public void setDefault(Boolean defaultValue) {
		this.defaultValue = defaultValue;
	}

	public Boolean isDefault() {
		return defaultValue;
	}

	public Boolean getQueued() {
		return queued;
	}

	public void setQueued(Boolean queued) {
		this.queued = queued;
	}

	public Boolean isQueued() {
		return queued;
	}

	public Boolean getPublished() {
		return published;
	}

	public void setPublished(Boolean published) {
		this.published = published;
	}

	public Boolean isPublished() {
		return published;
	}

	public Long getAveragePagesPerMinute() {
		return averagePagesPerMinute;
	}

	public void setAveragePagesPerMinute(Long averagePagesPerMinute) {
		this.averagePagesPerMinute = averagePagesPerMinute;
	}

	public Boolean getLocal() {
		return local;
	}

	public void setLocal(Boolean local) {
		this.local = local;
	}

	public Boolean isLocal() {
		return local;
	}

	public Boolean getShared() {
		return shared;
	}

	public void setShared(Boolean shared) {
		this.shared = shared;
	}

	public Boolean isShared() {
		return shared;
	}

	public Boolean getSpoolEnabled() {
		return spoolEnabled;
	}

	public void setSpoolEnabled(Boolean spoolEnabled) {
		this.spoolEnabled = spoolEnabled;
	}

	public Boolean isSpoolEnabled() {
		return spoolEnabled;
	}

	public String getPrintProcessor() {
		return printProcessor;
	}

	public void setPrintProcessor(String printProcessor) {
		this.printProcessor = printProcessor;
	}

	public Long getPriority() {
		return priority;
	}

	public void setPriority(Long priority) {
		this.priority = priority;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getNetwork() {
		return network;
	}

	public void setNetwork(Boolean network) {
		this.network = network;
	}

	public Boolean isNetwork() {
		return network;
	}

	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof ae.galdetor.arena.networkManager.db.model.WinPrinter))
			return false;
		else {
			ae.galdetor.arena.networkManager.db.model.WinPrinter o = (ae.galdetor.arena.networkManager.db.model.WinPrinter) obj;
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
