package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;
import java.util.Map;

public class DeletePrivateVlanEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private List<Map<String, String>> privateVlanCfgs;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public List<Map<String, String>> getPrivateVlanCfgs() {
		return privateVlanCfgs;
	}

	public void setPrivateVlanCfgs(List<Map<String, String>> privateVlanCfgs) {
		this.privateVlanCfgs = privateVlanCfgs;
	}
}
