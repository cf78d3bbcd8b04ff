/*
 * Gathers a device's spanning-tree data over SNMP and stores it on the GetSTPInfoEvent as a
 * StpSetting. handle walks the per-port table under STP_PORT_OID one row at a time: each call to
 * getStpIntefaceInformation takes the previous row's OID as its cursor and returns that row's
 * SnmpInterfaceStp together with the next cursor. The walk ends when the returned pair's first
 * element is null. Bridge-wide timers and priority are read only when at least one port was found.
 * Any exception on the way, including during the walk, leaves the event's settings null.
 */
package ae.galdetor.arena.anm.server.dde.handlers;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.networkManager.common.event.discovery.GetSTPInfoEvent;
import ae.galdetor.arena.networkManager.db.model.SnmpInterfaceStp;
import ae.galdetor.arena.networkManager.db.model.StpSetting;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.eventhandler.SnmpRequestEventHandler;
import ae.galdetor.arena.server.dde.protocols.StpInfo;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class GetStpInfoEventHandler extends SnmpRequestEventHandler  implements StpInfo{

    /**
     * LITERAL makes the pattern match a real dot; as a regex "." would match every character, so
     * split would give an empty array and the last-index lookup would fail.
     */
    static Pattern DOT_Pattern = Pattern.compile(".", Pattern.LITERAL);
	
	protected void handle() {
		GetSTPInfoEvent infoEvent = (GetSTPInfoEvent) snmpRequestEvent;
		String ipAddress = snmpRequestEvent.getIpAddress();
		try
		{
			Assert.isNotNull(ipAddress,"ip address can not be null");
			
			StpSetting stpSettings = new StpSetting();
			// The seed pair's cursor is the table root itself, so the first getNext returns the
			// first row.
			SPair<SnmpInterfaceStp, String> snmpInterface = new SPair<SnmpInterfaceStp, String>(null, STP_PORT_OID);
			
			List<SnmpInterfaceStp> snmpInterfacesResult = new ArrayList<SnmpInterfaceStp>(50);
			
			// Each pass feeds the previous row's OID back in as the cursor; the loop stops once a
			// call returns a null interface, meaning the walk has left the subtree or got no
			// value.
			while ((snmpInterface = getStpIntefaceInformation(snmp, STP_PORT_OID, snmpInterface.second)).first != null)
			{
				snmpInterfacesResult.add(snmpInterface.first);				
			}
			
			// STP counts as enabled only if the walk found at least one port row.
			stpSettings.setEnabled(snmpInterfacesResult.size() > 0);
			
			setGlobalValues(stpSettings, snmpInterfacesResult);
			
			infoEvent.setStpSettings(stpSettings);
		}
		catch (Exception e)
		{
			DDELog.LOG.error("Error while retrieving stp data for " + ipAddress + " (this device has probably no STP data, verification required)", e);
			infoEvent.setStpSettings(null);
		}

	}

	/**
	 * Retrieve and set global values for STP
	 * @param stpSettings
	 * @param snmpInterfacesResult
	 * @throws Exception
	 */
	private void setGlobalValues(StpSetting stpSettings,
			List<SnmpInterfaceStp> snmpInterfacesResult) throws Exception {
		
		if(stpSettings.isEnabled())
		{
			try 
			{
				// Ports are copied into a HashSet, so entries equal under SnmpInterfaceStp's
				// equals/hashCode collapse into one.
				stpSettings.setPortInfo(new java.util.HashSet<SnmpInterfaceStp>(snmpInterfacesResult));
	
				stpSettings.setHoldTime(getSeconds(STP_HOLD_TIME));
				stpSettings.setForwardDelay(getSeconds(STP_FORWARD_DELAY));
				stpSettings.setBridgeMaxAge(getSeconds(STP_BRIDGE_MAX_AGE));
				stpSettings.setBridgeHelloTime(getSeconds(STP_BRIDGE_HELLO_TIME));
				stpSettings.setBridgeForwardDelay(getSeconds(STP_BRIDGE_FORWARD_DELAY));
				stpSettings.setPriority((Integer) SnmpHelper.getNext(snmp, STP_PRIORITY));
			}
			catch (Exception e)
			{
				// Rethrown unchanged so that handle's catch logs the error and sets the event's
				// settings to null.
				throw e;
			}
		}
	}

	/**
	 * Reads a value in centiseconds and returns it in whole seconds
	 * @param oid
	 * @return
	 * @throws SnmpTimedoutException
	 * @throws SnmpException
	 */
	private Long getSeconds(String oid) throws SnmpTimedoutException, SnmpException {
		Object centiseconds = SnmpHelper.getNext(snmp, oid);
		// Multiplying by 1L makes the division long arithmetic, and integer division truncates:
		// 1500 centiseconds gives 15 and 150 gives 1; a null reading stays null.
		return centiseconds == null ? null : (1L * (Integer)centiseconds / 100);
	}	
	
	/**
	 * 
	 * @param snmp
	 * @param root
	 * @param instance the last oid where to find the port
	 * @return
	 * @throws Exception
	 */
	private SPair<SnmpInterfaceStp, String> getStpIntefaceInformation(ISnmpHelper snmp,	String root, String instance) throws Exception 
	{
		SnmpInterfaceStp inter = new SnmpInterfaceStp();
		// getNext returns the first OID after the cursor, which moves the walk forward by one row.
		ISnmpValue snmpValue = snmp.getNext(new SnmpOid(instance));
		// The child-node check stops the walk once getNext moves past the root's subtree into
		// unrelated OIDs.
		if(snmpValue != null && new SnmpOid(root).isChildNode(snmpValue.getOid()))
		{
			
			String[] oid = DOT_Pattern.split(snmpValue.getOid().getOidString());
			
			// The last OID arc is the port's row index; for an OID ending in ".12" each column
			// below is read at suffix ".12".
			int index = Integer.parseInt(oid[oid.length-1]);
			
			inter.setSnmpIfIndex((Integer) snmpValue.getValue());
			inter.setPriority((Integer) SnmpHelper.get(snmp, STP_PORT_PRIORITY + "." + index));
			inter.setState(getPortState((Integer) SnmpHelper.get(snmp, STP_PORT_STATE + "." + index)));
			// The port counts as enabled only when the column value is exactly 1.
			inter.setPortEnabled((Integer) SnmpHelper.get(snmp, STP_PORT_ENABLE + "." + index) == 1);
			inter.setPortPathCost((Integer) SnmpHelper.get(snmp, STP_PORT_PATH_COST + "." + index));
			
			inter.setPortDesignatedRoot((String) SnmpHelper.get(snmp, STP_PORT_DESINGATED_ROOT + "." + index, true));
			inter.setPortDesignatedCost((Integer) SnmpHelper.get(snmp, STP_PORT_DESINGATED_COST + "." + index));
			inter.setPortDesignatedBridge((String) SnmpHelper.get(snmp, STP_PORT_DESINGATED_BRIDGE + "." + index, true));
			inter.setPortDesignatedPort((String) SnmpHelper.get(snmp, STP_PORT_DESINGATED_PORT + "." + index, true));
			inter.setPortForwardTransitions((Integer) SnmpHelper.get(snmp, STP_PORT_FORWARD_TRANSITIONS + "." + index));
			
			// The row's full OID is returned as the cursor for the next call.
			return new SPair<SnmpInterfaceStp, String>(inter, snmpValue.getOid().getOidString());
		}
		else
		{
			// Both elements are null, which ends the loop in handle.
			return new SPair<SnmpInterfaceStp, String>(null, null);
		}
	}
	
	/**
	 * Codes 1 to 6 map to state names, any other code comes back as its decimal text (7 gives
	 * "7"), and null stays null.
	 */
	private String getPortState(Integer value)
	{
		if(value == null)
			return null;
		
		switch (value)
		{
		case 1:
			return "Disabled";
		case 2:
			return "Blocking";
		case 3:
			return "Listening";
		case 4:
			return "Learning";
		case 5:
			return "Forwarding";
		case 6:
			return "Broken";
		default:
			return value.toString();
		}
	}

	
	@Override
	public String identify() {
		return "Stp Info";
	}
}
