/*
 * Handles data-manager requests for alerts and event filters: each action either reads every alert
 * or filter from the database or merges an incoming list into it. After a merge it publishes an
 * asynchronous event through the event manager. Callers get back a list, the string "successful",
 * or an error string, depending on the action and outcome.
 */
package ae.galdetor.arena.networkManager.server.dataManager.handler;

import ae.galdetor.arena.common.event.eventViewer.RefreshEventFilterEvent;
import ae.galdetor.arena.common.event.eventViewer.SendEventEvent;
import ae.galdetor.arena.db.dao.ArenaAlertDAO;
import ae.galdetor.arena.db.dao.EventFilterDAO;
import ae.galdetor.arena.db.dao.EventFilterRuleDAO;
import ae.galdetor.arena.db.model.EventFilter;
import ae.galdetor.arena.db.model.EventFilterRule;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.common.dataManager.constants.DataManagerEnum;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.server.dataManager.DataManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EventDataHandler {
	public static final Log LOG = LogFactory.getLog(DataManager.class);
	
	/**
	 * The parameter arrives as a plain Object and is cast to typed lists for the set actions.
	 */
	@SuppressWarnings("unchecked")
	public Object handleEvent(DataManagerEnum action, Object parameter) {
		// Stays null for any action with no case below.
		Object result = null;
		switch (action) {
		/** Get Arena Alert **/
		case GET_ARENA_ALERT: // Response Arena Alert List for Event Request
			try {
				result = ArenaAlertDAO.getInstance().findAll();
			} catch (Throwable e) {
				LOG.error("Unable to get arena alert from DB");
				// On any failure the caller gets the string "error" instead of a list, so it must
				// check the result type.
				result = "error";
			}
			break;
			
		/** Get Event Filter **/
		case GET_EVENT_FILTER:
			try {
				result = EventFilterDAO.getInstance().findAll();
			} catch (Throwable e) {
				LOG.error("Unable to get event filter from DB");
				result = "error";
			}
			break;
		
		/** Set Arena Alert **/
		case SET_ARENA_ALERT:
			// The cast sits outside the try, so a non-List parameter throws to the caller. A null
			// list fails inside the try and returns the error message.
			List<ArenaAlert> alertList = (List<ArenaAlert>) parameter;
			
			try {
				List<ArenaAlert> newEvents = new ArrayList<ArenaAlert>(alertList.size());
				ArenaAlert target;
				for (ArenaAlert alert : alertList) {
					// Received date plus description is the key that decides whether an alert
					// already exists.
					target = ArenaAlertDAO.getInstance().getByReceivedDateAndDescription(
							alert.getDateReceived(), alert.getDescription());
					if (target != null) {
						// An existing alert changes only if the incoming count is higher. For
						// example, stored 3 and incoming 5 sets the count to 5 and copies
						// varbindings and history. Incoming 3 or less changes nothing and is not
						// announced.
						if (alert.getStatistics().getCount() > target.getStatistics().getCount()) {
							target.getStatistics().setCount(alert.getStatistics().getCount());
							target.setTrap_varbindings(alert.getTrap_varbindings());
							target.setHistoryLogs(alert.getHistoryLogs());
							ArenaAlertDAO.getInstance().update(target);
						}							
					}
					else {
						ArenaAlertDAO.getInstance().save(alert);
						// Only alerts saved for the first time go into the outgoing event.
						newEvents.add(alert);
					}
				}
				if (newEvents.size() > 0) {
					// This runs after save, so the save call receives the source without the
					// device name.
					attachSourceName(newEvents);
					SendEventEvent event = new SendEventEvent();
					event.setAlerts(newEvents);
					EventManager.getInstance().sendAsynchronousEvent(event);
				}
				result = "successful";
			} 
			catch (Throwable e) {
				LOG.error("Unable to update event to DB", e);
				result = "Unable to update event to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		/** Set Event Filter **/
		case SET_EVENT_FILTER:
			List<EventFilter> filterList = (List<EventFilter>) parameter;
			
			try {
				// Incoming filters are matched to stored ones by name.
				Map<String, EventFilter> filterMap = EventFilterDAO.getInstance().getAllEventFilterMap();
				EventFilter existFilter;				
				for (EventFilter filter : filterList) {
					existFilter = filterMap.get(filter.getName());
					if (existFilter != null) {
						existFilter.setAutoAcknowledge(filter.getAutoAcknowledge());
						existFilter.setEnabled(filter.getEnabled());
						existFilter.setMatchAll(filter.isMatchAll());
						existFilter.setMatchType(filter.getMatchType());
						existFilter.setUser(filter.getUser());
						EventFilterDAO.getInstance().update(existFilter);						
						// The stored rules are all deleted, then the incoming rules are pointed at
						// the stored filter and saved, so the rule set is replaced rather than
						// merged.
						for (EventFilterRule rule : existFilter.getEventFilterRules()) {
							EventFilterRuleDAO.getInstance().delete(rule);
						}
						for (EventFilterRule rule : filter.getEventFilterRules()) {
							rule.setEventFilter(existFilter);
							EventFilterRuleDAO.getInstance().save(rule);
						}
					}
					else {
						EventFilterDAO.getInstance().save(filter);
						for (EventFilterRule rule : filter.getEventFilterRules()) {
							EventFilterRuleDAO.getInstance().save(rule);
						}
					}
				}
				// The whole filter list is reloaded and broadcast even when the input list is
				// empty.
				List<EventFilter> allFilter = EventFilterDAO.getInstance().findAll();
				RefreshEventFilterEvent event = new RefreshEventFilterEvent();
				event.setFilterList(allFilter);
				EventManager.getInstance().sendAsynchronousEvent(event);
				result = "successful";
			} 
			catch (Throwable e) {
				LOG.error("Unable to update event filter to DB", e);
				result = "Unable to update event filter to DB.\nIt may caused by the incorrect value of the input.";
			}
			break;
		default:
			break;
		}
		return result;
	}
	
	private void attachSourceName(List<ArenaAlert> alerts) {
		String name;
		for (ArenaAlert alert : alerts) {
			name = null;
			try {
				name = DeviceDAO.getInstance().getDeviceNameByIp(alert.getSource());
			} 
			catch (Exception e) {
				LOG.error("Cannot query the device name by IP.");
			}
			if (name == null) name = "";

			if (!name.equals(""))
				alert.setSource(alert.getSource() + " (" + name + ")");
		}
	}	
}
