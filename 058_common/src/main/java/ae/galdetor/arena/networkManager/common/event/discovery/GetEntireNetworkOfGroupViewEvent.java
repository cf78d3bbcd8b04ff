package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.networkManager.db.model.Edge;

import java.util.List;

/**
 * Asks for the devices and links of a device group view and of all groups below it.
 */
public class GetEntireNetworkOfGroupViewEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long groupId;

	private List<Device> devices;

	private List<Edge> edges;

	public GetEntireNetworkOfGroupViewEvent() {
	}

	public GetEntireNetworkOfGroupViewEvent(Long groupId) {
		this.groupId = groupId;
	}

	public Long getGroupId() {
		return groupId;
	}

	public void setGroupId(Long groupId) {
		this.groupId = groupId;
	}

	public List<Device> getDevices() {
		return devices;
	}

	public void setDevices(List<Device> devices) {
		this.devices = devices;
	}

	public List<Edge> getEdges() {
		return edges;
	}

	public void setEdges(List<Edge> edges) {
		this.edges = edges;
	}
}
