/*
 * Removes a dot1x RADIUS server entry from a Foundry switch over the inherited CLI session in
 * util, then saves the configuration. The server address, both ports and the shared key come from
 * the action's arguments and go into one "no radius-server host" line. It returns false before
 * sending anything when an argument is rejected, and true once every command has been issued.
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

public class FoundryDisableRadius extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY)))
			return false;
		// The two "no" commands are sent between "conf t" and "exit", so they run in configuration
		// mode, and "wr memory" comes last to save the result.
		util.executeCommand("conf t") ;
		util.executeCommand("no authentication dot1x default radius");
		util.executeCommand("no radius-server host " + action.getArg(DDEConstants.IP) + " auth-port " + action.getArg(DDEConstants.RADIUS_AUTH_PORT) + " acct-port " + action.getArg(DDEConstants.RADIUS_ACC_PORT) + " default key " + action.getArg(DDEConstants.RADIUS_SHARED_KEY) + " dot1x") ;
		util.executeCommand("exit") ;
		util.write("wr memory") ;
		DDELog.LOG.info(action.getName()+"successfull");
		return true;
	}


}
