package ae.galdetor.arena.common.event.pagination;

import java.util.Date;

/**
 * One page of the alerts: type "ack", "unack" or all, between the dates; the result is the page.
 */
public class GetEventsPaginationEvent extends PaginationEvent {

	private static final long serialVersionUID = 1L;

	private String type = "all";
	private Date startDate;
	private Date endDate;
	private long totalEvents;
	private long subTotalEvents;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public long getTotalEvents() {
		return totalEvents;
	}

	public void setTotalEvents(long totalEvents) {
		this.totalEvents = totalEvents;
	}

	public long getSubTotalEvents() {
		return subTotalEvents;
	}

	public void setSubTotalEvents(long subTotalEvents) {
		this.subTotalEvents = subTotalEvents;
	}

}
