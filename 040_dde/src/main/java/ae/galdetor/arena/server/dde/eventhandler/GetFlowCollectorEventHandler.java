/*
 * Looks up the flow collectors of the device at the event's IP address through a FlowIpCollector
 * and stores them on the same event, so the caller reads the result from the event it passed in.
 */
package ae.galdetor.arena.server.dde.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.GetFlowCollectorEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.deviceconfigclasses.cisco.FlowIpCollector;

public class GetFlowCollectorEventHandler implements ArenaEventHandler {

	public String getId() {
		return GetFlowCollectorEventHandler.class.getName();
	}

	public void handleEvent(ArenaEvent event) {
		GetFlowCollectorEvent e = (GetFlowCollectorEvent) event;
		String ip = e.getIpAddress();
		Assert.isNotNull(ip, "Device can not be null");
		try {
			FlowIpCollector flowIpCollector = new FlowIpCollector();
			flowIpCollector.run(ip, null, null, null);
			e.setCollectors(flowIpCollector.getCollector());
		} catch (ArenaException sEx) {
			// An ArenaException is attached to the event for the caller; any other exception is
			// only logged, so neither collectors nor an exception are set on the event.
			event.setException(sEx);
		} catch (Exception ex) {
			DDELog.LOG.error("error in GetFlowCollectorEventHandler", ex);
		}

	}
}
