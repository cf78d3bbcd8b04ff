/*
 * Forces the EAPOL status of the single port in PORT to unauthorized, then saves the configuration
 * with copy config nvram.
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

/**
 * Works with nortel with 802.1x
 */
public class NortelResetConnectedPort extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		util.executeCommand("conf t");
		
		// Only one port is handled. PORT is appended as it is, so a missing argument becomes the
		// text "null" in the interface command.
		util.executeCommand(new StringBuilder("interface f ").append(action.getArg(DDEConstants.PORT)).toString());
		util.executeCommand("eapol status unauthorized");
		
		// The save is issued while still in interface mode; no exit is sent first.
		util.executeCommand("copy config nvram");
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
									.append(" successfull").toString());
		
		return true;
	}

}
