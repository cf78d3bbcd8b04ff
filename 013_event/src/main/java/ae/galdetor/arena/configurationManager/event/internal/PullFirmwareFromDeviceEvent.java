package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

/**
 * Fetches the firmware image of a device (deviceId is its address); the result is the image bytes
 * and FMVersion the firmware version read from the device.
 */
public class PullFirmwareFromDeviceEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 1L;

	private String deviceId;
	private String FMVersion;

	public PullFirmwareFromDeviceEvent() {
	}

	public PullFirmwareFromDeviceEvent(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getFMVersion() {
		return FMVersion;
	}

	public void setFMVersion(String FMVersion) {
		this.FMVersion = FMVersion;
	}
}
