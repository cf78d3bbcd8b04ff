package ae.galdetor.arena.networkManager.common.event.pagination;

import ae.galdetor.arena.common.event.pagination.PaginationEvent;
import java.util.Date;

/**
 * One page of the syslog messages between the dates; the result is the page.
 */
public class GetSyslogPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;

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
