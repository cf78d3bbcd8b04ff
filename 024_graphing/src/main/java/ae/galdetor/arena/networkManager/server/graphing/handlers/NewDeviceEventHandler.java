/*
 * Adds a node for the device carried by a new-device event to the graph kept by the
 * GraphingManager singleton.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.NewDeviceEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class NewDeviceEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The event is cast inline; any other ArenaEvent type throws ClassCastException before the
		// graph is touched.
		GraphingManager.getInstance().addNode(((NewDeviceEvent) event).getDevice());
	}

}
