/*
 * Converts a send-trap request into a database Event and passes it to the trap receiver manager.
 * It fills in the local host IP when the request has none, rejects requests with an empty message
 * and no descriptions, and copies the descriptions and action parameters onto the Event. Any
 * failure, the rejection included, is logged and stored on the incoming event with setException
 * instead of being thrown to the caller.
 */
package ae.galdetor.arena.server.trapreceiver.handlers;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.event.trap.SendTrapServerEvent;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.alerts.AlertEventDescription;
import ae.galdetor.arena.server.trapreceiver.TrapReceiverLog;
import ae.galdetor.arena.server.trapreceiver.TrapRecieverManager;

import java.util.Collection;

import org.apache.commons.logging.Log;

public class SendTrapServerEventHandler implements IServerEventManager{

    /** logger. */
    private static final Log log = TrapReceiverLog.log;

    /*
     * (non-Javadoc)
     * 
     * @see ae.galdetor.arena.common.manager.IServerEventManager#handleServerEvent(ae.galdetor.arena.common.event.ArenaEvent)
     */
    @Override
    public void handleServerEvent(ArenaEvent event) throws Exception {
	try {
	    SendTrapServerEvent trap = (SendTrapServerEvent) event;

	    // Setting the IP of the local host machine if not set.
	    if (StringUtil.isEmpty(trap.getIp())) {
		trap.setIp(IPUtil.getLocalHostIpForTrap());
	    }
	    //if description and message is empty then it will be rejected.
	    if (StringUtil.isEmpty(trap.getMessage()) && (trap.getDescription() == null || trap.getDescription().isEmpty())) {
		String errorMsg = "The description of the trap is blank";
		log.error(errorMsg);
		throw new ArenaException(errorMsg);
	    }
	    ae.galdetor.arena.db.model.Event appEvent = new ae.galdetor.arena.db.model.Event(trap.getSeverity(), trap.getIp(), trap.getDate(), trap.getProduct(), trap.getMessage());
	    // inserting event description list.
	    Collection<String> description = trap.getDescription();
	    if (description != null && !description.isEmpty()) {
		// The message becomes an extra first description only when it differs from the first given
		// description: message "Link down" with descriptions ["Link down", "port 3"] gives two
		// entries, message "Fan" gives three. A null message adds nothing.
		if(trap.getMessage() != null && !trap.getDescription().iterator().next().equals(trap.getMessage())){
		appEvent.addToeventsDescription(new AlertEventDescription(trap.getMessage()));
		}
		for (String alertDesc : description) {
		    appEvent.addToeventsDescription(new AlertEventDescription(alertDesc));
		}
	    }

	    if (trap.getActionParameters() != null) {
		appEvent.addToActionParameters(trap.getActionParameters());
	    }

	    // Only a fully built Event reaches the manager; any earlier failure skips this call.
	    TrapRecieverManager.getInstance().sendEvent(appEvent);
	} catch (Exception e1) {
	    log.error("Exception Occured! ", e1);
	    event.setException(e1);
	}
    }
}
