/*
 * Fetches the intermediate devices for the event's device from the GraphingManager singleton and
 * stores them on the event, where the dispatcher reads them back.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetIntermediateDevicesEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class GetIntermediateDevicesEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetIntermediateDevicesEvent gide = (GetIntermediateDevicesEvent) event;
		// Only the device is passed in; a wrong event type fails at the cast with
		// ClassCastException before the lookup runs.
		gide.setResult(GraphingManager.getInstance().getIntermediateDevices(gide.getDevice()));
	}

}
