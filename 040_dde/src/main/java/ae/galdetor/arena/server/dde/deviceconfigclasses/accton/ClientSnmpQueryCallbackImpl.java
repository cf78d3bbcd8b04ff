/*
 * Callback for the "AP client" walk. It supplies the ordered column list that
 * ProcessSnmpQueryCallbackImpl steps through, and it sends that base class's table hooks to
 * MonitorUtil's client tables. When the walk ends, addToFinishList sends an SNMPAsyncResponseEvent
 * tagged "client", with the collected results only if the walk succeeded.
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

public class ClientSnmpQueryCallbackImpl extends ProcessSnmpQueryCallbackImpl{ 
	public ClientSnmpQueryCallbackImpl() { 
		super(); 
		taskName = "AP client"; 
		// Order matters: getNextOid returns the entry after the column just finished, so columns
		// are walked in this order and the walk ends after the last one. Entries are compared
		// after the 23-character device sysoid prefix is removed.
		oidList  = new ArrayList<String>(Arrays.asList(
				".1.34.7.1.1.3",
				".1.34.7.1.1.4",
				".1.34.7.1.1.5",
				".1.34.7.1.1.6",
				".1.34.7.1.1.7",
				".1.34.7.1.1.11",
				".1.34.7.1.1.12",
				".1.34.7.1.1.13",
				".1.34.7.1.1.14",
				".1.34.7.1.1.15",
				".1.34.7.2.1.16",
				".1.34.7.2.1.17",
				".1.34.7.1.1.20",
				".1.34.7.1.1.21",
				".1.34.7.1.1.22",
				".1.34.7.1.1.23",
				".1.34.7.1.1.24",
				".1.34.7.1.1.25",
				".1.34.7.1.1.26",
				".1.34.7.1.1.33",
				".1.34.7.1.1.34",
				".1.34.7.1.1.35",
				".1.34.7.2.1.2",
				".1.34.7.2.1.4"
				));
	} 

	protected void clearTable(String ipAddress) { 
		MonitorUtil.getInstance().clearClientTable(ipAddress);
	} 

	protected void addToResultTable(String ipAddress, SnmpResult result) {
		MonitorUtil.getInstance().addToClientResultTable(ipAddress, result);
	}

	/**
	 * exception true marks a failed walk; then no results are attached and the event is still
	 * sent.
	 */
	protected void addToFinishList(String ipAddress, Boolean exception) {
		SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(ipAddress, "client");
		if (!exception) {
			List<SnmpResult> results = MonitorUtil.getInstance().getClientResult(ipAddress);
			event.setResults(results);
		} else {
			DDELog.LOG.info(taskName + "cannot send async query to device: " + getIpAddress());
		}
		// A failure to send the event is only logged, so the base class still goes on to
		// clearTable.
		try {
			EventManager.getInstance().sendServerEvent(event);
		} catch (Exception e) {			
			DDELog.LOG.error(taskName + " cannot send device: " + ipAddress + "result");
		}
	}

	/**
	 * Records the column queued next for this device.
	 */
	protected void updateSendTable (String ipAddress, String oid) {
		MonitorUtil.getInstance().putRecordToClientSendTable(ipAddress, oid);
	}
}
