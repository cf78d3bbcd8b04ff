package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

/**
 * Sets sysName, sysLocation or sysContact (property) of a device on its agent; changeSuccessfuly is 0 before, 1 on success, -1 on failure.
 */
public class DevicePropertyChangedEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	private String property;

	private Object value;

	private int changeSuccessfuly;

	public DevicePropertyChangedEvent() {
	}

	public DevicePropertyChangedEvent(Device device, String property, Object value) {
		this.device = device;
		this.property = property;
		this.value = value;
	}

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getChangeSuccessfuly() {
		return changeSuccessfuly;
	}

	public void setChangeSuccessfuly(int changeSuccessfuly) {
		this.changeSuccessfuly = changeSuccessfuly;
	}
}
