/*
 * Configures the shared SNMP query callback for an "AP status" task. It supplies twelve OIDs and
 * hooks that clear, record into and read the AP tables of MonitorUtil for an address. It ends with
 * an SNMPAsyncResponseEvent tagged "ap", sent through the EventManager.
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

public class ApSnmpQueryCallbackImpl extends ProcessSnmpQueryCallbackImpl {

	private List<String> provisionOids = new ArrayList<String> (Arrays.asList(
			new String[]{".1.34.18.1.1.16", //	rc2WsSlave.1.33.1.1.16	rc2WsSlaveExpectedCfgState
	".1.34.18.1.1.17" //	rc2WsSlave.1.33.1.1.17	rc2WsSlaveMemberOfCurrentCfg
	}));
	
	public ApSnmpQueryCallbackImpl() {
		taskName = "AP status";
		oidList = new ArrayList<String> (Arrays.asList(
			new String[]{".1.34.6.1.1.2",
                         ".1.34.6.1.1.4",
                         ".1.34.6.1.1.6",
                         ".1.34.6.1.1.9",
                         ".1.34.6.1.1.11",
                         ".1.34.6.1.1.16",
                         ".1.34.6.1.1.26",
                         ".1.34.6.1.1.27",
                         ".1.34.6.1.1.35",
				         ".1.34.6.1.1.39"
				}));
		// provisionOids is a field initializer, so it is set before this body runs. Its two OIDs
		// go after the ten status OIDs, for twelve in all.
		oidList.addAll(provisionOids);
	}
	
	@Override
	protected void clearTable(String ipAddress) {
		//clear ap table
		MonitorUtil.getInstance().clearApTable(ipAddress);
	}
	
	@Override
	protected void addToResultTable(String ipAddress, SnmpResult result) {
		//add to result table
		MonitorUtil.getInstance().addToApResultTable(ipAddress, result);
	}
	
	@Override
	protected void addToFinishList(String ipAddress, Boolean exception) {
		SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(
				ipAddress,
				"ap");
		// exception is unboxed and must not be null. On error the event goes out without results,
		// so an event is sent on every call of this hook.
		if(!(exception)){
			List<SnmpResult> results = MonitorUtil.getInstance().getApResult(ipAddress);
			event.setResults(results);
		}else{
			DDELog.LOG.info(taskName + "cannot send async query to device: " + getIpAddress());
		}
		try {
			EventManager.getInstance().sendServerEvent(event);				
		} catch (Exception e) {
			// A failed send is logged and not rethrown.
			DDELog.LOG.error(taskName + " cannot send device: " + ipAddress + "result");
		}
	}
	
	@Override
	protected void updateSendTable(String ipAddress, String oid) {
		MonitorUtil.getInstance().putRecordToApSendTable(ipAddress, oid);
	}
	
}
