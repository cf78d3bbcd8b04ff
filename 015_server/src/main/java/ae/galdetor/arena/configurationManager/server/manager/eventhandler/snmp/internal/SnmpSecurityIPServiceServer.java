/*
 * Reads and writes a device's SNMP security-IP list together with its enable flag. List entries
 * use "securityIpMgmt" actions and the flag uses a "snmpStatusMgmt" action. Polling takes two
 * round trips: one event for the IP list, then a call through SnmpMgmtManager's status service for
 * the flag. Pushing collects all actions into one list and sends them in a single
 * ExecuteActionEvent.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.snmp.internal;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.common.exception.TimeoutArenaEventException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.SnmpMgmtManager;
import ae.galdetor.arena.configurationManager.core.snmp.ISnmpSecurityIPService;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpMgmtStatusInfo;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpSecIpMgmt;
import ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp.SnmpSecurityIpInfo;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SnmpSecurityIPServiceServer implements ISnmpSecurityIPService
{

	private final static Log LOG = LogFactory
	.getLog(SnmpSecurityIPServiceServer.class);
	

	
	
	public SnmpSecIpMgmt pollSnmpSecIpConf(String ipAddress, String sysOid)
		throws ConfModelException, TimeoutArenaEventException 
	{
		
		Action action=new Action("securityIpMgmt","get");

		List<Action> actions=new ArrayList<Action>();
		
		actions.add(action);

		
		try
		{
			ExecuteActionEvent request=new ExecuteActionEvent(ipAddress, sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException()!=null) throw request.getException();
			// The result is one SnmpSecurityIpInfo, and its getInstances list becomes the entry
			// list of the returned SnmpSecIpMgmt.
			List<SnmpSecurityIpInfo> secIps= ((SnmpSecurityIpInfo)request.getResult()).getInstances();
			
			// This second poll runs inside the same try, so a ConfModelException from it passes
			// straight through, while an IllegalStateException from it is wrapped a second time.
			SnmpMgmtStatusInfo snmpMgmtStatus = SnmpMgmtManager.getInstance()
					.getSnmpConfStatusMgmtService().pollSnmpMgmtStatus(
							ipAddress, sysOid);
			
			// The flag is enabled only when the status equals 1; any other value yields false.
			SnmpSecIpMgmt snmpMgmtResult = new SnmpSecIpMgmt(snmpMgmtStatus
					.getSnmpSecurityIpStatus() == 1);
			
			snmpMgmtResult.setAllSecIpConf(secIps);
			
			return snmpMgmtResult;
		}
		catch(Exception e)
		{
				LOG.error("Unable to pull snmp security IP configuration", e);

				if (e instanceof ConfModelException){

					throw (ConfModelException) e;

				}

				throw new IllegalStateException("Unknown exception type !!", e);

		}
			
		
	}
	
	public void pushSnmpSecIpConf(String ipAddress, String sysOid,
			SnmpSecIpMgmt snmpSecIpsInfo) throws ConfModelException, TimeoutArenaEventException {
		
		
		// A null argument sends no event at all and returns after an info log.
		if(snmpSecIpsInfo == null) {
			LOG.info("No Snmp Security IP to configure for device "+ipAddress);
			return;
		}
		
		List<Action> actions=new ArrayList<Action>();
		
		if(snmpSecIpsInfo.getAllSecIpConf() != null ) {
			
			for(SnmpSecurityIpInfo snmpsecIpInfo : snmpSecIpsInfo.getAllSecIpConf()){
				Action action = new Action ("securityIpMgmt","set");
				action.setArg("securityIpAddress", snmpsecIpInfo.getSecurityIpAddress());
				// An entry whose getIndexId is null gets status "1", and an entry with an index
				// gets "2". Entry actions go into the list before any status action.
				action.setArg("securityIpStatus", snmpsecIpInfo.getIndexId()== null ? "1" : "2");
				
				actions.add(action);
			}
		}
		
		// The flag action is added only when the option has changed. If the entry list is null or
		// empty and the flag is unchanged, an event with no actions is still sent.
		if(snmpSecIpsInfo.isSecIpOptionChanged()) {
			Action action=new Action("snmpStatusMgmt","set");		
			action.setArg("snmpSecurityIpStatus", snmpSecIpsInfo.isSecIpOptionEnabled()? "1": "0");
			
			actions.add(action);
		
		}

		try
		{
			ExecuteActionEvent request=new ExecuteActionEvent(ipAddress, sysOid, actions);
			EventManager.getInstance().sendServerEvent(request);
			if(request.getException()!=null) throw request.getException();
		}
		catch(Exception e)
		{
				LOG.error("Unable to push the snmp security iP configuration", e);

				if (e instanceof ConfModelException){

					throw (ConfModelException) e;

				}

				throw new IllegalStateException("Unknown exception type !!", e);

		}			
	}

	
	


}
