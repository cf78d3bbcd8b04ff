package ae.galdetor.arena.server.reporting;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.reporting.CreateNewReportEvent;
import ae.galdetor.arena.common.event.reporting.DeleteReportEvent;
import ae.galdetor.arena.common.event.reporting.DoesReportExistEvent;
import ae.galdetor.arena.common.event.reporting.GetAllReportsEvent;
import ae.galdetor.arena.common.event.reporting.GetReportContentEvent;
import ae.galdetor.arena.common.event.reporting.GetReportURLEvent;
import ae.galdetor.arena.common.event.reporting.RenameReportEvent;
import ae.galdetor.arena.common.event.reporting.SaveReportEvent;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.reporting.ReportFileInput;
import ae.galdetor.arena.common.reporting.ReportFolderInput;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.io.File;
import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A user's Reports folder: seeded from defaultReports on first listing, then read, saved, renamed,
 * created and deleted through the reporting manager.
 */
class ReportFilesTest {

	private static final String USER = "reporter";
	private static ReportingManager manager;

	@BeforeAll
	static void start() throws Exception {
		ReportingTestSupport.start();
		manager = new ReportingManager();
	}

	private static ArenaEvent send(ArenaEvent event) throws Exception {
		return manager.handleSynchronousEvent(event);
	}

	private static boolean exists(String path) throws Exception {
		DoesReportExistEvent event = new DoesReportExistEvent(path);
		User user = new User();
		user.setUsername(USER);
		event.setUser(user);
		return ((DoesReportExistEvent) send(event)).isExists();
	}

	@Test
	void reportsAreSeededListedReadSavedRenamedCreatedAndDeleted() throws Exception {
		ReportFolderInput root = (ReportFolderInput) send(new GetAllReportsEvent(USER, "rptdesign")).getResult();
		ReportFolderInput network = (ReportFolderInput) Arrays.stream(root.getReportFiles())
				.filter(f -> f.getFullReportName().equals("Reports/Network")).findFirst().get();
		ReportFileInput syslog = Arrays.stream(network.getReportFiles())
				.filter(f -> f.getFullReportName().equals("Reports/Network/Syslog.rptdesign")).findFirst().get();

		byte[] shipped = ArenaFile.getContents(new File("defaultReports/Reports/Network/Syslog.rptdesign"));
		assertArrayEquals(shipped, (byte[]) send(new GetReportContentEvent(syslog)).getResult());

		byte[] edited = "<report/>".getBytes();
		send(new SaveReportEvent(syslog, edited));
		assertArrayEquals(edited, (byte[]) send(new GetReportContentEvent(syslog)).getResult());

		send(new RenameReportEvent(syslog, "My Syslog.rptdesign"));
		assertFalse(exists("Reports/Network/Syslog.rptdesign"));
		assertTrue(exists("Reports/Network/My Syslog.rptdesign"));

		send(new CreateNewReportEvent(network, "Blank.rptdesign"));
		ReportFileInput blank = new ReportFileInput("Reports/Network/Blank.rptdesign", USER);
		assertArrayEquals(ArenaFile.getContents(new File("defaultReports/NewReportFile.tmp")),
				(byte[]) send(new GetReportContentEvent(blank)).getResult());

		send(new DeleteReportEvent(blank));
		assertFalse(exists("Reports/Network/Blank.rptdesign"));

		// a default report the user lacks is copied in again on the next listing
		send(new GetAllReportsEvent(USER, "rptdesign"));
		assertTrue(exists("Reports/Network/Syslog.rptdesign"));
	}

	@Test
	void aNameLeadingOutOfTheUsersFolderIsRefused() throws Exception {
		ReportFileInput report = new ReportFileInput("Reports/Network/Network Health.rptdesign", USER);
		send(new GetAllReportsEvent(USER, "rptdesign"));
		assertThrows(IllegalArgumentException.class, () -> send(new RenameReportEvent(report, "../../../escaped.rptdesign")));
		assertTrue(exists("Reports/Network/Network Health.rptdesign"));
	}

	@Test
	void reportUrlAddressesTheViewerOnTheHttpPortOfTheSettings() throws Exception {
		ArenaServerPlugin.getDefault().getServerProperties().setProperty("arena.server.http.port", "18140");
		ReportFileInput report = new ReportFileInput("Reports/Network/Syslog.rptdesign", USER);
		String url = ((GetReportURLEvent) send(new GetReportURLEvent(report, "pdf", "run"))).getResult();
		String design = new File("workspace/" + USER + "/Reports/Network/Syslog.rptdesign").getAbsolutePath();
		assertTrue(url.startsWith("http://" + ArenaServerPlugin.getDefault().getJNDIHOSTADDRESS() + ":18140/viewer/run?__report="
				+ URLEncoder.encode(design, "utf-8") + "&__format=pdf"), url);
	}
}
