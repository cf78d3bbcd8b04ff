/*
 * Takes SNMP async responses, drops any without a source IP, and wraps the IP and results in a
 * MonitorResult. It then routes the result by the event's type into one of the four bounded queues
 * held by the AsyncMonitorUtil singleton, from which the poll methods read them.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.rmon.accessController;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorLog;
import ae.galdetor.arena.networkManager.server.activeMonitor.model.MonitorResult;

import org.apache.commons.logging.Log;

/**
 * class for holding async query response to event result
 * 
 */
public class AsyncQueryResponseEventManager implements IServerEventManager {
	
	protected static Log log = ActiveMonitorLog.LOG;

	/**
	 * The cast assumes only SNMPAsyncResponseEvent reaches this manager; any other event type
	 * throws ClassCastException to the caller.
	 */
	public void handleServerEvent(ArenaEvent event) throws Exception {
		SNMPAsyncResponseEvent asyncEvent = (SNMPAsyncResponseEvent) event;
		
		if (StringUtil.isEmpty(asyncEvent.getIpAddress())) {
			log.error("recevie unknown source response");
			return;
		}
		
		//add source ip to event result
		MonitorResult result = new MonitorResult();
		result.setIpAddress(asyncEvent.getIpAddress());
		result.setResults(asyncEvent.getResults());
		
		// Matching is case-sensitive, so any type other than "ac", "ap" or "client", null
		// included, goes to the rf queue; each enqueue may block up to 4 seconds when that queue
		// is full.
		if ("ac".equals(asyncEvent.getType())) //ac event
			AsyncMonitorUtil.getInstance().addToAcResultList(result);
		else if ("ap".equals(asyncEvent.getType())) //ap event
			AsyncMonitorUtil.getInstance().addToApResultList(result);
		else if ("client".equals(asyncEvent.getType())) //client event
			AsyncMonitorUtil.getInstance().addToClientResultList(result);
		else //rf event
			AsyncMonitorUtil.getInstance().addToRfResultList(result);
	}

}
