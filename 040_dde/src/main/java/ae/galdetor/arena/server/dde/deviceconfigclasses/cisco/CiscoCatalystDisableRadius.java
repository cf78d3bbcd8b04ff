package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

/**
 * 
 * Removes the entry of the radius server and configure the Cisco device not to work with the radius server 
 * 
 * <br/><br/>
 * Telnet mode
 *
 */
public class CiscoCatalystDisableRadius extends CliDeviceConfig {

	/**
	 * Removes the RADIUS server entry and reverses each global setting that
	 * CiscoCatalystEnableRadius applies.
	 */
	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		// When target ports are given, nothing is changed and true is returned.
		if(action.getArgs().get(DDEConstants.TARGET_PORTS) != null)
			return true;

		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT)))
			return false;

		// radius-server host 192.168.15.52 auth-port 1645 acct-port 1646
		// radius-server attribute 44 include-in-access-req
		// radius-server vsa send authentication

		util.executeCommand("conf t");

		// The IP and both ports have to match the existing entry for the device to remove it.
		util.executeCommand("no radius-server host " + action.getArg(DDEConstants.IP) + 
				" auth-port " + action.getArg(DDEConstants.RADIUS_AUTH_PORT) + 
				" acct-port " + action.getArg(DDEConstants.RADIUS_ACC_PORT));
		// Turns nas-port back on, because the enable class turns it off.
		util.executeCommand("radius-server attribute nas-port");
		util.executeCommand("no radius-server attribute 44 include-in-access-req");
		util.executeCommand("no radius-server vsa send authentication");

		// Configuration mode is left before the configuration is saved with wr memory.
		util.executeCommand("exit");

		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + "successfull");

		return true;
		
	}

}
