/*
 * Handles two synchronous remote-management events by delegating to the singleton
 * Reflectivehandler, and always returns the same event object it received. A set event passes its
 * parameter, device IP and sysOID straight to setConfig. A get event fetches five configuration
 * types for one device and stores them on the event as its result list. Any other event id falls
 * through unchanged.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.remotemgmt;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.HTTPAccessInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.HTTPsServerInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.SSHServerInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.SnmpAccessInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.TelnetAccessInfo;
import ae.galdetor.arena.configurationManager.event.rmtMgmt.GetRemoteConfigManagementEvent;
import ae.galdetor.arena.configurationManager.event.rmtMgmt.SetRemoteConfigManagementEvent;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.Reflectivehandler;

import java.util.ArrayList;
import java.util.List;

public class RemoteManagementHandler  extends ServerManager
{

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception
	{
		String id=e.getId();
		
		// Event ids are compared to fully qualified class names, so this branch matches only when
		// the id equals SetRemoteConfigManagementEvent's getName().
		if(id.equals(SetRemoteConfigManagementEvent.class.getName()))
		{
			SetRemoteConfigManagementEvent event=(SetRemoteConfigManagementEvent)e;
			Reflectivehandler.getInstance().setConfig(event.getParameter(), event.getDeviceIPAddress(), event.getSysOID());
		}
		else if(id.equals(GetRemoteConfigManagementEvent.class.getName()))
		{
			GetRemoteConfigManagementEvent event=(GetRemoteConfigManagementEvent)e;
			String ipAddress = event.getDeviceIPAddress();
			String sysOid = event.getSysOID();
			
			List<Object> results = new ArrayList<Object>();
			
			// Only the first element of each getConfig list is kept, and the results follow this
			// fixed order: Telnet, SSH, HTTP, HTTPS, SNMP. An empty list makes get(0) throw before
			// setResult runs.
			results.add(Reflectivehandler.getInstance().getConfig(TelnetAccessInfo.class,ipAddress ,sysOid).get(0));
			results.add(Reflectivehandler.getInstance().getConfig(SSHServerInfo.class,ipAddress ,sysOid).get(0));
			results.add(Reflectivehandler.getInstance().getConfig(HTTPAccessInfo.class,ipAddress ,sysOid).get(0));
			results.add(Reflectivehandler.getInstance().getConfig(HTTPsServerInfo.class,ipAddress ,sysOid).get(0));
			results.add(Reflectivehandler.getInstance().getConfig(SnmpAccessInfo.class,ipAddress ,sysOid).get(0));
			
			event.setResult(results);
		}
		return e;
	}

	

}
