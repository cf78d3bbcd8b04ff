/*
 * Assigns the queue set given by PRIORITY to the interface given by PORT, then leaves interface
 * mode. Unlike the sibling actions, it does not run copy config nvram, so nothing is saved here.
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

public class NortelQos extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		
		util.executeCommand("conf t");
		// PORT and PRIORITY are appended as they are, and a missing argument becomes the text
		// "null" in the command.
		util.executeCommand(new StringBuilder("interface f ").append(action.getArg(DDEConstants.PORT)).toString());
		util.executeCommand(new StringBuilder("qos agent queue-set ")
			.append(action.getArg(DDEConstants.PRIORITY))
			.toString());
		// Leaving interface mode is the last command; nothing else is sent, and the method returns
		// true.
		util.executeCommand("exit");
		
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
									.append(" successfull").toString());
		
		return true;
	}
}
