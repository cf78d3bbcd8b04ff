package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Devices to delete, by id and IP address, with the module that sent the event: a REQUEST asks
 * discovery to delete them, the RESPONSE (and the server event) tells that they are gone.
 */
public class DeleteDeviceEvent extends ArenaAsynchronousTwoDirectionsEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> deviceIds = new ArrayList<Long>();

	private List<String> deviceIPs = new ArrayList<String>();

	private String senderModule;

	public DeleteDeviceEvent() {
	}

	public DeleteDeviceEvent(Device device, String senderModule) {
		this(Collections.singletonList(device), senderModule);
	}

	public DeleteDeviceEvent(List<Device> devices, String senderModule) {
		for (Device device : devices) {
			deviceIds.add(device.getId());
			deviceIPs.add(device.getIpaddress());
		}
		this.senderModule = senderModule;
	}

	public List<Long> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<String> getDeviceIPs() {
		return deviceIPs;
	}

	public void setDeviceIPs(List<String> deviceIPs) {
		this.deviceIPs = deviceIPs;
	}

	public String getSenderModule() {
		return senderModule;
	}

	public void setSenderModule(String senderModule) {
		this.senderModule = senderModule;
	}
}
