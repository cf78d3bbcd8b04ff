/*
 * Resolves the parent of the event's device via the GraphingManager singleton and sets it as the
 * event's result, so whoever dispatched the event reads the answer from it.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetDeviceParentEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class GetDeviceParentEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetDeviceParentEvent gdpe = (GetDeviceParentEvent) event;
		// An exception from the cast or the lookup propagates out of handleServerEvent before
		// setResult is reached.
		gdpe.setResult(GraphingManager.getInstance().getParent(gdpe.getDevice()));
	}
}
