/*
 * Reacts to server events only when the SNMP timeout preference changes: it parses the new value
 * and stores it through SnmpUtil.updateTimeout, which later SNMP requests read. Synchronous events
 * take the same path and come back unchanged.
 */
package ae.galdetor.arena.am.server.data;

import ae.galdetor.arena.am.server.data.internal.SnmpUtil;
import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.preferences.PreferenceChangedEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.IServerManager;
import ae.galdetor.arena.common.manager.ServerManager;

/**
 * Implement the classe used to manage the data server input / output, like
 * snmp requests.
 * 
 *
 */
public class DataServerManager extends ServerManager implements IServerEventManager, IServerManager {

	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {

		if (PreferenceChangedEvent.class.getName().equals(event.getId())) {
			PreferenceChangedEvent pchEvent = (PreferenceChangedEvent) (Object) event;
			// The key match ignores case.
			if ("ae.galdetor.arena.anm.server.discovery.engine.snmp_timeout"
					.equalsIgnoreCase(pchEvent.getPreferenceKey())) {
				updateSnmpTimeout(pchEvent.getPreferenceNewValue());

			}
		}
	}

	private void updateSnmpTimeout(String preferenceNewValue) {
		// A null or non-numeric value makes parseInt throw NumberFormatException, which leaves the
		// stored timeout as it was.
		int timeOut = Integer.parseInt(preferenceNewValue);
		SnmpUtil.updateTimeout(timeOut);
	}

	@Override
	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		handleServerEvent(e);
		return e;
	}

}
