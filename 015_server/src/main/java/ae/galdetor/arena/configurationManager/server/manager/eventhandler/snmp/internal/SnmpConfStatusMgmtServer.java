/*
 * Reads and writes a device's SNMP management status through a single "snmpStatusMgmt" action,
 * wrapped in an ExecuteActionEvent and sent via the EventManager singleton. After sending, both
 * methods check for a failure recorded on the event and rethrow it. Event errors and local errors
 * therefore share one catch block, which logs them, passes ConfModelException through and wraps
 * every other exception in IllegalStateException.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.snmp.internal;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.snmp.ISnmpConfStatusMgmtService;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpMgmtStatusInfo;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnmpConfStatusMgmtServer implements ISnmpConfStatusMgmtService
{

	private static Log LOG = LogFactory
			.getLog(SnmpConfStatusMgmtServer.class);

	
	public SnmpMgmtStatusInfo pollSnmpMgmtStatus(String ipAddress, String sysOid )
		throws ConfModelException, TimeoutArenaEventException 
	{
		
		// A "get" action carries no arguments; the device IP and sysOID travel on the event, not
		// on the action.
		Action action=new Action("snmpStatusMgmt","get");

		List<Action> actions=new ArrayList<Action>();
		
		actions.add(action);

		
		try
		{
			ExecuteActionEvent request=new ExecuteActionEvent(ipAddress, sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException()!=null) throw request.getException();
			// The result is cast to SnmpMgmtStatusInfo; any other result type raises
			// ClassCastException, which the catch below wraps in IllegalStateException.
			return (SnmpMgmtStatusInfo)request.getResult();
		}
		catch(Exception e)
		{
				LOG.error("Unable to pull snmp conf status configuration", e);

				if (e instanceof ConfModelException){

					throw (ConfModelException) e;

				}

				throw new IllegalStateException("Unknown exception type !!", e);

		}
			
		
	}

	
	public void pushSnmpMgmtStatus(String ipAddress, String sysOid,
			SnmpMgmtStatusInfo snmpMgmtStatus) throws ConfModelException, TimeoutArenaEventException 
	{
		
		List<Action> actions=new ArrayList<Action>();
		
		Action action=new Action("snmpStatusMgmt","set");
		
		// Both status values are converted with String.valueOf. A null snmpMgmtStatus throws
		// NullPointerException here, before the try, so it is neither logged nor wrapped.
		action.setArg("snmpRmonStatus", String.valueOf(snmpMgmtStatus.getSnmpRmonStatus()));
		
		action.setArg("snmpTrapHostStatus", String.valueOf(snmpMgmtStatus.getSnmpTrapHostStatus()));
		
		actions.add(action);
		
		try
		{
			ExecuteActionEvent request=new ExecuteActionEvent(ipAddress, sysOid, actions);
			// Nothing is returned; success means only that no exception was recorded on the event
			// after sending.
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException()!=null) throw request.getException();
		}
		catch(Exception e)
		{
				LOG.error("Unable to push the snmp conf status configuration", e);

				if (e instanceof ConfModelException){

					throw (ConfModelException) e;

				}

				throw new IllegalStateException("Unknown exception type !!", e);

		}		
		
	}	
	
	

}
