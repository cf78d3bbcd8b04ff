/*
 * Answers virtual access point configuration requests by reading and writing settings through the
 * shared Reflectivehandler singleton. An asynchronous GetVAPConfigEvent is answered by reusing the
 * same event object: its result or exception is filled in, and it is sent back as a RESPONSE
 * whether the read succeeded or not. A synchronous SetVAPConfigEvent hands the event's parameter
 * object to Reflectivehandler.setConfig. handleServerEvent routes through the same synchronous
 * path.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.wireless.vap;

import ae.galdetor.arena.common.event.ArenaAsynchronousTwoDirectionsEvent;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.basic.VAPBasicInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.security.VAPSecurityInfo;
import ae.galdetor.arena.configurationManager.enterprise.accton.wireless.vap.sharedkey.SharedKeyInfo;
import ae.galdetor.arena.configurationManager.event.SysoidSynchronousCMEvent;
import ae.galdetor.arena.configurationManager.event.wireless.vap.GetVAPConfigEvent;
import ae.galdetor.arena.configurationManager.event.wireless.vap.SetVAPConfigEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.manager.eventhandler.Reflectivehandler;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.ArrayList;
import java.util.List;

public class VAPEventHandler extends ServerManager implements IServerEventManager{

	@Override
	public void  handleAsynchronousEvent(ArenaEvent e){
		// Every asynchronous event reaching this handler must be a GetVAPConfigEvent, because the
		// cast fails for any other type.
		GetVAPConfigEvent event = (GetVAPConfigEvent)e;
		String ipAdress = event.getDeviceIPAddress();
		String sysOid = event.getSysOid();
		Object paramClass = event.getParameter();
		// With no parameter, all three settings kinds are read in a fixed order, so a client reads
		// index 0 as basic, 1 as security and 2 as shared key settings.
		if(paramClass == null){
			try {
				List<?> vapBasicSettings = Reflectivehandler.getInstance().getConfig(VAPBasicInfo.class,ipAdress,sysOid);
				List<?> vapSecuritySettings = Reflectivehandler.getInstance().getConfig(VAPSecurityInfo.class,ipAdress,sysOid);
				List<?> vapKeySettings= Reflectivehandler.getInstance().getConfig(SharedKeyInfo.class,ipAdress,sysOid);
				List<List<Object>> vapConf = new ArrayList<List<Object>>();
				vapConf.add((List<Object>)vapBasicSettings);
				vapConf.add((List<Object>)vapSecuritySettings);
				vapConf.add((List<Object>)vapKeySettings);

				event.setResult(vapConf);
			}
			catch (Exception e2) {
				ConfServerPlugin.log.error("Error getting VAP Conf",e2);
				event.setException(e2);
			}finally{
				sendResponse(event);
			}
		}
		else{
			// This branch reads only the requested settings class and sends a RESPONSE event. A
			// ConfModelException is set on the event and leaves the result unset.
			try {
				List<?> vapConf =(List<?>) Reflectivehandler.getInstance().getConfig((Class<?>)paramClass,ipAdress,sysOid);
				event.setResult(vapConf);
			}
			catch (ConfModelException e1) {
				ConfServerPlugin.log.error("Error getting VAP Conf",e1);
				event.setException(e1);
			}finally{
				sendResponse(event);
			}
		}
	}


	/** Sends the event back to the client as the RESPONSE of its request. */
	private void sendResponse(GetVAPConfigEvent event){
		event.setEventType(ArenaAsynchronousTwoDirectionsEvent.EventType.RESPONSE);
		try {
			EventManager.getInstance().sendAsynchronousEvent(event);
		} catch (Exception e1) {
			ConfServerPlugin.log.error("Error sending VAP Conf",e1);
			e1.printStackTrace();
		}
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception{
		String id = e.getId();
		// The cast comes before the id check, so every synchronous event here must be a
		// SysoidSynchronousCMEvent, even one that is not a set request.
		SysoidSynchronousCMEvent event = (SysoidSynchronousCMEvent)e;
		String ipAdress = event.getDeviceIPAddress();
		String sysOid = event.getSysOID();
		Object paramClass = event.getParameter();

		if (id.equals(SetVAPConfigEvent.class.getName())) {
			// The parameter is the settings object to write, and the event is returned with no
			// result attached.
			Reflectivehandler.getInstance().setConfig(paramClass,ipAdress,sysOid);
		}
		return  e;
	}

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The event returned by the synchronous path is dropped.
		handleSynchronousEvent(event);
	}
}
