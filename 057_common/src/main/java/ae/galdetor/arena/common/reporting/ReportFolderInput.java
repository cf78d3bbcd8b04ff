package ae.galdetor.arena.common.reporting;

/**
 * A folder of report files (and folders) of a user.
 */
public class ReportFolderInput extends ReportFileInput {

	private static final long serialVersionUID = 1L;

	private ReportFileInput[] reportFiles = new ReportFileInput[0];

	public ReportFolderInput(String fullReportName, String username) {
		super(fullReportName, username);
	}

	public ReportFileInput[] getReportFiles() {
		return reportFiles;
	}

	public void setReportFiles(ReportFileInput[] reportFiles) {
		this.reportFiles = reportFiles;
	}
}
