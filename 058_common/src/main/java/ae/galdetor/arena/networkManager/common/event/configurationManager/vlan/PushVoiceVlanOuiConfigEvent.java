package ae.galdetor.arena.networkManager.common.event.configurationManager.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.VoiceVlanOUIInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

public class PushVoiceVlanOuiConfigEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private List<VoiceVlanOUIInfo> voiceVlanOuiList;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<VoiceVlanOUIInfo> getVoiceVlanOuiList() {
		return voiceVlanOuiList;
	}

	public void setVoiceVlanOuiList(List<VoiceVlanOUIInfo> voiceVlanOuiList) {
		this.voiceVlanOuiList = voiceVlanOuiList;
	}
}
