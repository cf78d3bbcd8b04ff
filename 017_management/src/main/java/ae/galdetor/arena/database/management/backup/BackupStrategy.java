/*
 * Runs one database backup pass when a scheduler fires it or when an immediate backup is
 * requested. For each database manager that opts into backup, it first vacuums through the bundled
 * PostgreSQL tools. It then copies the database folder under the working directory into a folder
 * stamped with the time and the plugin version. It sends an event trap when the pass starts and
 * another when it ends, marked success or failure.
 */
package ae.galdetor.arena.database.management.backup;

import ae.galdetor.arena.common.CommandLineStream;
import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.common.jobscheduler.SchedulerStrategy;
import ae.galdetor.arena.database.common.management.DBManager;
import ae.galdetor.arena.database.common.management.IDBManagement;
import ae.galdetor.arena.database.management.DBLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Version;

public class BackupStrategy extends SchedulerStrategy {

	private static final String DEFAULT_FOLDER = "backup";
	/**
	 * The pattern yields names like year-month-day-hour-minute.second, using a 12-hour clock. The
	 * purger parses the same pattern to decide which backups have expired.
	 */
	private static final SimpleDateFormat todaysDate = new SimpleDateFormat(
			"yyyy-MM-dd-hh-mm.ss");
	private static final Log LOG = DBLog.LOG;
	/**
	 * Name prefix used to find the plugin folder whose lib/pgsql/bin holds the vacuum executable.
	 */
	private static String pluginName = "ae.galdetor.arena.database.lib.win32";

	public void doSchedulerJob(Object[] args) {
		// Servers running without a database skip the whole pass, and no traps are sent.
		if (ArenaServerPlugin.getDefault().isWithoutDB())
			return;
		LOG
				.trace("*********************  Backup strategy is started at   "
						+ new Date() + "  ****************************");
		List<IDBManagement> allManagers = DBManager.getInstance()
				.getAllDBManagers();
		// A null manager list ends the pass before the start trap is sent.
		if (allManagers == null)
			return;
		String localHost = null;
		try {
			localHost = InetAddress.getLocalHost().getHostAddress(); // Get local
			// ip.
		} catch (UnknownHostException e) {
			// If the host address cannot be resolved, the traps fall back to the loopback address.
			localHost = "127.0.0.1";
		}
		EventManager.getInstance().sendTrap(localHost,
				Event.SEVERITY_INFORMATION, "Database backup started", 0);
		try {
			// Each database is backed up in turn. The first exception aborts the remaining
			// databases and produces the failure trap instead of the success trap.
			for (IDBManagement management : allManagers) {
				if (!management.includedInBackup()) {
					continue;
				}
				String dbName = management.getDatabaseName();
				Plugin dbPlugin = management.getDataBasePlugin();
				LOG.trace("Trying to backup the DB " + dbName + " at "
						+ (new Date()));
				Version dbPluginVersion = PluginVersionIdentifier
						.getVersion(dbPlugin);
				createBackup(dbName, dbPluginVersion);
				LOG.trace("Done at " + dbName + " at " + (new Date()));

			}
			EventManager.getInstance().sendTrap(localHost,
					Event.SEVERITY_INFORMATION,
					"Database backup completed successfully", 0);
		} catch (Exception e) {
			LOG.error("Unable to backup the database ");
			EventManager.getInstance().sendTrap(localHost, Event.SEVERITY_ERROR,
					"Database backup failed", 0);

		}
		LOG
				.trace("*********************  Backup has been finished at "
						+ (new Date()) + " ****************************");
	}

	/**
	 * Runs vacuumdb on all databases (-a) against the local server through cmd.exe, with exeDir as
	 * the working directory. Any exception is swallowed, so the backup copy still proceeds.
	 */
	private void resizeDB(String exeDir) {
		try {
			LOG.info("========resize DB start========");
			
			String[] cmd = { "cmd.exe", "/c",  "vacuumdb" , "-a", "-h", "127.0.0.1" ,"-p", "5557", "-U", "arenaDbUser"};
			ProcessBuilder procBuilder = new ProcessBuilder(cmd);
			procBuilder.directory(new File(exeDir));
			// Merging stderr into stdout means a single reader drains all output. That reader
			// keeps the child process from blocking on a full pipe.
			procBuilder.redirectErrorStream(true);
			Process proc = procBuilder.start();
			
			CommandLineStream output = new CommandLineStream(proc
					.getInputStream(), "output", LOG);
			output.schedule(1);
			
			// Blocks the backup thread until vacuumdb exits. The exit code is only logged and does
			// not stop the backup.
			int exitVal = proc.waitFor();

			LOG.info("Process exitValue: " + exitVal);
			proc.getOutputStream().close();
			proc.destroy();
			output = null;
			LOG.info("=======resize DB end======");
		} catch (Exception ignored){
		}
	}

	private void createBackup(String dbName, Version dbPluginVersion)
			throws Exception {

		// Example result: <cwd>/backup/<dbName>/<timestamp>_<pluginVersion>. The backup method
		// then appends <dbName> once more under that folder.
		String fileName = new File(".").getCanonicalPath();
		String backupdirectory = new StringBuilder(fileName).append(
				File.separator).append(DEFAULT_FOLDER).append(File.separator)
				.append(dbName).append(File.separator).append(
						todaysDate.format(Calendar.getInstance().getTime()))
				.append("_").append(dbPluginVersion).toString();

		if (ArenaServerPlugin.getDefault().isWithoutDB() == false) {
			String home = System.getProperty("user.dir");
			// Plugin folders are versioned, so the first folder in <user.dir>\plugins whose name
			// starts with pluginName is taken.
			String plugin = getFileOrFolderName(new StringBuilder(home)
					.append("\\plugins").toString(), pluginName);
			String exeDir = new StringBuilder(home).append("\\plugins\\")
					.append(plugin).append("\\lib\\pgsql\\bin").toString();
			// Vacuuming runs before the copy, so the copied files reflect the compacted database.
			resizeDB(exeDir);
			backup(backupdirectory, dbName);
		}
	}

	/**
	 * Copies <cwd>/db/<dbName> into <destination>/<dbName>. A failed copy is logged and rethrown,
	 * so doSchedulerJob reports the backup as failed.
	 */
	private void backup(String destination, String dbName) {
		try {
			String fileName = new File(".").getCanonicalPath();
			File sfile = new File(new StringBuilder(fileName).append(
					File.separator).append("db").append(File.separator).append(
					dbName).toString());
			try {
				ArenaFile.copyDirectory(sfile, new StringBuilder(destination)
						.append(File.separator).append(dbName).toString());
			} catch (Exception e) {
				LOG.error("Unable to take backup", e);
				throw new IllegalStateException("Unable to take backup", e);
			}
		} catch (IOException e) {
			LOG.error("Unable to find current file for backup");
		}

	}

	/**
	 * Returns the first name, in File.list order, that starts with the prefix. Returns null when
	 * there is no match or when parDir is not a listable directory.
	 */
	private String getFileOrFolderName(String parDir,
			final String FilenameStartsWith) {
		File file = new File(parDir);
		String[] str = file.list(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.startsWith(FilenameStartsWith);
			}
		});

		if (str != null && str.length > 0) {
			return str[0];
		}
		return null;
	}
}
