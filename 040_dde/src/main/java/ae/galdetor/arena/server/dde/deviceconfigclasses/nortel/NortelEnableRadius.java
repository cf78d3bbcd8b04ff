/*
 * Registers a RADIUS server built from the action's IP, RADIUS_AUTH_PORT and RADIUS_SHARED_KEY
 * arguments, enables EAPOL and saves with copy config nvram.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class NortelEnableRadius extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY)))
			return false;
		util.executeCommand("conf t");
		
		util.executeCommand(new StringBuilder("radius-server host ")
			.append(action.getArg(DDEConstants.IP))
			.append(" port ")
			.append(action.getArg(DDEConstants.RADIUS_AUTH_PORT))
			.append(" key ")
			.append(action.getArg(DDEConstants.RADIUS_SHARED_KEY))
			.toString());
		
		util.executeCommand("eapol enable");
		
		// The configuration is saved only after both the server entry and the EAPOL enable have
		// been sent.
		util.executeCommand("copy config nvram");
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
									.append(" successfull").toString());
		
		return true;
	}

}
