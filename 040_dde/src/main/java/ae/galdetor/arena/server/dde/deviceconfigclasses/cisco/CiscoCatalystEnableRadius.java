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
 * Enable or edit a entry for a radius server on the Cisco device
 * 
 * <br/><br/>
 * Telnet mode
 *
 */
public class CiscoCatalystEnableRadius extends CliDeviceConfig {

	/**
	 * The host line creates a new entry or replaces the one for the same IP and ports. The shared
	 * key is sent in the same command.
	 */
	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY), action.getArg(DDEConstants.RetransmitNo)))
			return false;

		util.executeCommand("conf t");
		// radius-server host 192.168.15.52 auth-port 1645 acct-port 1646 key <shared-key>
		// radius-server retransmit 3
		// no radius-server attribute nas-port
		// radius-server attribute 44 include-in-access-req
		// radius-server vsa send authentication

		util.executeCommand("radius-server host " + action.getArg(DDEConstants.IP) + 
				" auth-port " + action.getArg(DDEConstants.RADIUS_AUTH_PORT) + 
				" acct-port " + action.getArg(DDEConstants.RADIUS_ACC_PORT) + 
				" key " + action.getArg(DDEConstants.RADIUS_SHARED_KEY));

		// RetransmitNo is put into the command as given.
		util.executeCommand("radius-server retransmit " + action.getArg(DDEConstants.RetransmitNo));
		// These three settings are reversed one by one in CiscoCatalystDisableRadius, so keep the
		// two classes in step.
		util.executeCommand("no radius-server attribute nas-port");
		util.executeCommand("radius-server attribute 44 include-in-access-req");
		util.executeCommand("radius-server vsa send authentication");

		util.executeCommand("exit");

		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + "successfull");

		return true;
	}

}
