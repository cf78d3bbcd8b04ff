package ae.galdetor.arena.networkManager.common.event.performanceMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.List;

/**
 * Answers the access points that are offline.
 */
public class GetOfflineAPEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Device> devList;

	public GetOfflineAPEvent() {
	}

	public List<Device> getDevList() {
		return devList;
	}

	public void setDevList(List<Device> devList) {
		this.devList = devList;
	}
}
