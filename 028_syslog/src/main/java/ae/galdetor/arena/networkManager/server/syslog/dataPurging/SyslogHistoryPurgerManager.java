/*
 * Purges old syslog history from the database according to three stored preferences, all read as
 * integers. Option 1 asks the DAO for a cutoff date based on a record count, while any other
 * option uses a date that many days before now. Both branches purge through the same DAO call and
 * log how many rows went.
 */
package ae.galdetor.arena.networkManager.server.syslog.dataPurging;

import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.db.dao.SyslogDAO;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SyslogHistoryPurgerManager extends AbstractPurgerManager {

	private static final Log log = LogFactory
			.getLog(SyslogHistoryPurgerManager.class);

	public void purge() {
		int result = 0;
		// Integer.parseInt throws NumberFormatException if a preference is missing or not numeric,
		// and this happens before any purge runs.
		int historyOption = Integer
				.parseInt(NetworkmanagerPreferenceKeyDAO
						.getInstance()
						.getNetworkmanagerPreference(
								"ae.galdetor.arena.networkManager.platform.syslog.preferences.purgerHistoryOption"));
		int maxRecords = Integer
				.parseInt(NetworkmanagerPreferenceKeyDAO
						.getInstance()
						.getNetworkmanagerPreference(
								"ae.galdetor.arena.networkManager.platform.syslog.preferences.maxHistoryRecords"));
		int maxDays = Integer
				.parseInt(NetworkmanagerPreferenceKeyDAO
						.getInstance()
						.getNetworkmanagerPreference(
								"ae.galdetor.arena.networkManager.platform.syslog.preferences.maxNoOfDays"));
		// option 1 keeps the newest maxRecords records, otherwise records older than maxDays are purged
		if (historyOption == 1) {
			Date lastRecordDate = SyslogDAO.getInstance().getLastSyslogDate(
					maxRecords);
			// When the DAO returns no date, nothing is purged and nothing is logged.
			if (lastRecordDate != null) {
				result = SyslogDAO.getInstance().purge(lastRecordDate);
				log
						.info("Network Manager DB:Event - " + result
								+ " records purged!");
			}
		} else {
			Calendar cal = Calendar.getInstance();
			// For example, maxDays 30 on 31 March gives 1 March at the current time of day as the
			// cutoff.
			cal.add(Calendar.DAY_OF_MONTH, -maxDays);
			result = SyslogDAO.getInstance().purge(cal.getTime());
			log.info("Network Manager DB:Event - " + result
					+ " records purged!");
		}
	}

}
