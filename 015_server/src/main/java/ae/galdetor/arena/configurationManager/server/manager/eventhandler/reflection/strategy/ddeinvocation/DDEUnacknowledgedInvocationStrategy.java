package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.ddeinvocation;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.event.dde.ExecuteActionEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.List;

/**
 * The Class DDEUnacknowledgedInvocationStrategy.
 * 
 *  This class is used to send unAcknowledged message to the device, Un acknowledged messages are messages which require a quick 
 *  return, therefore their is no need to check if the message performed or not.
 */
public class DDEUnacknowledgedInvocationStrategy implements
		IDDEInvocationStrategy {

	@Override
	public void sendMessage(List<Action> actions, String ipAddress, String sysOid) throws Exception {
		ExecuteActionEvent request = new ExecuteActionEvent(ipAddress,
				sysOid, actions);

		// No read-back is done here. Any error is taken from the request after sendServerEvent
		// returns and is rethrown as is.
		EventManager.getInstance().sendServerEvent(request);
		if (request.getException() != null)
			throw request.getException();
	}

}
