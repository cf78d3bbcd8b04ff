package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Writes the contents into a report file.
 */
public class SaveReportEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;
	private byte[] reportContent;

	public SaveReportEvent(ReportFileInput report, byte[] reportContent) {
		this.report = report;
		this.reportContent = reportContent;
	}

	public ReportFileInput getReport() {
		return report;
	}

	public byte[] getReportContent() {
		return reportContent;
	}
}
