package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Renames a report file within its folder.
 */
public class RenameReportEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;
	private String newReportName;

	public RenameReportEvent(ReportFileInput report, String newReportName) {
		this.report = report;
		this.newReportName = newReportName;
	}

	public ReportFileInput getReport() {
		return report;
	}

	public String getNewReportName() {
		return newReportName;
	}
}
