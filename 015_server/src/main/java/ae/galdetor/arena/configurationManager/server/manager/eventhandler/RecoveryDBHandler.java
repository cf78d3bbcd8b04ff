/*
 * Runs a recovery event's script on its device by sending a CLI command event, built with the
 * event's user name and password, through the event manager; failures go onto the recovery event
 * instead of to the caller.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.script.RecoveryDBEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.configurationManager.event.internal.ExecuteCLICommandEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

/**
 * <pre>
 *  Class that handles Recovery DB Event
 * </pre>
 */
public class RecoveryDBHandler implements IServerEventManager {

	public void handleServerEvent(ArenaEvent event) throws Exception {
		RecoveryDBEvent dbEvent = (RecoveryDBEvent) (Object) event;

		ExecuteCLICommandEvent cliEvent = new ExecuteCLICommandEvent(dbEvent
				.getIpAddress(), dbEvent.getScript());
		cliEvent.setAccount(dbEvent.getUserName());
		cliEvent.setPassword(dbEvent.getPassword());
		try {
			EventManager.getInstance().sendServerEvent(cliEvent);
			// Errors the command event carries are rethrown so the catch below records them too.
			if (cliEvent.getException() != null) {
				throw cliEvent.getException();
			}
		} catch (Exception e) {
			dbEvent.setException(e);
		}
	}

}
