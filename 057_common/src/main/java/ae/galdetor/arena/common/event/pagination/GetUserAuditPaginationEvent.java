package ae.galdetor.arena.common.event.pagination;

import java.util.Date;

/**
 * One page of the user audit entries whose action time lies between the two dates (either may be null).
 */
public class GetUserAuditPaginationEvent extends PaginationEvent {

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
