/*
 * Dispatches synchronous data-setting events to handlers for device, preference, user, alert and
 * syslog data, chosen by the event's action. The chosen handler's result is stored on the event,
 * and the same event object is handed back to the caller. Failures are logged and attached to the
 * event instead of being thrown. The constructor publishes the instance through a static field
 * read by getInstance.
 */
package ae.galdetor.arena.networkManager.server.dataManager;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.networkManager.common.event.dataManager.DataSettingEvent;
import ae.galdetor.arena.networkManager.server.dataManager.handler.DeviceDataHandler;
import ae.galdetor.arena.networkManager.server.dataManager.handler.EventDataHandler;
import ae.galdetor.arena.networkManager.server.dataManager.handler.PreferenceDataHandler;
import ae.galdetor.arena.networkManager.server.dataManager.handler.SyslogDataHandler;
import ae.galdetor.arena.networkManager.server.dataManager.handler.UserDataHandler;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DataManager extends ServerManager implements IServerManager
{
	public static final Log LOG = LogFactory.getLog(DataManager.class);
	
	/**
	 * Set by each constructor call, so getInstance returns the most recently built manager, or
	 * null if none has been built.
	 */
	private static DataManager instance;
	
	public DataManager()
	{
		instance = this;
	}
	
	public final static DataManager getInstance()
	{
		return instance;
	}
	
	@Override
	public ArenaEvent handleSynchronousEvent(final ArenaEvent event) throws Exception
	{
		// Read before the try block so that the error log and the trace log can both name the
		// event.
		final String eventID = event.getId();
		try
		{
			// Only events whose id equals this class name are handled. Any other event is returned
			// with no result set, and the cast below relies on this check.
			if (eventID.equals("ae.galdetor.arena.networkManager.common.event.dataManager.DataSettingEvent"))
			{
				if (LOG.isTraceEnabled())
				{
					LOG.trace("DataManager::DataSettingEvent has reached..");
				}
				final DataSettingEvent ev = (DataSettingEvent) event;
				switch (ev.getAction())
				{
				// network inventory data
				case GET_SUBNET:
				case GET_DEVICE_GROUP_VIEW:
				case GET_DEVICE_STATUS:
				case GET_DEVICE:
				case SET_SUBNET:
				case SET_DEVICE_GROUP_VIEW:
				case SET_DEVICE_STATUS:
				case SET_DEVICE:
				case GET_SNMP_PROFILE:
				
				// AC Backup History
				case GET_AC_BACKUP_HISTORY:
				case SET_AC_BACKUP_HISTORY:
				case REMOVE_ALL_AC_BACKUP_HISTORY:
				{
					// A fresh handler is created for every event. Callers read its return value
					// from the returned event.
					ev.setResult(new DeviceDataHandler().handleEvent(ev.getAction(), ev.getParameter()));
					break;
				}
				// preference data
				case GET_ARENA_PREFERENCE_KEY:
				case GET_ARENA_GLOBAL_PREFERENCE:
				case GET_NETWORK_PREFERENCE_KEY:
				case GET_NETWORK_GLOBAL_PREFERENCE:
				case GET_ROLE_ACTION:
				case GET_TRAP_SEVERITY:
				case SET_ARENA_PREFERENCE_KEY:
				case SET_ARENA_GLOBAL_PREFERENCE:
				case SET_NETWORK_PREFERENCE_KEY:
				case SET_NETWORK_GLOBAL_PREFERENCE:
				case SET_ROLE_ACTION:
				case SET_TRAP_SEVERITY:
				{
					ev.setResult(new PreferenceDataHandler().handleEvent(ev.getAction(), ev.getParameter()));
					break;
				}
				// user data
				case GET_USER:
				case GET_NOTE:
				case GET_USER_AUDIT:
				case GET_USER_AUDIT_FILTER:
				case GET_ARENA_USER_PREFERENCE:
				case GET_NETWORK_USER_PREFERENCE:
				case SET_USER:
				case SET_NOTE:
				case SET_USER_AUDIT:
				case SET_USER_AUDIT_FILTER:
				case SET_ARENA_USER_PREFERENCE:
				case SET_NET_USER_PREFERENCE:
				case GET_ROLE:
				{
					ev.setResult(new UserDataHandler().handleEvent(ev.getAction(), ev.getParameter()));
					break;
				}
				// alert data
				case GET_ARENA_ALERT:
				case GET_EVENT_FILTER:
				case SET_ARENA_ALERT:
				case SET_EVENT_FILTER:
				{
					ev.setResult(new EventDataHandler().handleEvent(ev.getAction(), ev.getParameter()));
					break;
				}
				// syslog data
				case GET_SYSLOG:
				case GET_SYSLOG_FILTER:
				case SET_SYSLOG:
				case SET_SYSLOG_FILTER:
				{
					ev.setResult(new SyslogDataHandler().handleEvent(ev.getAction(), ev.getParameter()));
					break;
				}
				// Actions not listed here leave the result unset and raise no error.
				default:
					break;
				}
			}
		}
		catch (Exception e)
		{
			LOG.error(new StringBuilder("Unable to server event [").append(eventID).append("]").toString(), e);
			// The exception is not rethrown, so callers must check the returned event for an
			// exception as well as a result.
			event.setException(e);
		}

		if (LOG.isTraceEnabled())
		{
			LOG.trace(new StringBuilder("Done of prcessing event ").append(eventID).toString());
		}
		// The event passed in is returned whether it was handled, ignored or failed.
		return event;
	}
}
