/*
 * Sets the priority of one port on a Foundry switch from the action's PORT and PRIORITY arguments
 * and saves the configuration. The port argument is first resolved for this device through
 * DeviceDriverEngine.portValue. If that throws, the error is logged and false is returned before
 * any command reaches the device.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class FoundryQos extends CliDeviceConfig
{

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		String port;
		try {
			port = DeviceDriverEngine.portValue(ipAddress, action.getArg(DDEConstants.PORT));
		} catch (ArenaException e) {
			DDELog.LOG.error("",e);
			return false;
		}
		util.executeCommand("conf t");
		// The priority line applies to the interface selected here, so it must follow this line
		// and come before "exit".
		util.executeCommand("interface "+port);
		util.executeCommand("priority "+action.getArg(DDEConstants.PRIORITY));
		util.executeCommand("exit");
		util.write("wr memory");
		DDELog.LOG.info(action.getName()+" succesfull");
		return true;
	}

}
