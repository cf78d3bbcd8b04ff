package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Creates a report file of that name in a report folder, from the new-report template.
 */
public class CreateNewReportEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;
	private String newReportName;

	public CreateNewReportEvent(ReportFileInput report, String newReportName) {
		this.report = report;
		this.newReportName = newReportName;
	}

	/** The folder to create the report in. */
	public ReportFileInput getReport() {
		return report;
	}

	public String getNewReportName() {
		return newReportName;
	}
}
