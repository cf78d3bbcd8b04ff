package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Deletes a report file (or folder).
 */
public class DeleteReportEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;

	public DeleteReportEvent(ReportFileInput report) {
		this.report = report;
	}

	public ReportFileInput getReport() {
		return report;
	}
}
