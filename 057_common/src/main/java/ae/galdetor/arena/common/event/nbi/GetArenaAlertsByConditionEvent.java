package ae.galdetor.arena.common.event.nbi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Date;

/**
 * Asks for the alerts between two dates, of one severity (below 8) or all (8 or more); the result is the list.
 */
public class GetArenaAlertsByConditionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private Integer severity = 8;
	private boolean acknowledge;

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

	public Integer getSeverity() {
		return severity;
	}

	public void setSeverity(Integer severity) {
		this.severity = severity;
	}

	public boolean isAcknowledge() {
		return acknowledge;
	}

	public void setAcknowledge(boolean acknowledge) {
		this.acknowledge = acknowledge;
	}

}
