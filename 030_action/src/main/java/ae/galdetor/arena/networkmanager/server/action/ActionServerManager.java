/*
 * Handles asynchronous server events: an event whose id equals the RunCommandEvent class name is
 * cast and its command is run locally through ActionServerUtil with no listener, and events with
 * other ids are ignored.
 */
package ae.galdetor.arena.networkmanager.server.action;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.notifications.RunCommandEvent;
import ae.galdetor.arena.common.manager.ServerManager;

public class ActionServerManager extends ServerManager {
	@SuppressWarnings("rawtypes")
    public void handleAsynchronousEvent(ArenaEvent event) {
		String id = event.getId();

		if (RunCommandEvent.class.getName().equals(id)) {
			RunCommandEvent ev = (RunCommandEvent) event;
			String command = ev.getCommand();
			ActionServerUtil.runCommand(command, null);
		}
	}
}
