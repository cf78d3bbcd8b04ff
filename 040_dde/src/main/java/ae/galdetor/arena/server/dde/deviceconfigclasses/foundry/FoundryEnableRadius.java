/*
 * Points dot1x authentication on a Foundry switch at a RADIUS server built from the action's IP,
 * port and shared-key arguments, then saves the configuration. Each argument is screened by
 * hasControlChar first. Any hit is logged and false is returned before a command is sent.
 * Otherwise the commands run in configuration mode and true is returned.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class FoundryEnableRadius extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		// CR and LF count as control characters, and either would split the concatenated
		// radius-server line into separate device commands. A null argument passes this check and
		// is later concatenated as the text "null".
		if (hasControlChar(action.getArg(DDEConstants.IP))
				|| hasControlChar(action.getArg(DDEConstants.RADIUS_AUTH_PORT))
				|| hasControlChar(action.getArg(DDEConstants.RADIUS_ACC_PORT))
				|| hasControlChar(action.getArg(DDEConstants.RADIUS_SHARED_KEY))) {
			DDELog.LOG.info(action.getName() + " rejected: argument contains a control character");
			return false;
		}
		util.executeCommand("conf t") ;
		util.executeCommand("authentication dot1x default radius");
		util.executeCommand("radius-server host " + action.getArg(DDEConstants.IP) + " auth-port " + action.getArg(DDEConstants.RADIUS_AUTH_PORT) + " acct-port " + action.getArg(DDEConstants.RADIUS_ACC_PORT) + " default key " + action.getArg(DDEConstants.RADIUS_SHARED_KEY) + " dot1x") ;
		util.executeCommand("exit") ;
		util.write("wr memory") ;
		DDELog.LOG.info(action.getName()+"successfull");
		return true;
	}

	/**
	 * Character.isISOControl matches U+0000 to U+001F and U+007F to U+009F. For example, "a\nb"
	 * returns true at index 1, while null or an empty string returns false.
	 */
	private static boolean hasControlChar(String value) {
		if (value == null) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			if (Character.isISOControl(value.charAt(i))) {
				return true;
			}
		}
		return false;
	}

}
