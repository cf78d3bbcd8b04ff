/*
 * Fetches one comparative index for the whole network from the GraphingManager singleton and
 * stores it on the event; unlike the per-device variant it reads no input from the event.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetNetworkComparativeIndexEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class GetNetworkComparativeIndexEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetNetworkComparativeIndexEvent gncie = (GetNetworkComparativeIndexEvent) event;
		// The event is cast only so its result can be set; a wrong event type fails here with
		// ClassCastException.
		gncie.setResult(GraphingManager.getInstance().getNetworkComparativeIndex());
	}

}
