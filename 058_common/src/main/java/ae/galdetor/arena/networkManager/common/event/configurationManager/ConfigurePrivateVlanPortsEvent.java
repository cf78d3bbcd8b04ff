package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.PrivateVlanPortInfo;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.Set;

public class ConfigurePrivateVlanPortsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private Set<PrivateVlanPortInfo> privateVlanPortCfgs;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public Set<PrivateVlanPortInfo> getPrivateVlanPortCfgs() {
		return privateVlanPortCfgs;
	}

	public void setPrivateVlanPortCfgs(Set<PrivateVlanPortInfo> privateVlanPortCfgs) {
		this.privateVlanPortCfgs = privateVlanPortCfgs;
	}
}
