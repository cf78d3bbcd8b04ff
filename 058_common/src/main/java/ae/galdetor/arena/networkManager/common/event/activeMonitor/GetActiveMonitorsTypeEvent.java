package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.common.activeMonitor.model.ActiveMonitorModelAdaptee;

import java.util.List;

/**
 * Answers the monitor types the server's plug-ins declare.
 */
public class GetActiveMonitorsTypeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<ActiveMonitorModelAdaptee> monitorTypes;

	public GetActiveMonitorsTypeEvent() {
	}

	public List<ActiveMonitorModelAdaptee> getMonitorTypes() {
		return monitorTypes;
	}

	public void setMonitorTypes(List<ActiveMonitorModelAdaptee> monitorTypes) {
		this.monitorTypes = monitorTypes;
	}
}
