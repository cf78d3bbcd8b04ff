/*
 * Purger that deletes expired backup folders under <cwd>/backup/<dbName>. The retention period is
 * read as a number of days from the purger preference, with a default of 180. A folder is removed
 * when the part of its name before the first underscore parses as a backup timestamp older than
 * the cutoff.
 */
package ae.galdetor.arena.database.management.purging;

import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.database.management.DBLog;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatabasePurger extends AbstractPurgerManager {

	private static final String DEFAULT_FOLDER   = "backup";
    private static final SimpleDateFormat todaysDate = 
            new SimpleDateFormat("yyyy-MM-dd-hh-mm.ss");
    private static final String dbName = "ecview";
	
	@Override
	public void purge() throws Exception {
		String fileName = new File(".").getCanonicalPath();
        String backupdirectory =  new StringBuilder(fileName).append(File.separator).
            append(DEFAULT_FOLDER).append(File.separator).
            append(dbName).append(File.separator).toString();
        File backupFolder = new File(backupdirectory);
        Calendar cal = Calendar.getInstance();
        
		String day = ArenaPreferenceKeyDAO.getInstance().getArenaPreference(
				"ae.galdetor.arena.preferences.db.purger");
		if(day == null)
			day = "180";
		// With "180", the cutoff is 180 days before now. A non-numeric value throws out of purge,
		// and the job logs it.
		cal.add(Calendar.DAY_OF_YEAR, -Integer.parseInt(day));
        Date cleanDate = cal.getTime();
		DBLog.LOG.trace("********** clean database backup start at "
				+ (new Date()) + "**********");
		DBLog.LOG.trace("********** clean database backup's date before " + cleanDate
				+ "**********");
		try {
			// listFiles returns null when the backup folder does not exist. The resulting
			// NullPointerException is caught below, so the purge just ends.
			for (File subFolder : backupFolder.listFiles()) {
				// A folder named <timestamp>_<version> yields the timestamp as element 0. Names
				// that do not parse are skipped by the inner catch and kept.
				String[] folderName = subFolder.getName().split("_");
				String subFolderName =  folderName[0];
				try {
					Date backupDate = todaysDate.parse(subFolderName);
					if (backupDate.before(cleanDate)) {
						DBLog.LOG.trace("database backup " + subFolder.getName()
								+ " cleaned.");
						delete(subFolder);
					}
				} catch (Exception ignored) {
				}// throw exception if we can not parse the date of folder
			}
		} catch (NullPointerException ignored) {
		}
		
		DBLog.LOG.trace("********** clean database backup done at "
				+ (new Date()) + "**********");
	}

	/**
	 * Deletes the contents depth-first before the folder itself, because File.delete only removes
	 * empty directories. Individual delete failures are ignored.
	 */
	private void delete(File baseFolder) {
		File[] files = baseFolder.listFiles();
		if (files != null) {
			for (File subFile : files) {
				if (subFile.isDirectory()) {
					delete(subFile);
				} else {
					subFile.delete();
				}
			}
		}
		baseFolder.delete();
	}

}
