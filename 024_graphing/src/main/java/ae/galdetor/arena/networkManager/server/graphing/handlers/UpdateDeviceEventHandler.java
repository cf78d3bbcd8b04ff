/*
 * Passes the device carried by an update-device event to the GraphingManager singleton so its
 * graph node reflects the new device data.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.UpdateDeviceEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class UpdateDeviceEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The event is cast inline; any other ArenaEvent type throws ClassCastException before
		// updateNode is called.
		GraphingManager.getInstance().updateNode(((UpdateDeviceEvent) event).getDevice());
	}

}
