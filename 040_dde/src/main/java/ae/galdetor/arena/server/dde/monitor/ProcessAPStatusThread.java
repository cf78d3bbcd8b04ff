/*
 * Sets up the AP category of the asynchronous monitor on top of ProcessDataThread. Its constructor
 * registers the AP status oids and two provisioning oids with MonitorUtil, so that dispatched AP
 * responses reach the AP list. The overrides point response reading, validity checks and result
 * and send-table updates at MonitorUtil's AP structures. When a device is finished, it sends a
 * server event tagged "ap" that carries the device's results unless an exception was reported.
 */
package ae.galdetor.arena.server.dde.monitor;

import ae.galdetor.arena.common.dde.SnmpResponse;
import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProcessAPStatusThread extends ProcessDataThread{

	private List<String> provisionOids = new ArrayList<String>(Arrays.asList(".1.34.18.1.1.16",".1.34.18.1.1.17"));
	public ProcessAPStatusThread(String name){
		super(name);
		oidList = new ArrayList<String>(Arrays.asList(".1.34.6.1.1.2",".1.34.6.1.1.4", 
				".1.34.6.1.1.6",".1.34.6.1.1.9",
				".1.34.6.1.1.11",".1.34.6.1.1.16",
				".1.34.6.1.1.26",".1.34.6.1.1.27",
				".1.34.6.1.1.35",".1.34.6.1.1.39"));
		// ap provisioning oids
		oidList.addAll(provisionOids);
		
		// setApOIDSet replaces the set, so the most recently built instance's list is the one
		// used. Responses dispatched before this runs are logged as undispatchable.
		MonitorUtil.getInstance().setApOIDSet(oidList);
		
	}
	
	@Override
	protected List<SnmpResponse> getResponse() {
		return MonitorUtil.getInstance().getApAsyncResponse();
	}
	@Override
	protected void clearTable(String ipAddress) {
		MonitorUtil.getInstance().clearApTable(ipAddress);
	}
	@Override
	protected Boolean checkResponseValid(String ipAddress) {
		return MonitorUtil.getInstance().checkRecordInApSendTable(ipAddress);
	}
	@Override
	protected void addToResultTable(String ipAddress, SnmpResult result) {
		MonitorUtil.getInstance().addToApResultTable(ipAddress, result);
	}
	@Override
	protected void updateSendTable(String ipAddress, String oid) {
		MonitorUtil.getInstance().putRecordToApSendTable(ipAddress, oid);
	}
	@Override
	protected void addToFinishList(String ipAddress, Boolean exception) {
		SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(ipAddress, "ap");
		// With an exception the event is sent without results. Without one, the results can still
		// be null if none were recorded for the ip.
		if (!exception) {
			List<SnmpResult> results = MonitorUtil.getInstance().getApResult(ipAddress);
			event.setResults(results);
		}
		try {
			EventManager.getInstance().sendServerEvent(event);
		} catch (Exception e) {
			// A send failure is only logged, without the exception object, and the event is not
			// sent again.
			log.error("cannot send ap monitor device: " + ipAddress
					+ "result");
		}
	}
	
	
}
