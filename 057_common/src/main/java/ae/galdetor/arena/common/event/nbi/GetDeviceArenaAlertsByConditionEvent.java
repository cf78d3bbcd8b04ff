package ae.galdetor.arena.common.event.nbi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import java.util.Date;

/**
 * Asks for the alerts of a device (the newest without dates); the result is the list.
 */
public class GetDeviceArenaAlertsByConditionEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private Date startDate;
	private Date endDate;
	private Integer severity = 8;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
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

	public Integer getSeverity() {
		return severity;
	}

	public void setSeverity(Integer severity) {
		this.severity = severity;
	}

}
