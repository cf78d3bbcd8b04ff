/*
 * Validates threshold-event parameters and forwards them as a trap through
 * ActiveMonitorServerManager, stamped with the current time. The single instance is made lazily on
 * the first getInstance call.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.dataManagement;

import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.server.activeMonitor.ActiveMonitorServerManager;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public final class MonitorTrapSender {

	private MonitorTrapSender() {
	}

	private static MonitorTrapSender instance;

	public static MonitorTrapSender getInstance() {
		if (instance == null) {
			instance = new MonitorTrapSender();
		}
		return instance;
	}

	/**
	 * Every Assert runs before any trap is sent, so a missing severity, description or object id
	 * sends nothing.
	 */
	public void sendThesholdMessages(String ip, Map<String, Object> parameters) {
		Assert.isNotNull(parameters, "Active monitor output parameters should not be null");
		Assert.isTrue(!parameters.isEmpty(), "Active monitor output parameters should not be empty");
		// Severity must be an Integer; another type fails here with ClassCastException before the
		// null check.
		Integer severity = (Integer) parameters.get("ANM_EVENT_SEVERITY");
		Assert
				.isNotNull(
						severity,
						"Severity should be set from the monitor checker, because this method will be called only in case of threshold met");
		int sev = severity;

		Object eventDesc = parameters.get("ANM_EVENT_DESCRIPTION");
		Assert.isNotNull(eventDesc, "The event description should be set before, by active monitor checker");

		String objectIdentifier = (String) parameters.get(Event.PROP_OBJECT);
		Assert.isNotNull(objectIdentifier, "The object Id must be set before, it represents the active monitor id");

		// The full description falls back to the short one; a String is sent as one text,
		// otherwise it must be a Collection of strings, passed as an array to the other sendTrap
		// overload.
		Object fullEventDesc = parameters.get("ANM_EVENT_FULL_DESCRIPTION");
		if (fullEventDesc == null) {
			fullEventDesc = eventDesc;
		}

		if (fullEventDesc instanceof String) {
			ActiveMonitorServerManager.getInstance().sendTrap((String) fullEventDesc, ip, sev, new Date(),
					objectIdentifier, parameters);
		} else {
			ActiveMonitorServerManager.getInstance().sendTrap(ip, sev, new Date(), parameters,
					objectIdentifier, ((Collection<String>) fullEventDesc).toArray(new String[0]));
		}
	}
}
