package ae.galdetor.arena.networkManager.common.event.nbi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Date;

/**
 * Asks for the syslog messages between two dates, of one severity when given; the result is the list.
 */
public class GetSyslogByConditionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Date startDate;
	private Date endDate;
	private String severity;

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

	public String getSeverity() {
		return severity;
	}

	public void setSeverity(String severity) {
		this.severity = severity;
	}

}
