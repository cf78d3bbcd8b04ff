/*
 * Disables EAPOL globally and removes the RADIUS server setting in configuration mode, then saves
 * with copy config nvram. It returns true unless a device call throws.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class NortelDisableRadius extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		util.executeCommand("conf t");
		
		util.executeCommand("eapol disable");
		// No arguments are read from the action; its name is used only in the log line.
		util.executeCommand("no radius-server");
		
		util.executeCommand("copy config nvram");
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
									.append(" successfull").toString());
		
		return true;
	}

}
