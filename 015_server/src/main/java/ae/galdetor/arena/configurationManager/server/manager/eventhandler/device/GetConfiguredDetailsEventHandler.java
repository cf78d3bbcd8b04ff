/*
 * Fetches the configured details of a device. It requires the request's IP address and the
 * requested information type, sends both to DDE in an internal pull server event, and copies the
 * collected details back onto the request. Any exception thrown by the send is stored on the
 * request, raised as an error trap, and rethrown. A ConfModelException is rethrown unchanged and
 * any other exception is wrapped with the request id.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.IServerEventManager;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.internal.PullConfiguredDetailsEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.configurationManager.GetConfiguredDetailsEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class GetConfiguredDetailsEventHandler extends ServerManager
      implements IServerEventManager {

	protected static Log log = ServerLog.LOG;

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		if (log.isDebugEnabled()) {
			log
			      .debug("=============STARTING HANDLER GET_CONFIGURED_DETAILS_EVENT_HANDLER=================");
		}
		GetConfiguredDetailsEvent event = (GetConfiguredDetailsEvent) e;
		String ipAddress = event.getIpAddress();
		Assert.isNotNull(ipAddress,
		      "Device's ipaddress cannot be NULL");
		if (log.isDebugEnabled()) {
			log.debug("Ip Address : " + ipAddress);
		}

		// This is checked before the pull event is built, so a missing information type never
		// reaches DDE.
		Assert.isNotNull(event.getInfoDetails(),
		      "Type of information required cannot be null");

		// send server event to DDE
		if (log.isDebugEnabled()) {
			log.debug("Send Server event to DDE for getting the Configured details");
		}
		PullConfiguredDetailsEvent pullConfiguredDetailsEvent =
		      new PullConfiguredDetailsEvent(ipAddress, event.getInfoDetails());
		try {
			// We will have to wrap exception in this layer and rethrow it
			EventManager.getInstance().sendServerEvent(
			      pullConfiguredDetailsEvent);
			// The details are copied as the pull event holds them. Only an exception thrown by the
			// send reaches the catch blocks.
			event.setConfigDetails(pullConfiguredDetailsEvent
			      .getConfigDetails());
		} catch (ConfModelException confModelException) {
			event.setException(confModelException);
			log.error("DDE Failed to get Configured details ", confModelException);
			// The trap is always sent on failure; no show-trap flag is consulted.
			sendTrap("DDE Failed to get Configured details " + ipAddress, Event.SEVERITY_ERROR);
			throw confModelException;
		} catch (Exception exception) {
			event.setException(exception);
			sendTrap("DDE Failed to get Configured details " + ipAddress, Event.SEVERITY_ERROR);
			// The original exception is kept as cause, and the message carries the request id.
			throw new ConfModelException("problem whill sending server event "
			      + event.getId(), exception);
		}

		if (log.isDebugEnabled()) {
			log
			      .debug("=============QUITTING HANDLER GET_CONFIGURED_DETAILS_EVENT=================");
		}
		return event;
	}

	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(),
				severity, msg, 3);
	}

	/* (non-Javadoc)
	 * @see ae.galdetor.arena.common.manager.IServerEventManager#handleServerEvent(ae.galdetor.arena.common.event.ArenaEvent)
	 */
	@Override
	public void handleServerEvent(ArenaEvent event) throws Exception {
		// The return value is dropped because the details and any exception are already set on the
		// passed-in event.
		handleSynchronousEvent(event);
	}
}
