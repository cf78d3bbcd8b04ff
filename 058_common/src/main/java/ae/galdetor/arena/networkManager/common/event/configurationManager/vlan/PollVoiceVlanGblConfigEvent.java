package ae.galdetor.arena.networkManager.common.event.configurationManager.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

public class PollVoiceVlanGblConfigEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}
}
