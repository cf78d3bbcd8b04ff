/*
 * Configures the shared SNMP query callback for an "AC resource" task. The constructor fills the
 * inherited taskName and oidList, and the overrides send each step to the AC table methods of
 * MonitorUtil: clearing the table for an address, recording send entries and results, and finally
 * publishing an SNMPAsyncResponseEvent tagged "ac" through the EventManager.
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

public class AcSnmpQueryCallbackImpl extends ProcessSnmpQueryCallbackImpl {
	
	/**
	 * The three OID groups are instance field initializers, so they are already set when the
	 * constructor body reads them.
	 */
	private List<String> statusOids = new ArrayList<String>(Arrays.asList(
			new String[]{".1.34.1.12.6", //	rc2WsController.1.13.1.1.6	rc2WsControllerIsAlive 
			".1.34.1.12.9",  //	rc2WsController.1.13.1.1.9	rc2WsControllerClockTicks
			".1.34.1.12.10", //	rc2WsController.1.13.1.1.10	rc2WsControllerClockFixed
			".1.34.1.12.11", //	rc2WsController.1.13.1.1.11	rc2WsControllerClockMinute
			".1.34.1.12.14", //	rc2WsController.1.13.1.1.14	rc2WsControllerSwMajorRev
			".1.34.1.12.16", //	rc2WsController.1.13.1.1.16	rc2WsControllerSwMinorRev			
			}));
	
	private List<String> apResourceOids = new ArrayList<String>(Arrays.asList(
			new String[]{".1.34.6.3.1.2", // ACCTON-AC-MIB..1.5.1.1.2 WtpResetCounters.wtpResetCountersApReboots
                         ".1.34.6.3.1.4", // ACCTON-AC-MIB.1.5.1.1.4 WtpResetCounters.wtpResetCountersHeartbeatLoss
                         ".1.34.6.3.1.6", // ACCTON-AC-MIB.1.5.1.1.6 wtpResetCountersConfigUpdate
                         ".1.34.6.3.1.9", // ACCTON-AC-MIB.1.5.1.1.9 wtpResetCountersUnreachableWtp
                         ".1.34.6.1.1.36", // ACCTON-AC-MIB.1.5.1.1.36 wtpStatusChannelOccupancy
                         ".1.34.6.1.1.37" // ACCTON-AC-MIB.1.5.1.1.37 ++wtpStatusLastResetCause
			}));
	
	private List<String> apRadioOids = new ArrayList<String>(Arrays.asList(
			new String[]{".1.34.6.4.1.2", // ACCTON-WTP-MIB-9.1.5.4.1.2 wtpPhyRadioBssReboots
					".1.34.6.4.1.3", // ACCTON-WTP-MIB-9.1.5.4.1.3 wtpPhyRadioBssDormancyEvent
					".1.34.6.4.1.5", // ACCTON-WTP-MIB-9.1.5.4.1.5 wtpPhyRadioBssHeartbeatLoss
					".1.34.6.4.1.6", // ACCTON-WTP-MIB-9.1.5.4.1.6 wtpPhyRadioBssConfigUpdate
					".1.34.6.4.1.20",
					".1.34.6.5.1.23", 
					".1.34.6.5.1.24"
			}));
	
	public AcSnmpQueryCallbackImpl() {
		taskName = "AC resource";
		// oidList ends up with 19 OIDs in a fixed order: six status, six resource, then seven
		// radio OIDs.
		oidList = new ArrayList<String> ();
		oidList.addAll(statusOids);
		oidList.addAll(apResourceOids);
		oidList.addAll(apRadioOids);
	}
	
	@Override
	protected void clearTable(String ipAddress) {
		//clear ac table
		MonitorUtil.getInstance().clearAcTable(ipAddress);
	}
	
	@Override
	protected void addToResultTable(String ipAddress, SnmpResult result) {
		//add to result table
		MonitorUtil.getInstance().addToAcResultTable(ipAddress, result);
	}
	
	@Override
	protected void addToFinishList(String ipAddress, Boolean exception) {
		SNMPAsyncResponseEvent event = new SNMPAsyncResponseEvent(
				ipAddress,
				"ac");
		// exception is unboxed here, so it must not be null. Without an error the event carries
		// all results stored for the address; with one it is still sent, but with no results set.
		if(!(exception)){
			List<SnmpResult> results = MonitorUtil.getInstance().getAcResult(ipAddress);
			event.setResults(results);
		}else{
			DDELog.LOG.info(taskName + "cannot send async query to device: " + getIpAddress());
		}
		try {
			EventManager.getInstance().sendServerEvent(event);				
		} catch (Exception e) {
			DDELog.LOG.error(taskName + " cannot send device: " + ipAddress + "result");
		}
	}
	
	@Override
	protected void updateSendTable(String ipAddress, String oid) {
		MonitorUtil.getInstance().putRecordToAcSendTable(ipAddress, oid);
	}
	
}
