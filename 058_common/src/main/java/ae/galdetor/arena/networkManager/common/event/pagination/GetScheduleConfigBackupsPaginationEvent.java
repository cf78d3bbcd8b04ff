package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;

public class GetScheduleConfigBackupsPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private String clientTimeZone;

	public String getClientTimeZone() {
		return clientTimeZone;
	}

	public void setClientTimeZone(String clientTimeZone) {
		this.clientTimeZone = clientTimeZone;
	}
}
