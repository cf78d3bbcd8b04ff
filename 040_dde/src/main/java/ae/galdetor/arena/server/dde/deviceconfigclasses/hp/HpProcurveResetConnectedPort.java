/*
 * Runs a fixed CLI sequence on one port: the PORT argument is first resolved to the device's port
 * value, and any failure there is logged and rethrown as a DDEException before a command is sent.
 * Configuration mode is then entered, and the authenticator control is set to unauthorized and
 * back to auto.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

/**
 * Resets port-access authentication on a port by forcing it to unauthorized
 * and then back to auto.
 */
public class HpProcurveResetConnectedPort extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		String port;
		try {
			// This resolution runs before "conf t", so a bad PORT argument leaves the device
			// session unchanged.
			port = DeviceDriverEngine.portValue(ipAddress, action
					.getArg(DDEConstants.PORT));
		} catch (Exception e) {
			DDELog.LOG.error("error", e);
			throw new DDEException(e.toString());
		}
		util.executeCommand("conf t");
		util.executeCommand("aaa port-access authenticator ethernet " + port
				+ " control unauthorized");
		util.executeCommand("aaa port-access authenticator ethernet " + port
				+ " control auto");
		// Saves the running configuration after both control changes have been issued.
		util.executeCommand("write memory");
		DDELog.LOG.info(action.getName() + " sucessfull");
		// The method only returns true; failures surface as the declared exceptions instead.
		return true;
	}
}
