/*
 * Passes a persisted batch on to the event manager. First it shows a tray notification for each
 * alert from an access-controller device whose average arrival interval is at least 5000 ms. It
 * then queues one SendEventEvent and one PostTrapEvent per alert, in batch order. The batch is
 * returned as received. attachSourceName can append a device name to an alert's source, but
 * doFilter does not call it.
 */
package ae.galdetor.arena.server.traplistener.pipeline;

import ae.galdetor.arena.common.event.eventViewer.SendEventEvent;
import ae.galdetor.arena.common.event.notifications.ShowSystemTrayNotification;
import ae.galdetor.arena.common.event.trap.PostTrapEvent;
import ae.galdetor.arena.common.trap.pipeline.TrapFilter;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.ArenaAlert;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Returns the batch unchanged, after raising tray notices for qualifying access-controller alerts,
 * queuing a SendEventEvent and handing each stored alert to the managers as a PostTrapEvent.
 */
public class SendTrapsToPlatformFilter extends TrapFilter {

	private static final Log log = LogFactory.getLog(SendTrapsToPlatformFilter.class);
	
	public SendTrapsToPlatformFilter() {
		
	}

	@Override
	public Collection<ArenaAlert> doFilter(Collection<ArenaAlert> batch) {
		// The event is queued as built, with no data set on it here.
		SendEventEvent see = new SendEventEvent();
		// The check runs over a copy, so the returned batch is a separate collection from the one
		// iterated here.
		List<ArenaAlert> tmp = new ArrayList<ArenaAlert>();
		tmp.addAll(batch);
		checkAlarmForAC(tmp);
		EventManager.getInstance().recieveAsynchronousEvent(see);
		for (ArenaAlert trap : batch)
			EventManager.getInstance().recieveAsynchronousEvent(new PostTrapEvent(trap));
		return batch;
	}
	
	@Override
	public String toString() {
		return "Send Traps to Platform Trap Filter";
	}
	/**
	 * Alerts with an average arrival interval under 5000 ms are skipped before any device lookup.
	 * The rest need a device registered at their source address whose type equals
	 * ACCESS_CONTROLLER.
	 */
	private void checkAlarmForAC(List<ArenaAlert> traps) {
		for(ArenaAlert trap: traps) {
			//skip traps whose average arrival interval is below 5 seconds
			if(trap.getStatistics().getAverageArrivalTime() < 5000d)
				continue;
			Device dev = DeviceDAO.getInstance().getDeviceByIp(trap.getSource());
			//skip traps that don't come from AC
			if(dev == null
					|| !Device.ACCESS_CONTROLLER.equals(dev.getType()))
				continue;
			
			// Every access-controller notification uses information severity, whatever the alert's
			// own severity is.
			int serverity = Event.SEVERITY_INFORMATION;
			String message = "Receive AC alarm \""
				+ trap.getDescription()
				+ "\" from "
				+ trap.getSource();
			try {
				ShowSystemTrayNotification trayNotify = new ShowSystemTrayNotification();
				trayNotify.setMessage(message);
				trayNotify.setSeverity(serverity);
				trayNotify.setTitle("Alarm");
				trayNotify.setTimeout(1000);
				// A failure to send one notification is only printed, so later alerts in the list
				// are still checked.
				EventManager.getInstance().sendAsynchronousEvent(trayNotify);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	private void attachSourceName(Collection<ArenaAlert> alerts) {
		for(Iterator<ArenaAlert> itr = alerts.iterator(); itr.hasNext();) {
			ArenaAlert alert = itr.next();
			String name = null;
			try{
				name = DeviceDAO.getInstance().getDeviceNameByIp(alert.getSource());
			}
			catch(Exception e){
				log.error("Cannot query the device name by IP.");
			}
			if(name == null)
				name = "";
			if(!name.equals("")){
				alert.setSource(
					alert.getSource()+
					" ("+
					name+
					")");
			}
		}
	}
}
