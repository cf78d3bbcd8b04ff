/*
 * Enables EAPOL globally, then puts each port in TARGET_PORTS into automatic EAPOL status with
 * in-out traffic control, and saves the result with copy config nvram.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Works with nortel with 802.1x
 */
public class NortelEnableDot1x extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		util.executeCommand("conf t");
		
		util.executeCommand("eapol enable");
		
		final List<SPair<Integer, String>> ports = (List<SPair<Integer, String>>)action.getArgs().get(DDEConstants.TARGET_PORTS);
		
		final Iterator<SPair<Integer, String>> iter = ports.iterator();
		// Ports are grouped as in the disable action, up to four per interface command, so seven
		// ports give a group of four and then a group of three. Both eapol commands are repeated
		// for each group, and the loop stops once the iterator is drained.
		for(int i = 0; i < ports.size(); i+=4){
			final StringBuilder command = new StringBuilder("interface f ");
			int j = 0;
			while(iter.hasNext() && j++ < 4){
				command.append(iter.next().second).append(" , ");
			}
			util.executeCommand(command.substring(0, command.length() - 2));
			util.executeCommand("eapol status auto");
			util.executeCommand("eapol traffic-control in-out");
			
			if(!iter.hasNext()){
				break;
			}
		}
		
		util.executeCommand("copy config nvram");
		DDELog.LOG.info(new StringBuilder(String.valueOf(action.getName()))
		.append(" successfull").toString());
		
		return true;
	}

}
