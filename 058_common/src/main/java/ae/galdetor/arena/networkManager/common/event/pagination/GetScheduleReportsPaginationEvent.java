package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

/**
 * One page of the schedule-report tasks, their times shifted to the client's time zone.
 */
public class GetScheduleReportsPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private String clientTimeZone;

	public String getClientTimeZone() {
		return clientTimeZone;
	}

	public void setClientTimeZone(String clientTimeZone) {
		this.clientTimeZone = clientTimeZone;
	}
}
