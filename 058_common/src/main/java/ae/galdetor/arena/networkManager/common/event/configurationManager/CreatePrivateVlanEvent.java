package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.Map;

public class CreatePrivateVlanEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private Map<String, String> privateVlanCfg;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public Map<String, String> getPrivateVlanCfg() {
		return privateVlanCfg;
	}

	public void setPrivateVlanCfg(Map<String, String> privateVlanCfg) {
		this.privateVlanCfg = privateVlanCfg;
	}
}
