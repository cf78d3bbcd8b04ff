/*
 * Serves report requests from synchronous server events: it resolves each report to a file under
 * the workspace folder of its user, and then reads, writes, renames, deletes or creates that file,
 * or hands query and table events to ODATasks. Each user path goes through getFullReportPath or
 * getUserFolder, which call checkInside to reject paths that resolve outside the user's folder.
 * Asynchronous events add, update or remove report schedules. generatePdfReport renders PDFs
 * through the BIRT engine, using design paths that the constructor collects from the
 * administrator's report tree.
 */
package ae.galdetor.arena.server.reporting;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.reporting.CreateNewReportEvent;
import ae.galdetor.arena.common.event.reporting.DeleteReportEvent;
import ae.galdetor.arena.common.event.reporting.DoesReportExistEvent;
import ae.galdetor.arena.common.event.reporting.ExecuteQueryEvent;
import ae.galdetor.arena.common.event.reporting.GetAllColumnsEvent;
import ae.galdetor.arena.common.event.reporting.GetAllReportsEvent;
import ae.galdetor.arena.common.event.reporting.GetAllTablesEvent;
import ae.galdetor.arena.common.event.reporting.GetReportContentEvent;
import ae.galdetor.arena.common.event.reporting.GetReportURLEvent;
import ae.galdetor.arena.common.event.reporting.PrepareQueryEvent;
import ae.galdetor.arena.common.event.reporting.RenameReportEvent;
import ae.galdetor.arena.common.event.reporting.SaveReportEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.reporting.ReportFileInput;
import ae.galdetor.arena.common.reporting.ReportFolderInput;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.common.event.scheduleReport.ScheduleReportSettingChangeEvent;
import ae.galdetor.arena.server.ArenaServerPlugin;

import com.ibm.icu.util.Calendar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunAndRenderTask;
import org.eclipse.birt.report.engine.api.PDFRenderOption;
import org.eclipse.birt.report.engine.api.ReportEngine;
import org.eclipse.core.runtime.Platform;

public class ReportingManager extends ServerManager implements IServerEventManager {

	public static Log LOG = LogFactory.getLog(ReportingManager.class);
	/**
	 * Lazily created by getInstance; no lock guards the creation.
	 */
	public static ReportingManager instance = null;

	/**
	 * Maps a report's short name to the absolute path of its design file. It is static but is
	 * replaced by each new instance, and generatePdfReport reads it.
	 */
	private static Map<String, String> reportsFilePath;
	/**
	 * Resolved once, when the class loads, from the process working directory; it always ends with
	 * a separator, so names can be appended directly.
	 */
	private static final String REPORTOUTPUTPATH = System.getProperty("user.dir") + File.separator + "Report Output" + File.separator;

	/**
	 * Shared by all instances, so only one PDF render runs at a time in this class.
	 */
	private static Object lock = new Object();

	public ReportingManager() {
		reportsFilePath = new HashMap<String, String>();
		// Scanning the tree builds a ReportSearcher, which may create the administrator's Reports
		// folder and copy the default reports into it.
		loadReportPath();

		if (LOG.isInfoEnabled()) {
			LOG.info("Begin ReportingManager constructor.");
		}
	}

	public static ReportingManager getInstance() {
		if (ReportingManager.instance == null) {
			ReportingManager.instance = new ReportingManager();
		}

		return ReportingManager.instance;
	}

	/**
	 * Walks only two levels of the administrator's tree: each direct child of the root that is a
	 * folder, and every entry inside that folder. Deeper entries and files lying directly in the
	 * root are not indexed.
	 */
	private void loadReportPath() {
		try {
			ReportFolderInput root = getAllReports("administrator", "rptdesign");
			for (ReportFileInput folder : root.getReportFiles()) {
				if (!(folder instanceof ReportFolderInput)) {
					continue;
				}
				ReportFolderInput secondFolder = (ReportFolderInput) folder;
				for (ReportFileInput file : secondFolder.getReportFiles()) {
					// The key is the short name, so two designs with the same short name in
					// different folders overwrite each other and the last one visited wins. The
					// path is built from the working directory plus "workspace", not from the
					// platform location.
					reportsFilePath.put(file.getShortName(), System.getProperty("user.dir") + File.separator + "workspace" + File.separator
							+ "administrator" + File.separator + file.getFullReportName());
				}
			}
		} catch (Exception e) {
			// A failed scan is only logged; the map stays partly filled and lookups by
			// generatePdfReport then return null.
			LOG.warn("Cannot load all report design", e);
		}
	}

	public String generateReport(ReportFileInput report, String format, String application) throws Exception {
		// Resolving the path throws IllegalArgumentException before any URL is built if the report
		// name escapes the user's folder.
		String fullReportPath = getFullReportPath(report.getFullReportName(), report.getUsername());

		return BirtViewerUrlUtil.createURL(application, fullReportPath, format, false, "");
	}

	public String getUrl() throws Exception {
		// Builds the base URL of the reports web context from the plugin's host address and HTTP
		// port.
		return "http://" + ArenaServerPlugin.getDefault().getJNDIHOSTADDRESS() + ":" + ArenaServerPlugin.getDefault().getHttpPort() + "/" + "reports/";
	}

	public ReportFolderInput getAllReports(String username, String extension) throws Exception {
		ReportSearcher rs = new ReportSearcher(username, extension);
		return rs.getReports();
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {

		if (LOG.isInfoEnabled()) {
			LOG.info("Begin handleSynchronousEvent. event.getId()=<" + event.getId() + ">");
		}
		String eventID = event.getId();

		if (eventID.equals(GetReportURLEvent.class.getCanonicalName())) {
			GetReportURLEvent gre = (GetReportURLEvent) event;
			String url = generateReport(gre.getReport(), gre.getFormat(), gre.getApplication());
			gre.setResult(url);
		} else if (eventID.equals(GetAllReportsEvent.class.getCanonicalName())) {
			GetAllReportsEvent gare = (GetAllReportsEvent) event;
			gare.setResult(getAllReports(gare.getUsername(), gare.getReportFileExtension()));
		} else if (eventID.equals(ExecuteQueryEvent.class.getCanonicalName())) {
			ODATasks.processExecuteQueryEvent((ExecuteQueryEvent) event);
		} else if (eventID.equals(PrepareQueryEvent.class.getCanonicalName())) {
			ODATasks.processPrepareQueryEvent((PrepareQueryEvent) event);
		} else if (eventID.equals(GetAllTablesEvent.class.getCanonicalName())) {
			ODATasks.processGetAllTablesEvent((GetAllTablesEvent) event);
		} else if (eventID.equals(GetAllColumnsEvent.class.getCanonicalName())) {
			ODATasks.processGetAllColumnsEvent((GetAllColumnsEvent) event);
		} else if (eventID.equals(DeleteReportEvent.class.getCanonicalName())) {
			DeleteReportEvent dre = (DeleteReportEvent) event;
			deleteReport(dre.getReport());
		} else if (eventID.equals(SaveReportEvent.class.getCanonicalName())) {
			SaveReportEvent sre = (SaveReportEvent) event;
			saveReport(sre.getReport(), sre.getReportContent());
		} else if (eventID.equals(DoesReportExistEvent.class.getCanonicalName())) {
			DoesReportExistEvent dree = (DoesReportExistEvent) event;

			if (LOG.isDebugEnabled()) {
				LOG.debug("input: getReportPath()=<" + dree.getReportPath() + ">, getUser().getUserName()=<"
						+ dree.getUser().getUsername() + ">");
			}

			dree.setExists(doesReportExist(dree.getReportPath(), dree.getUser().getUsername()));

			if (LOG.isDebugEnabled()) {
				LOG.debug("result: isExists()=<" + dree.isExists() + ">");
			}

		} else if (eventID.equals(RenameReportEvent.class.getCanonicalName())) {
			RenameReportEvent rre = (RenameReportEvent) event;
			boolean renameOk = renameReport(rre.getReport(), rre.getNewReportName());
			if (!renameOk) {
				// renameTo reports failure only as false, so it is turned into an exception here
				// to make the caller see it.
				throw new ArenaException("Could not rename report!");
			}

		} else if (eventID.equals(GetReportContentEvent.class.getCanonicalName())) {
			GetReportContentEvent contentEvent = (GetReportContentEvent) event;
			contentEvent.setResult(getReportContentInfo(contentEvent.getReport()));
		} else if (eventID.equals(CreateNewReportEvent.class.getCanonicalName())) {
			CreateNewReportEvent createEvent = (CreateNewReportEvent) event;
			// The cast requires the event's report to be a folder; a plain file raises
			// ClassCastException before anything is copied.
			createNewReport((ReportFolderInput) createEvent.getReport(), createEvent.getNewReportName());
		}

		if (LOG.isInfoEnabled()) {
			LOG.info("Done handleSynchronousEvent. event.getId()=<" + event.getId() + ">");
		}
		return event;
	}

	/**
	 * Copies the template NewReportFile.tmp from the defaultReports folder beside the workspace
	 * into the given folder, under the new name.
	 */
	private void createNewReport(ReportFolderInput report, String newReportName) throws IOException {
		String workspace = Platform.getLocation().toPortableString();
		File workDir = new File(workspace);
		File in = new File(workDir.getParent() + File.separatorChar + "defaultReports" + File.separatorChar
				+ "NewReportFile.tmp");
		File out = new File(getFullReportPath(report.getFullReportName(), report.getUsername()) + File.separatorChar + newReportName);
		// newReportName is appended after the folder path has been checked, so it is checked
		// again; a name such as "../../x" is rejected here.
		checkInside(getUserFolder(report.getUsername()), out);
		ArenaFile.copyFile(in, out);
	}

	private void saveReport(ReportFileInput report, byte[] reportContent) throws IOException {
		String path = getFullReportPath(report.getFullReportName(), report.getUsername());

		// Overwrites the report with the bytes supplied by the client.
		ArenaFile.write(path, reportContent);
	}

	private byte[] getReportContentInfo(ReportFileInput report) throws IOException {
		String path = getFullReportPath(report.getFullReportName(), report.getUsername());
		return ArenaFile.getContents(new File(path));
	}

	private boolean renameReport(ReportFileInput report, String newReportName) {
		String oldFullReportPath = getFullReportPath(report.getFullReportName(), report.getUsername());
		File oldFile = new File(oldFullReportPath);
		// The new name stays in the old file's folder unless it contains path segments, which is
		// why it is checked against the user's folder.
		File newFile = new File(oldFile.getParentFile(), newReportName);
		checkInside(getUserFolder(report.getUsername()), newFile);
		return oldFile.renameTo(newFile);
	}

	/**
	 * Joins the workspace, the user and the relative report path. For example, user "bob" and
	 * "Reports/a.rptdesign" give "<workspace>/bob/Reports/a.rptdesign". "../alice/a" would resolve
	 * to alice's folder and throws IllegalArgumentException.
	 */
	private String getFullReportPath(String reportPath, String userName) {
		String fullPath = Platform.getLocation().toPortableString() + "/" + userName + "/" + reportPath;
		checkInside(getUserFolder(userName), new File(fullPath));
		return fullPath;
	}

	private File getUserFolder(String userName) {
		File workspace = new File(Platform.getLocation().toPortableString());
		// A null user name maps to the workspace folder itself, which still passes the check
		// because equality is allowed.
		File userDir = new File(workspace, userName == null ? "" : userName);
		checkInside(workspace, userDir);
		return userDir;
	}

	/**
	 * Compares canonical paths, so ".." segments and symbolic links are resolved before the test.
	 * The target may equal the base or lie below it. A separator is added to the prefix so that a
	 * base of "/ws/bob" does not accept "/ws/bob2". An IOException from canonicalization becomes
	 * IllegalArgumentException, so callers see a single exception type.
	 */
	private static void checkInside(File base, File target) {
		try {
			String basePath = base.getCanonicalPath();
			String targetPath = target.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
				throw new IllegalArgumentException("Report path outside of workspace: " + target.getPath());
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid report path: " + target.getPath(), e);
		}
	}

	/**
	 * Delete Report.
	 * 
	 * @param input
	 * @throws Exception
	 */
	private void deleteReport(ReportFileInput input) throws Exception {
		String fullReportPath = getFullReportPath(input.getFullReportName(), input.getUsername());
		File f = new File(fullReportPath);
		// The path has already passed checkInside in getFullReportPath, so only files inside the
		// user's folder reach this call.
		ArenaFile.delete(f);
	}

	/**
	 * determine if a Report already exists
	 * 
	 * @param reportPath
	 * @param username
	 * @return
	 * @throws Exception
	 */
	private boolean doesReportExist(String reportPath, String username) throws Exception {
		String fullReportPath = getFullReportPath(reportPath, username);
		File f = new File(fullReportPath);
		return f.exists();
	}

	@Override
	public void handleServerEvent(ArenaEvent e) throws Exception {
		// Routes by the event's own flag; the synchronous result is discarded here because the
		// changes land on the event object.
		if (e.isSynchronous()) {
			handleSynchronousEvent(e);
		} else {
			handleAsynchronousEvent(e);
		}
	}

	@Override
	public void handleAsynchronousEvent(ArenaEvent event) {

		if (LOG.isInfoEnabled()) {
			LOG.info("Begin handleAsynchronousEvent. event.getId()=<" + event.getId() + ">");
		}
		String eventID = event.getId();

		// Schedules, reschedules or removes a report schedule according to its changed settings.
		if (eventID.equals(ScheduleReportSettingChangeEvent.class.getCanonicalName())) {
			ScheduleReportSettingChangeEvent ev = (ScheduleReportSettingChangeEvent) event;
			// "A" and "U" both call schedule, so adding and updating are handled the same way; any
			// other strategy besides "D" is ignored.
			if ("A".equals(ev.getStrategy())) {
				ScheduleReportManager.getInstance().schedule(ev.getScheduleReport());
			} else if ("U".equals(ev.getStrategy())) {
				ScheduleReportManager.getInstance().schedule(ev.getScheduleReport());
			} else if ("D".equals(ev.getStrategy())) {
				ScheduleReportManager.getInstance().deleteScheduler(ev.getScheduleReport());
			}
		}
		// Notify automatic schedulers for reports
		else if (eventID.equals("ae.galdetor.arena.common.event.update.NotifyScheduleEvent")) {
			// Schedules are loaded only when no "mainService" feature server IP is configured.
			if (StringUtil.isEmpty(ArenaServerPlugin.getDefault().getFeatureServerIP("mainService"))) {
				ScheduleReportManager.getInstance().addAllSchedules();
			}
		}
	}

	/**
	 * Renders the named design to a PDF file in REPORTOUTPUTPATH and returns that file's path, or
	 * "" on any failure. For example, reportName "Sales" and ipAddress "host" give
	 * "Sales_host_<yyyyMMdd_HHmm>.pdf".
	 */
	public String generatePdfReport(String reportName, String ipAddress, Map<String, Object> parameters) {
		synchronized (lock) {
			ReportEngine engine = ReportingPlugin.getDefault().getPdfReportEngine();

			PDFRenderOption option = new PDFRenderOption();
			option.setOutputFormat(PDFRenderOption.OUTPUT_FORMAT_PDF);
			// The engine closes the stream after rendering, so the success path never closes it
			// here.
			option.closeOutputStreamOnExit(true);
			Calendar now = Calendar.getInstance();
			File baseFolder = new File(REPORTOUTPUTPATH);
			if (!baseFolder.exists())
				baseFolder.mkdir();
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmm");
			String outputName = REPORTOUTPUTPATH + reportName + "_" + ipAddress + "_" + format.format(now.getTime()) + ".pdf";
			LOG.info("generate report : " + outputName);

			OutputStream output;
			try {
				output = new FileOutputStream(outputName);
				option.setOutputStream(output);
			} catch (FileNotFoundException e) {
				LOG.error("Cannot create report output file " + e);
				return "";
			}

			// Null when the name was not indexed by loadReportPath.
			String designName = reportsFilePath.get(reportName);

			IReportRunnable runnable = null;
			try {
				runnable = engine.openReportDesign(designName);
			} catch (EngineException e) {
				LOG.error("Design " + designName + " not found! " + e);
				// The output file is already open, so it is closed and removed to leave no empty
				// PDF behind.
				discardOutput(output, outputName);
				return "";
			}

			IRunAndRenderTask task = engine.createRunAndRenderTask(runnable);
			task.setParameterValues(parameters);
			task.setRenderOption(option);

			try {
				task.run();
			} catch (EngineException e) {
				LOG.error(e);
				// The task is closed before the partial output is discarded.
				task.close();
				discardOutput(output, outputName);
				return "";
			}

			task.close();
			return outputName;
		}
	}

	/**
	 * Closes the stream and then deletes the file. A close failure is only logged, and the delete
	 * is still attempted.
	 */
	private static void discardOutput(OutputStream output, String outputName) {
		try {
			output.close();
		} catch (IOException e) {
			LOG.warn("Cannot close report output file " + outputName, e);
		}
		new File(outputName).delete();
	}
}
