/*
 * Links platform events to the real-time monitor. A run event starts polling a device's properties
 * at an interval, with this object as the listener. A stop event stops the monitor named by IP
 * address and monitor id. Each finished poll returns through onPollingDone, which wraps the value
 * in a new event and sends it asynchronously. Synchronous events are returned unchanged.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.NewRealtimeValueEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.RunRealTimeMonitorEvent;
import ae.galdetor.arena.networkManager.common.event.activeMonitor.StopRealTimeMonitorEvent;
import ae.galdetor.arena.networkManager.db.ActiveMonitorValue;
import ae.galdetor.arena.networkManager.server.activeMonitor.realtime.RealtimeMonitorManager;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

public class RealtimeMonitorEventHandlerManager extends ServerManager implements
		IRealtimeMonitorPollingListener {

	@Override
	public void handleAsynchronousEvent(ArenaEvent e) {
		String eventId = e.getId();
		// Ids matching neither class name are ignored.
		if (RunRealTimeMonitorEvent.class.getName().equals(eventId)) {
			RunRealTimeMonitorEvent ev = (RunRealTimeMonitorEvent) (Object) e;
			try {
				RealtimeMonitorManager.getInstanse().runRealTimeMonitor(
						ev.getDevice(), ev.getProperties(), ev.getInterval(),
						this);
			} catch (ArenaException e1) {
				// A failed start is only logged, so the sender gets no signal that monitoring did
				// not begin.
				ActiveMonitorServerManager.LOG.error(
						"Unable to start real time monitor..", e1);
			}
		} else if (StopRealTimeMonitorEvent.class.getName().equals(eventId)) {
			StopRealTimeMonitorEvent ev = (StopRealTimeMonitorEvent) (Object) e;
			RealtimeMonitorManager.getInstanse().stopRealtimeMonitor(
					ev.getIpAddress(), ev.getMonitorExId());
		}

	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {

		return e;
	}

	@Override
	public void onPollingDone(String ipAddress, List<String> properties,
			ActiveMonitorValue value) {
		// The value is set after construction. If sending fails, that poll's value is lost and
		// only a log entry remains.
		NewRealtimeValueEvent ev = new NewRealtimeValueEvent(ipAddress,
				properties);
		ev.setValue(value);
		try {
			EventManager.getInstance().sendAsynchronousEvent(ev);
		} catch (Exception e) {
			ActiveMonitorServerManager.LOG.error(
					"Unable to notify the platform with new value..", e);
		}

	}

}
