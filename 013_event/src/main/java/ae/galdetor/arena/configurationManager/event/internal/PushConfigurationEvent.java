package ae.galdetor.arena.configurationManager.event.internal;

import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;

/**
 * Carries a device identifier, an optional file name and raw configuration bytes, plus a flag
 * written straight into the inherited flag field.
 */
public class PushConfigurationEvent extends SynchronousConfigurationManagerEvent {

	private static final long serialVersionUID = 3422222221L;
	private String deviceId;
	private String filename = null;
	/**
	 * Held by reference, so edits to the array after construction show through
	 * getConfigurationContent.
	 */
	private byte[] configurationContent;
	
	@Deprecated
	public PushConfigurationEvent() {}
	
	public PushConfigurationEvent(String deviceId, byte[] configuration, int flag)
	{
		// Delegates with a null file name, so getFilename returns null for events built this way.
		this(deviceId, null, configuration, flag);
	}

	public PushConfigurationEvent(String deviceId, String filename , byte[] configuration, int flag)
	{
		this.deviceId = deviceId;
		this.filename = filename ;
		this.configurationContent = configuration;
		// Assigned to the inherited field directly, where PullConfigurationFromDeviceEvent goes
		// through setFlag instead.
		this.flag = flag;
	}

	public byte[] getConfigurationContent() {
		return configurationContent;
	}

	public void setConfigurationContent(byte[] configurationContent) {
		this.configurationContent = configurationContent;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * There is no setter, so the name is fixed once constructed.
	 */
	public String getFilename() { return filename; }
}
