/*
 * Buffers incoming events in two lists and, from an Eclipse Job that reschedules itself every five
 * seconds, drains the list that addEvent is not currently filling. Each drain inserts the batch
 * into the database, appends a device name to each event's source when one is found for its IP,
 * then sends the batch to GUI and server listeners plus one notification event per qualifying
 * event. addEvent and the flip of cacheLevel in run share the object's lock, so an event lands in
 * exactly one list.
 */
package ae.galdetor.arena.server.trapreceiver;

import ae.galdetor.arena.common.event.eventViewer.SendEventEvent;
import ae.galdetor.arena.common.event.notifications.RunTrapNotificationEvent;
import ae.galdetor.arena.db.dao.EventDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class EventHandler extends Job{

	private List<Event> cache1 = new ArrayList<Event>(1000);
	private List<Event> cache2 = new ArrayList<Event>(1000);

	private int cacheLevel = 1; // 1 or 2

	// Re-Schedule Period
	private static final long INTERVAL = 5000; // ms (5 sec)

	// Singletone Handler
	private static EventHandler INSTANCE = null;

	/**
	 * Registering INSTANCE and scheduling at once means constructing the handler also starts the
	 * job; getINSTANCE builds one on first use.
	 */
	public EventHandler() {
		super("Event Handler");
		INSTANCE = this;
		schedule();
	}

	public static EventHandler getINSTANCE() {
		if(INSTANCE == null)
			new EventHandler();

		return INSTANCE;
	}

	/**
	 * Trace: with cacheLevel 1, addEvent fills cache1 while cache2 is processed and cleared;
	 * switching to 2 then sends new events to cache2, so the next run drains cache1.
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// Process the cache which was not accessed by addEvent method
		if(cacheLevel == 1) {
			// process the second cache
			processCache(cache2);
			cache2.clear();
			synchronized (this) { cacheLevel = 2; }
		} else {
			// process the first cache
			processCache(cache1);
			cache1.clear();
			synchronized (this) { cacheLevel = 1; }
		}

		// re-schedule
		schedule(INTERVAL);

		return Status.OK_STATUS;
	}

	/**
	 * The batch is inserted before attachSourceName rewrites the source strings.
	 */
	private void processCache(List<Event> eventCache) {
		if(eventCache == null || eventCache.isEmpty())
			return ;

		// Save to Database
		EventDAO.getInstance().insertBatch(eventCache);

		attachSourceName(eventCache);

		// Send Add/Update Event TODO: need to check for null
		SendEventEvent see = new SendEventEvent();
		// The ArrayList constructor copies the elements, so the alert list sent out is not emptied
		// when run clears the cache.
		List<ArenaAlert> events = new ArrayList<ArenaAlert>(eventCache);
		see.setAlerts(events);

		try {
			// Send Event to GUI
			EventManager.getInstance().sendAsynchronousEvent(see);
			EventManager.getInstance().sendServerEvent(see);

			// Send Events to NotificationScheduler
			for (Event event : eventCache) {
				// Skips events whose description contains the prefix that SendTrapAction puts on
				// the traps it sends.
				if(event.getDescription().contains("ECView Pro Trap") == false)
					EventManager.getInstance().sendServerEvent(new RunTrapNotificationEvent(event));
			}
		} catch (Exception e) {
			// A failure in any send stops the remaining notifications for this batch; run still
			// clears the batch afterwards.
			e.printStackTrace();
		}
	}

	protected synchronized void addEvent(Event event) {

		if(cacheLevel == 1)
			cache1.add(event);
		else
			cache2.add(event);
	}

	private void attachSourceName(List<Event> events) {

		for (Event event : events) {

			String name = null;

			try {
				name = DeviceDAO.getInstance().getDeviceNameByIp(event.getSource());
			} catch (Exception e) {
			}

			name = (name == null ? "" : name);

			if (name.equals(""))
				continue;

			event.setSource(event.getSource()+" ("+name+")");
		}
	}
}
