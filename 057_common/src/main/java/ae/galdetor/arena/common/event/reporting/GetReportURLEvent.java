package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Asks for the report viewer's address of a report in a format ("html", "pdf"); the result is
 * the address.
 */
public class GetReportURLEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;
	private String format;
	private String application;

	public GetReportURLEvent(ReportFileInput report, String format, String application) {
		this.report = report;
		this.format = format;
		this.application = application;
	}

	public ReportFileInput getReport() {
		return report;
	}

	public String getFormat() {
		return format;
	}

	public String getApplication() {
		return application;
	}

	@Override
	public String getResult() {
		return (String) super.getResult();
	}
}
