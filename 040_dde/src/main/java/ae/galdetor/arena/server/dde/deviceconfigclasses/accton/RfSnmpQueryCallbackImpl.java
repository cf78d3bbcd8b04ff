/*
 * Callback for the "AC Rf" walk. It supplies the twelve columns that ProcessSnmpQueryCallbackImpl
 * steps through in list order, and it sends the result, send-record and clear hooks to
 * MonitorUtil's Rf tables. When the walk ends, an SNMPAsyncResponseEvent tagged "rf" is sent,
 * carrying the collected Rf results only if no error occurred.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.SnmpResult;
import ae.galdetor.arena.common.event.dde.SNMPAsyncResponseEvent;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.monitor.MonitorUtil;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RfSnmpQueryCallbackImpl extends ProcessSnmpQueryCallbackImpl { 

	public RfSnmpQueryCallbackImpl() { 
		super(); 
		taskName = "AC Rf"; 
		// Relative to the device sysoid; getNextOid moves to the following entry, and the walk
		// finishes after the last.
		oidList  = new ArrayList<String>(Arrays.asList(
				".1.34.9.1.1.4",
				".1.34.9.1.1.5",
				".1.34.9.1.1.6",
				".1.34.9.1.1.9",
				".1.34.9.1.1.10",
				".1.34.9.1.1.13",
				".1.34.9.1.1.14",
				".1.34.9.1.1.15",
				".1.34.9.1.1.16",
				".1.34.9.1.1.19",
				".1.34.9.1.1.20",
				".1.34.9.1.1.23"
				));
	} 

	protected void clearTable(String ipAddress) { 
		MonitorUtil.getInstance().clearRfTable(ipAddress);
	} 

	protected void addToResultTable(String ipAddress, SnmpResult result) {
		MonitorUtil.getInstance().addToRfResultTable(ipAddress, result);
	}

	/**
	 * On failure the event goes out with no results attached, so listeners still learn that the
	 * walk ended.
	 */
	protected void addToFinishList(String ipAddress, Boolean exception) {
		SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(ipAddress, "rf");
		if (!exception) {
			List<SnmpResult> results = MonitorUtil.getInstance().getRfResult(ipAddress);
			event.setResults(results);
		} else {
			DDELog.LOG.info(taskName + "cannot send async query to device: " + getIpAddress());
		}
		try {
			// A send failure is only logged; the base class still calls clearTable afterwards.
			EventManager.getInstance().sendServerEvent(event);
		} catch (Exception e) {			
			DDELog.LOG.error(taskName + " cannot send device: " + ipAddress + "result");
		}
	}
	
	/**
	 * Records the column queued next for this device.
	 */
	protected void updateSendTable (String ipAddress, String oid) {
		MonitorUtil.getInstance().putRecordToRfSendTable(ipAddress, oid);		
	} 
}
