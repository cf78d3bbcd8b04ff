package ae.galdetor.arena.networkManager.common.event.configurationManager.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.Map;

public class PushVoiceVlanGblConfigEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private Map<String,Integer> voiceVlanGbl;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public Map<String,Integer> getVoiceVlanGbl() {
		return voiceVlanGbl;
	}

	public void setVoiceVlanGbl(Map<String,Integer> voiceVlanGbl) {
		this.voiceVlanGbl = voiceVlanGbl;
	}
}
