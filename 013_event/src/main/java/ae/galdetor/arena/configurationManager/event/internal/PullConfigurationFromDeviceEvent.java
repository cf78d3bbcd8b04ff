/*
 * Carries a device identifier and passes the int flag to the superclass through setFlag; the class
 * itself neither stores nor reads the flag.
 */
package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

public class PullConfigurationFromDeviceEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 13424322222222256L;
	private String deviceId;
	
	/**
	 * Leaves deviceId null and never calls setFlag.
	 */
	@Deprecated
	public PullConfigurationFromDeviceEvent() {}
	
	public PullConfigurationFromDeviceEvent(String deviceId, int flag)
	{
		this.deviceId = deviceId;
		setFlag(flag);
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	
}
