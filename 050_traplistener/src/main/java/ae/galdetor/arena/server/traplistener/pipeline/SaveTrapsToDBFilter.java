/*
 * Persists a batch of alerts and merges repeats into an existing stored alert. Alerts are keyed by
 * source, severity value and description. The first alert with a key is looked up in the database,
 * and later ones in the same batch reuse the alert already handled. A match absorbs the new
 * alert's varbindings, statistics and first history log. The result holds one entry per saved or
 * updated stored alert.
 */
package ae.galdetor.arena.server.traplistener.pipeline;

import ae.galdetor.arena.common.trap.pipeline.TrapFilter;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.db.model.alerts.ArenaAlertStatistics;
import ae.galdetor.arena.db.model.alerts.TrapVarbinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SaveTrapsToDBFilter extends TrapFilter {

	public SaveTrapsToDBFilter() {
		
	}
	
	@Override
	public Collection<ArenaAlert> doFilter(Collection<ArenaAlert> batch) {
		// Maps alert id to the saved alert object; it is the source of the returned list, so its
		// HashMap order decides the output order.
		Map<Long, ArenaAlert> alertMap = new HashMap<Long, ArenaAlert>();
		// Maps the source_severity_description key to the id saved for it, so repeats within one
		// batch skip the DAO lookup.
		Map<String, Long> tempStoarge = new HashMap<String, Long>();
		Iterator<ArenaAlert> itr = batch.iterator();
		while(itr.hasNext()) {
			ArenaAlert alert = itr.next();
			String key = alert.getSource()
				+ "_"
				+ alert.getSeverity().getValue()
				+ "_"
				+ alert.getDescription();
			Long alertId = tempStoarge.get(key);
			ArenaAlert historyTrap = null;
			if(alertId != null)
			{
				historyTrap = alertMap.get(alertId);
			} else {
				// Only the first alert with a given key in the batch queries the database for an
				// earlier related alert.
				historyTrap = ArenaAlertDAO.getInstance().getRelatedAlert(
					alert.getSource(),
					alert.getSeverity().getValue(),
					alert.getDescription());
			}
			// Merges only when the stored alert has fewer than 200 occurrences and each of its
			// occurrences carries as many varbindings as the new alert. For example, a count of 3
			// and 9 stored varbindings gives 9/3 = 3 in integer division, so the alert must carry
			// 3.
			if(historyTrap != null &&
					historyTrap.getStatistics().getCount() < 200 &&
					(historyTrap.getTrap_varbindings().size() / historyTrap.getStatistics().getCount()) == alert.getTrap_varbindings().size()) {
				ArenaAlertStatistics statistics = historyTrap.getStatistics();
				
				statistics.incrementCount();
				// Arrival statistics change only for a newer alert; an older or equal timestamp
				// leaves lastDateReceived and the average as they are.
				if(alert.getStatistics().getLastDateReceived().getTime() > statistics.getLastDateReceived().getTime()) {
					// The stored "average" is half the gap between the two latest receipt times.
					// For example, receipts 10000 ms apart store 5000.
					statistics.setAverageArrivalTime(
							((double)(alert.getStatistics().getLastDateReceived().getTime() - statistics.getLastDateReceived().getTime()))
							/ 2d);
					statistics.setLastDateReceived(alert.getStatistics().getLastDateReceived());
				}
				if(alert.getStatistics().getPopupTime() != null)
				if(alert.getStatistics().getPopupTime().getTime() > statistics.getPopupTime().getTime()) {
					statistics.setPopupTime(alert.getStatistics().getPopupTime());
				}
				for(TrapVarbinding var: alert.getTrap_varbindings()) {
					historyTrap.addTotrap_varbindings(var);
				}
				// Only the first history log of the incoming alert is carried over, so it must
				// have at least one.
				historyTrap.addHistoryLog(alert.getHistoryLogs().get(0));
				try {
					ArenaAlertDAO.getInstance().saveOrUpdate(historyTrap);
					alertMap.put(historyTrap.getAlertId(), historyTrap);
				}
				catch (Exception e) {
				}
				tempStoarge.put(key, historyTrap.getAlertId());
			}
			else
			{
				// A new alert without a popup time gets the current time before its first save.
				if(alert.getStatistics().getPopupTime() == null)
					alert.getStatistics().setPopupTime(new Date());
				try {
					ArenaAlertDAO.getInstance().saveOrUpdate(alert);
					alertMap.put(alert.getAlertId(), alert);
					tempStoarge.put(key, alert.getAlertId());
				}
				catch (Exception e) {
					// The alert was not saved, so its key is not recorded and a later alert with
					// the same key queries the database again.
					continue;
				}
			}
		}
		// The merged alerts are copied out before the maps are cleared; both maps are local, so
		// nothing is kept between calls.
		tempStoarge.clear();
		List<ArenaAlert> list = new ArrayList<ArenaAlert>();
		Iterator<Long> keyItr = alertMap.keySet().iterator();
		while(keyItr.hasNext()) {
			list.add(alertMap.get(keyItr.next()));
		}
		alertMap.clear();
		return list;
	}

	@Override
	public String toString() {
		return "Save Traps to DB Trap Filter";
	}
}
