/*
 * Reads one property of a DSL profile from a device through the device driver engine. handleEvent
 * looks up the device by IP, builds one "actionSpanningTreeGlobal" action carrying an instance
 * generated from the profile name and a one-element "properties" array, runs it with the device's
 * stored IP and sysoid, and stores the returned map on the event. handleServerEvent casts any
 * incoming event and calls handleEvent directly. getHandleableEventId returns null.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.enterprise.accton.DslProfile;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.GetPropertyEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetPropertyEventhandler extends AbstractInternalConfigurationEventHandler {
	@Override
	protected String getHandleableEventId()
	{
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void handleEvent(SynchronousConfigurationManagerEvent ev)
			throws ConfModelException
	{
		final GetPropertyEvent event = (GetPropertyEvent) ev;
		final List<Action> ddeActions = new ArrayList<Action>();
		final String ipAddress = event.getIpAddress();
		// When no device matches the IP, d is null and the call at d.getIpaddress() throws
		// NullPointerException, which the ArenaException catch does not handle.
		Device d = DeviceDAO.getInstance().getDeviceByIp(ipAddress);
		Action action = new Action("actionSpanningTreeGlobal");
		action.setArg(DDEConstants.INSTANCE, DslProfile.generateInstance(event.getProfileName()));
		action.getArgs().put("properties", new String[] {event.getProperty()});
		ddeActions.add(action);

		try
		{
			final Map<String, Object> result;
			// A result that is not a Map makes this cast throw ClassCastException; a null result
			// is stored as null.
			result = (Map<String, Object>) DeviceDriverEngine.getInstance().executeAction(d.getIpaddress(), d.getSysoid(), ddeActions);
			event.setResult(result);

			if (log.isDebugEnabled())
			{
				// Logs true when the result is null, not the result itself.
				log.debug("DDE executed the action and the result is : " + (result == null));
			}
		}
		catch (ArenaException e)
		{
			log.error("Exception caught while applying configuration " + e);
			throw new ConfModelException("Failed to configure device : " + ipAddress + " due to "
			        + e.getMessage(), e.getErrorCode());
		}
	}

	@Override
	public void handleServerEvent(ArenaEvent e)
			throws Exception
	{
		// Casts without checking the type, so an event of another type fails with
		// ClassCastException.
		final SynchronousConfigurationManagerEvent sre = (SynchronousConfigurationManagerEvent) e;

		this.handleEvent(sre);
	}
}
