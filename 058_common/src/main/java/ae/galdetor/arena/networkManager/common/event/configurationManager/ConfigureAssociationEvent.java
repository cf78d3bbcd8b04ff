package ae.galdetor.arena.networkManager.common.event.configurationManager;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import java.util.List;

public class ConfigureAssociationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Device device;
	private Integer primaryVlanId;
	private List<Integer> vlanIds;

	public Device getDevice() {
		return device;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public Integer getPrimaryVlanId() {
		return primaryVlanId;
	}

	public void setPrimaryVlanId(Integer primaryVlanId) {
		this.primaryVlanId = primaryVlanId;
	}

	public List<Integer> getVlanIds() {
		return vlanIds;
	}

	public void setVlanIds(List<Integer> vlanIds) {
		this.vlanIds = vlanIds;
	}
}
