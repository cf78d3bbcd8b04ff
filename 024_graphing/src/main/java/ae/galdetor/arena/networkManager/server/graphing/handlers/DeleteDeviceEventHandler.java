/*
 * Removes graph nodes for a delete-device event by calling deleteNode on the shared
 * GraphingManager singleton once for each device id the event carries.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.discovery.DeleteDeviceEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

import java.util.ArrayList;
import java.util.List;

public class DeleteDeviceEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {

		// Any other ArenaEvent type makes this cast throw ClassCastException out of the handler
		// before the graph is touched.
		DeleteDeviceEvent dde = (DeleteDeviceEvent) event;

		GraphingManager gm = GraphingManager.getInstance();

		List<Long> deviceIds = dde.getDeviceIds();
		// Ids are deleted in list order, and an empty id list leaves the graph unchanged.
		for (Long id : deviceIds) {
			gm.deleteNode(id);
		}
	}

	public static void main(String[] args) {

		List<String> rr = new ArrayList<String>();
		rr.add("111");
		System.out.println(rr.get(2));
	}
}
