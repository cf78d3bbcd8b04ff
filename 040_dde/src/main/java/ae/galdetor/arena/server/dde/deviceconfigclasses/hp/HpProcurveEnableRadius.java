/*
 * Adds a RADIUS server on an HP ProCurve switch once none of the five arguments holds a line
 * break. It sends "conf t", a "radius-server host" line with the IP, auth and accounting ports and
 * shared key, a "radius-server retransmit" line, and "wr memory".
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

public class HpProcurveEnableRadius extends CliDeviceConfig {

	@Override
	public boolean doConfiguration(String address, String sysObjectID,
			Action action, Map<String, String> cMap)
			throws ConnectionClosedException, ArenaIOException,DDEException {
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY), action.getArg(DDEConstants.RetransmitNo)))
			return false;
		util.executeCommand("conf t");
		
		// With auth port 1812 and accounting port 1813, the line reads "radius-server host <IP>
		// auth-port 1812 acct-port 1813 key <key>".
		util.executeCommand("radius-server host "+action.getArg(DDEConstants.IP)
				+" auth-port "+action.getArg(DDEConstants.RADIUS_AUTH_PORT)
				+" acct-port "+action.getArg(DDEConstants.RADIUS_ACC_PORT)
				+" key "+ action.getArg(DDEConstants.RADIUS_SHARED_KEY));
		
		// RetransmitNo is passed on as text unchanged; no numeric check happens here.
		util.executeCommand("radius-server retransmit "+action.getArg(DDEConstants.RetransmitNo));
		
		String saveCommand="wr memory";
		util.executeCommand(saveCommand);
		DDELog.LOG.info(action.getName() + " successfull");
		return true;
	}

}
