/*
 * Deletes stored events under one of two policies read from preferences: option 1 keeps a maximum
 * record count, any other option keeps a maximum number of days.
 */
package ae.galdetor.arena.server.trapreceiver.dataPurging;

import ae.galdetor.arena.database.common.dataPurging.AbstractPurgerManager;
import ae.galdetor.arena.db.dao.ArenaPreferenceKeyDAO;
import ae.galdetor.arena.db.dao.EventDAO;

import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventViewerPurgerManager extends AbstractPurgerManager {

	/** The log. */
	private static final Log log = LogFactory.getLog((EventViewerPurgerManager.class));

	public void purge() {

		int result = 0;

		//get the preference key values
		int historyOption = Integer.parseInt(ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.platform.eventViewer.preferences.purgerHistoryOption"));
		int maxRecords = Integer.parseInt(ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.platform.eventViewer.preferences.maxHistoryRecords"));
		int maxDays = Integer.parseInt(ArenaPreferenceKeyDAO.getInstance().getArenaPreference("ae.galdetor.arena.platform.eventViewer.preferences.maxNoOfDays"));

		if (historyOption == 1) {
			// getLastEventId is given the record limit; a null result means nothing is purged and
			// nothing is logged.
			Long lastEventId = EventDAO.getInstance().getLastEventId(maxRecords);
			if (lastEventId != null) {
				result = EventDAO.getInstance().purge(lastEventId);
				log.info("ArenaDB:Event - " + result + " records purged!");
			}
		} else {
			Calendar cal = Calendar.getInstance();
			// With maxDays 30 the cutoff is 30 days before now at the same time of day, and that
			// date is passed to purge.
			cal.add(Calendar.DAY_OF_MONTH, -maxDays);
			result = EventDAO.getInstance().purge(cal.getTime());
			log.info("ArenaDB:Event - " + result + " records purged!");
		}

	}
}
