package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

/**
 * Carries a device identifier and firmware bytes together with transfer settings: a destination
 * file name, a ports string, an int option, two reboot booleans and a file type. The
 * eight-argument constructor sets them all, and the two-argument one delegates to it with fixed
 * defaults. Only deviceId, firmwareContent and fileType have setters, so the other settings cannot
 * change after construction.
 */
public class PushFirmwareEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 14567563L;
	private String deviceId;
	private byte[] firmwareContent;
	private String destFilename;

	private String ports;
	private int option;
	private boolean useNextReboot;
	private boolean rebootNow;
	/**
	 * Boxed Integer, so null is accepted here, unlike the primitive option.
	 */
	private Integer fileType;
	/**
	 * Leaves every field at its Java default: null references, zero and false.
	 */
	public PushFirmwareEvent() {
	}

	public PushFirmwareEvent(String deviceId, byte[] configuration)
	{
		// Defaults: destination "IOS.bix", ports null, option 0, both reboot booleans false, file
		// type 7.
		this(deviceId, configuration, "IOS.bix", null, 0, false, false, 7);
	}

	public PushFirmwareEvent(String deviceId, byte[] firmwareContent, String destFilename,
			String ports, int option, boolean useNextReboot, boolean rebootNow,
			Integer fileType) {
		super();
		this.deviceId = deviceId;
		this.firmwareContent = firmwareContent;
		this.destFilename = destFilename;
		this.ports = ports;
		this.option = option;
		this.useNextReboot = useNextReboot;
		this.rebootNow = rebootNow;
		this.fileType=fileType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public byte[] getFirmwareContent() {
		return firmwareContent;
	}

	public void setFirmwareContent(byte[] firmwareContent) {
		this.firmwareContent = firmwareContent;
	}

	public String getDestFilename() {
		return destFilename;
	}

	public String getPorts() {
		return ports;
	}

	public int getOption() {
		return option;
	}

	public boolean isUseNextReboot() {
		return useNextReboot;
	}

	public boolean isRebootNow() {
		return rebootNow;
	}

	public Integer getFileType() {
		return fileType;
	}

	public void setFileType(Integer fileType) {
		this.fileType = fileType;
	}
}
