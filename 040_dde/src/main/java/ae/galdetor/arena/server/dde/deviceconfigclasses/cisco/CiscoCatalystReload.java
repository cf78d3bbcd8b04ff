package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

/**
 * 
 * Reboot the Cisco device (action rebootDeviceMgmt)
 * 
 * <br/><br/>
 * Telnet mode
 *
 */
public class CiscoCatalystReload extends CliDeviceConfig {

	/**
	 * "reload" asks "Proceed with reload? [confirm]"; a bare line confirms it and the device
	 * closes the session as it restarts. False when the device did not ask.
	 */
	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		String answer = (String) util.executeCommand("reload");
		if (!answer.contains("[CONFIRM]")) {
			DDELog.LOG.error(action.getName() + " on " + ipAddress + ": " + answer);
			return false;
		}
		util.executeCommand("");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + " successfull");

		return true;
	}

}
