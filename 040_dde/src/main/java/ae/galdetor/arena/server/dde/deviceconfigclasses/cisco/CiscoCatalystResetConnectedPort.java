/*
 * Resets 802.1X authentication on one Cisco Catalyst port by forcing it unauthorized and then
 * returning it to automatic control. It then leaves configuration mode and saves memory. A port
 * that cannot be resolved raises a DDEException that wraps the cause, instead of returning false.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class CiscoCatalystResetConnectedPort extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		String port;
		try {

			port = DeviceDriverEngine.portValue(ipAddress, action.getArg(DDEConstants.PORT));
		} catch (Exception e) {
			throw new DDEException(e);
		}

		util.executeCommand("conf t");

		util.executeCommand("interface " + port);
		// Order matters here: the port is forced unauthorized first and then set back to auto,
		// which restarts authentication on it.
		util.executeCommand("dot1x port-control force-unauthorized");
		util.executeCommand("dot1x port-control auto");

		util.executeCommand("exit");

		util.executeCommand("exit");
		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + "successfull");

		return true;
		
	}

}
