/*
 * Sets the class of service that a Cisco Catalyst port extends to attached devices. It resolves
 * the PORT argument into the device's interface name, enters that interface, and sends the
 * PRIORITY value. It then leaves both modes and saves memory.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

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

/**
 * Enables the 802.1p COS labeling for a low-end Cisco Catalyst switch
 *
 */
public class CiscoCatalystQos extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		String port;
		try {
			// A resolution failure is logged and reported as false before any command is sent, so
			// the device is left unchanged.
			port = DeviceDriverEngine.portValue(ipAddress, action.getArg(DDEConstants.PORT));
		} catch (ArenaException e) {
			DDELog.LOG.error("",e);
			return false;
		}

		util.executeCommand("conf t");

		util.executeCommand("interface " + port);
		util.executeCommand("switchport priority extend cos " + action.getArg(DDEConstants.PRIORITY));
		// Two exits leave interface mode and then global configuration, so wr memory runs at the
		// privileged prompt.
		util.executeCommand("exit");
		util.executeCommand("exit");

		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + " succesfull");

		return true;
	}

}
