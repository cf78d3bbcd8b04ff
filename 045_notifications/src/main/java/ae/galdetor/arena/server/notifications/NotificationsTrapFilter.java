/*
 * Runs the notification check on each alert in a batch as it passes through the trap pipeline. An
 * alert is only handed on when the NotificationRuleCheck singleton exists. The batch is returned
 * as the same collection with no alert removed.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.trap.pipeline.TrapFilter;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** 
 * This is implementation of collector trap filter which
 * attempts to notify the user if the rule contains such action. 
 */
public class NotificationsTrapFilter extends TrapFilter {
	
	private static final Log log = LogFactory.getLog(NotificationsTrapFilter.class);
	
	public Collection<ArenaAlert> doFilter(Collection<ArenaAlert> batch) {
		Iterator<ArenaAlert> it = batch.iterator();
		while (it.hasNext()) {
			ArenaAlert arenaTrap = it.next();
			try {
				if (NotificationRuleCheck.getInstance() != null) {
					NotificationRuleCheck.getInstance().runAlertNotify(arenaTrap);					
				}
			} catch (Exception e) {
				log.error("Exception occured in Notifications Filter!", e);
			}
		}
		return batch;
	}
	
	@Override
	public String toString() {
		return "Notifications Trap Filter";
	}
}
