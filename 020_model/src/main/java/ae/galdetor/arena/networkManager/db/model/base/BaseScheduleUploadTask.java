package ae.galdetor.arena.networkManager.db.model.base;

import ae.galdetor.arena.networkManager.db.model.ScheduleTask;

/**
 * This is an object that contains data related to the NT_SCHEDULE_UPLOAD_TASK table: a
 * ScheduleTask (joined subclass, type UploadFile) that puts a file on devices.
 * Do not modify this class because it will be overwritten if the configuration file
 * related to this class is modified.
 *
 * @hibernate.class
 *  table="NT_SCHEDULE_UPLOAD_TASK"
 */
public abstract class BaseScheduleUploadTask extends ScheduleTask {

	private static final long serialVersionUID = 1L;

	public static String REF = "ScheduleUploadTask";
	public static String PROP_FILE = "file";
	public static String PROP_RUNNING_CONFIG = "runningConfig";
	public static String PROP_REBOOT = "reboot";
	public static String PROP_USER = "user";
	public static String PROP_AP_IMAGE = "apImage";
	public static String PROP_OVERWRITE = "overwrite";
	public static String PROP_NEXT_START = "nextStart";

	// constructors
	public BaseScheduleUploadTask() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseScheduleUploadTask(Long id) {
		super(id);
	}

	// fields
	private ae.galdetor.arena.configurationManager.db.model.CMFile file;
	private Boolean runningConfig;
	private Boolean reboot;
	private Long user;
	private Boolean apImage;
	private Boolean overwrite;
	private Boolean nextStart;

	public ae.galdetor.arena.configurationManager.db.model.CMFile getFile() {
		return file;
	}

	public void setFile(ae.galdetor.arena.configurationManager.db.model.CMFile file) {
		this.file = file;
	}

	public Boolean getRunningConfig() {
		return runningConfig;
	}

	public void setRunningConfig(Boolean runningConfig) {
		this.runningConfig = runningConfig;
	}

	public Boolean isRunningConfig() {
		return runningConfig;
	}

	public Boolean getReboot() {
		return reboot;
	}

	public void setReboot(Boolean reboot) {
		this.reboot = reboot;
	}

	public Boolean isReboot() {
		return reboot;
	}

	public Long getUser() {
		return user;
	}

	public void setUser(Long user) {
		this.user = user;
	}

	public Boolean getApImage() {
		return apImage;
	}

	public void setApImage(Boolean apImage) {
		this.apImage = apImage;
	}

	public Boolean isApImage() {
		return apImage;
	}

	public Boolean getOverwrite() {
		return overwrite;
	}

	public void setOverwrite(Boolean overwrite) {
		this.overwrite = overwrite;
	}

	public Boolean isOverwrite() {
		return overwrite;
	}

	public Boolean getNextStart() {
		return nextStart;
	}

	public void setNextStart(Boolean nextStart) {
		this.nextStart = nextStart;
	}

	public Boolean isNextStart() {
		return nextStart;
	}

}
