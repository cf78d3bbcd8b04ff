/*
 * Routes platform events to the HttpManager singleton: asynchronous start, stop and port-change
 * events drive Tomcat, and the synchronous status query copies the running flag back into the
 * event. Events are matched by id string, then cast. Unmatched events are ignored or returned
 * unchanged. Every path goes through getHttpManager, so the first event handled can also build and
 * initialize Tomcat.
 */
package ae.galdetor.arena.networkManager.server.http.manager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.http.ChangeWebPortEvent;
import ae.galdetor.arena.networkManager.common.event.http.GetNBIStatusEvent;
import ae.galdetor.arena.networkManager.common.event.http.StartStopNBIEvent;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.server.http.HttpManager;

public class HttpEventHandler extends ServerManager implements IServerEventManager{

	@Override
	public void handleAsynchronousEvent(ArenaEvent event) {
		if ("ae.galdetor.arena.networkManager.common.event.http.StartStopNBIEvent".equals(event.getId())) {
			StartStopNBIEvent action = (StartStopNBIEvent) event;
			if (StartStopNBIEvent.Operation.start.equals(action.getOper())) {
				HttpManager.getHttpManager().run();
			} else if (StartStopNBIEvent.Operation.stop.equals(action.getOper())) {
				HttpManager.getHttpManager().stop();
			}
		} else if ("ae.galdetor.arena.networkManager.common.event.http.ChangeWebPortEvent".equals(event.getId())) {
			ChangeWebPortEvent action = (ChangeWebPortEvent) event;
			// The new port only reaches the live connector through a stop, set and restart; it is
			// not written to the port preference here.
			HttpManager.getHttpManager().changePort(action.getPort());
		}
	}

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		if ("ae.galdetor.arena.networkManager.common.event.http.GetNBIStatusEvent".equals(event.getId())) {
			GetNBIStatusEvent action = (GetNBIStatusEvent) event;
			action.setRunning(HttpManager.getHttpManager().isRunning());
		}
		
		// The caller gets back the same event object, now carrying the running flag when it was a
		// status query.
		return event;
	}
	
	/**
	 * Check the NBI Service Status
	 * 
	 * */
	public boolean checkNBIStatus() {
		return Boolean.parseBoolean(NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.platform.http.preference.nbi"));
	}
}
