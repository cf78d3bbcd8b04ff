package ae.galdetor.arena.configurationManager.event.template;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.List;

public class ApplyTemplateEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private List<Long> deviceIds;
	private List<Long> groupIds;

	public List<Long> getDeviceIds() {
		return deviceIds;
	}

	public void setDeviceIds(List<Long> deviceIds) {
		this.deviceIds = deviceIds;
	}

	public List<Long> getGroupIds() {
		return groupIds;
	}

	public void setGroupIds(List<Long> groupIds) {
		this.groupIds = groupIds;
	}
}
