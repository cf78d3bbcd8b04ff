package ae.galdetor.arena.common.reporting;

import java.io.Serializable;

/**
 * A report file of a user: its path relative to the user's folder ("Reports/Folder/Name.rptdesign")
 * and the user's name.
 */
public class ReportFileInput implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fullReportName;
	private String username;

	public ReportFileInput(String fullReportName, String username) {
		this.fullReportName = fullReportName;
		this.username = username;
	}

	public String getFullReportName() {
		return fullReportName;
	}

	public String getUsername() {
		return username;
	}

	/** The file's name without its folders and extension: "Reports/A/Syslog.rptdesign" gives "Syslog". */
	public String getShortName() {
		String name = fullReportName.substring(fullReportName.lastIndexOf('/') + 1);
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	@Override
	public String toString() {
		return fullReportName;
	}
}
