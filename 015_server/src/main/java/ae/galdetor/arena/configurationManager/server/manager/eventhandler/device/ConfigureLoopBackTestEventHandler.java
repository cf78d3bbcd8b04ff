/*
 * Applies changed properties to a device for a loop-back test by sending the request's IP address
 * and property map to DDE in an internal apply-configuration server event. Every failure is stored
 * on the request and raised as an error trap, and the request is returned either way. This covers
 * both exceptions thrown by the send and exceptions reported on the server event. The result is
 * only logged, not copied onto the request.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.internal.ApplyDeviceConfigurationEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.event.configurationManager.ConfigureLoopBackTestEvent;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class ConfigureLoopBackTestEventHandler extends ServerManager {
	protected static Log log = ServerLog.LOG;

	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(),
				severity, msg, 3);
	}

	public ArenaEvent handleSynchronousEvent(ArenaEvent e) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("==========================STARTED HANDLER FOR LOOP BACK TEST - LOCAL / REMOTE=====================");
		}
		ConfigureLoopBackTestEvent event = (ConfigureLoopBackTestEvent) e;
		Assert.isNotNull(event.getIpAddress(),
		      "Device's ip address cannot be null");
		Map<Integer, Object> changedProperties = event.getPropertyValueMap();
		Assert.isNotNull(changedProperties,
		      "Changed properties cannot be NULL");
		
		if (log.isDebugEnabled()) {
			log.debug("Device to be configured for loop back test :"+ event.getIpAddress());
		}

		// send server event to DDE
		if (log.isDebugEnabled()) {
			log.debug("Sending Server event to DDE for applying the configuration changes");
		}
		ApplyDeviceConfigurationEvent applyDeviceConfigurationEvent =
		      new ApplyDeviceConfigurationEvent(event.getIpAddress(), changedProperties);
		try {
			EventManager.getInstance().sendServerEvent(
			      applyDeviceConfigurationEvent);
			// Rethrowing the reported exception sends it to the catch blocks, so it is handled the
			// same way as a thrown one.
			if (applyDeviceConfigurationEvent.getException() != null) {
				throw applyDeviceConfigurationEvent.getException();
			}
			if (log.isInfoEnabled()) {
				log.info("Result : " + applyDeviceConfigurationEvent.getResult());
			} 
		} catch (ConfModelException confModelException) {
			// Failures are not rethrown, so callers must check the returned event's exception. The
			// trap is sent without any show-trap check.
			event.setException(confModelException);
			log.error("DDE Failed to configure device ", confModelException);
			sendTrap("DDE Failed to configure device " + event.getIpAddress(), Event.SEVERITY_ERROR);
		} catch (Exception exception) {
			event.setException(exception);
			sendTrap("DDE Failed to configure device " + event.getIpAddress(), Event.SEVERITY_ERROR);
		}
		if (log.isDebugEnabled()) {
			log.debug("==========================ENDING HANDLER FOR LOOP BACK TEST - LOCAL / REMOTE======================");
		}
		return event;
	}
}
