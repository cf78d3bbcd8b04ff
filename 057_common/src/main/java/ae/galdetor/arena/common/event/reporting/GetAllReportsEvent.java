package ae.galdetor.arena.common.event.reporting;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.common.reporting.ReportFolderInput;

/**
 * Asks for the tree of a user's report files with an extension ("rptdesign"); the result is the
 * user's "Reports" folder.
 */
public class GetAllReportsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String username;
	private String reportFileExtension;

	public GetAllReportsEvent(String username, String reportFileExtension) {
		this.username = username;
		this.reportFileExtension = reportFileExtension;
	}

	public String getUsername() {
		return username;
	}

	public String getReportFileExtension() {
		return reportFileExtension;
	}

	@Override
	public ReportFolderInput getResult() {
		return (ReportFolderInput) super.getResult();
	}
}
