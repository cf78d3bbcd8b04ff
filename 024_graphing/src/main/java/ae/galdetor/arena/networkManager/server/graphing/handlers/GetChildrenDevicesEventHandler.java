/*
 * Looks up the children of the event's device, given the parent the event names, through the
 * GraphingManager singleton and writes them back onto the event as its result.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.GetChildrenDevicesEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class GetChildrenDevicesEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		GetChildrenDevicesEvent gcde = (GetChildrenDevicesEvent) event;
		// The event is both request and reply: callers read the result from the same event object
		// once this handler has run.
		gcde.setResult(GraphingManager.getInstance().getChildren(gcde.getDevice(), gcde.getParent()));
	}

}
