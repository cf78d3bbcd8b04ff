package ae.galdetor.arena.networkManager.common.event.activeMonitor;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.Date;

/**
 * Answers (as its result) the RMON records of a device: the latest, or those between two dates.
 */
public class GetDeviceRMONEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Long deviceId;
	private boolean latest;
	private Date startDate;
	private Date endDate;

	public GetDeviceRMONEvent() {
	}

	public Long getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(Long deviceId) {
		this.deviceId = deviceId;
	}

	public boolean getLatest() {
		return latest;
	}

	public void setLatest(boolean latest) {
		this.latest = latest;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
}
