package ae.galdetor.arena.networkManager.common.event.configurationManager.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

public class PushVoiceVlanConfigEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private List<VoiceVlanPortInfo> voiceVlanPorts;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<VoiceVlanPortInfo> getVoiceVlanPorts() {
		return voiceVlanPorts;
	}

	public void setVoiceVlanPorts(List<VoiceVlanPortInfo> voiceVlanPorts) {
		this.voiceVlanPorts = voiceVlanPorts;
	}
}
