package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFileInput;

/**
 * Asks for the bytes of a report file; the result is the file's contents.
 */
public class GetReportContentEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private ReportFileInput report;

	public GetReportContentEvent(ReportFileInput report) {
		this.report = report;
	}

	public ReportFileInput getReport() {
		return report;
	}

	@Override
	public byte[] getResult() {
		return (byte[]) super.getResult();
	}
}
