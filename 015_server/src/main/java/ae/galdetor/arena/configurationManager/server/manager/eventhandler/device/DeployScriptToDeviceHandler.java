/*
 * Deploys script content to a device by sending it as a CLI command server event to the device's
 * IP address. When the requesting user can be loaded, the command uses that user's SSH account and
 * password. The outcome is reported as a warning or information trap. If the command event reports
 * a failure, that failure is copied onto the request before the request is returned.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.device;

import ae.galdetor.arena.common.event.ArenaEvent;
import ae.galdetor.arena.common.manager.ServerManager;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.configurationManager.event.device.DeployScriptToDeviceEvent;
import ae.galdetor.arena.configurationManager.event.internal.ExecuteCLICommandEvent;
import ae.galdetor.arena.configurationManager.server.ConfServerPlugin;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.db.dao.UserDAO;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.db.model.User;
import ae.galdetor.arena.server.eventManager.EventManager;

import org.apache.commons.logging.Log;

public class DeployScriptToDeviceHandler extends ServerManager {

	protected static Log log = ServerLog.LOG;

	public ArenaEvent handleSynchronousEvent(ArenaEvent event) throws Exception {
		DeployScriptToDeviceEvent scriptEvent = (DeployScriptToDeviceEvent) (Object) event;

		ExecuteCLICommandEvent cliEvent = new ExecuteCLICommandEvent(
				scriptEvent.getIpAddress(), scriptEvent.getContent());
		
		User user = null;
		// A failed user lookup only raises a warning trap with the local host IP as source. The
		// command is then sent without an account or password.
		try {
			user = UserDAO.getInstance().get(scriptEvent.getUserID());
		} catch (Exception e1) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_WARNING, "Cannot get SSH account.", 3);
		}
		if (user != null) {
			cliEvent.setAccount(user.getAcUsername());
			cliEvent.setPassword(user.getAcPassword());
		}
		// send the event for deploying the script to device
		EventManager.getInstance().sendServerEvent(cliEvent);
		if (cliEvent.getException() != null) {
			sendTrap("Could not deploy script to device "
					+ scriptEvent.getIpAddress(), Event.SEVERITY_WARNING);
			event.setException(cliEvent.getException());
		} else {
			sendTrap("Deploy script to device " + scriptEvent.getIpAddress()
					+ " success", Event.SEVERITY_INFORMATION);
		}

		return event;
	}

	protected void sendTrap(String msg, int severity) {
		EventManager.getInstance().sendTrap(ConfServerPlugin.getTrapSource(),
				severity, msg, 3);
	}

}
