/*
 * Removes a RADIUS server entry on an HP ProCurve switch. After rejecting an IP argument that
 * holds a line break, it sends "conf t", "no radius-server host" with that IP, and "wr memory",
 * then logs success.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpProcurveDisableRadius extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String address, String sysObjectID,
			Action action, Map<String, String> cMap)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP)))
			return false;
		util.executeCommand("conf t");
		
		util.executeCommand("no radius-server host "+
				action.getArg(DDEConstants.IP));
		String saveCommand="wr memory";
		util.executeCommand(saveCommand);
		DDELog.LOG.info(action.getName() + " succesfull");
		// Success is reported once the three commands have been sent; their returned output is not
		// examined here.
		return true;

	}

}
