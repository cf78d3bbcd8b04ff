/*
 * Computes the comparative index of a device relative to the parent carried in the event by
 * delegating to the GraphingManager singleton, and stores the value on the event.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetComparativeIndexEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class GetComparativeIndexEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetComparativeIndexEvent gcie = (GetComparativeIndexEvent) event;
		// Device and parent go in that order, as in the children lookup; nothing is returned, so
		// the value set on the event is the only output.
		gcie.setResult(GraphingManager.getInstance().getComparativeIndex(gcie.getDevice(),
				gcie.getParent()));
	}

}
