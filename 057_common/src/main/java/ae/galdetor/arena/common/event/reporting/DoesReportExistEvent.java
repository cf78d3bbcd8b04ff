package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks whether the event's user has a report file at the path (relative to the user's folder).
 */
public class DoesReportExistEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String reportPath;
	private boolean exists;

	public DoesReportExistEvent(String reportPath) {
		this.reportPath = reportPath;
	}

	public String getReportPath() {
		return reportPath;
	}

	public boolean isExists() {
		return exists;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}
}
