/*
 * Answers a loop query by asking the GraphingManager whether the edge's target device is reachable
 * from its source device, and stores the answer on the event.
 */
package ae.galdetor.arena.networkManager.server.graphing.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.networkManager.common.event.graphing.DoesEdgeCauseLoopEvent;
import ae.galdetor.arena.networkManager.server.graphing.GraphingManager;

public class DoesEdgeCauseLoopEventHandler implements IServerEventManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		DoesEdgeCauseLoopEvent decle = (DoesEdgeCauseLoopEvent) event;
		// The third argument is always true here; the method returns nothing, so the caller reads
		// the outcome from the same event object after dispatch.
		decle.setResult(GraphingManager.getInstance().isReachable(decle.getEdge()
				.getDeviceBySource(), decle.getEdge().getDeviceByTarget(), true));
	}

}
