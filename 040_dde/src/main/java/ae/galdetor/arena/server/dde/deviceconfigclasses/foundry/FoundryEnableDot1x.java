/*
 * Turns on 802.1X for the ports in the action's TARGET_PORTS list on a Foundry switch. It enters
 * configuration mode, enables dot1x globally and on each port by the pair's second element, then
 * sets port-control auto on the ports in interface-range batches of up to four and saves.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.foundry;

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

public class FoundryEnableDot1x extends CliDeviceConfig {

	@Override
	@SuppressWarnings("unchecked")
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		// Map.get gives null for an absent key, so a missing TARGET_PORTS argument makes the next
		// line throw NullPointerException.
		List<SPair<Integer,String>> ports = (List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		// This one iterator is shared by every batch below, so each batch picks up where the
		// previous one stopped.
		Iterator<SPair<Integer,String>> iter = ports.iterator(); 
		util.executeCommand("conf t"); 
		util.executeCommand("dot1x-enable");
		for(SPair<Integer,String> pair : ports)
			util.executeCommand("enable "+pair.second);
		util.executeCommand("exit");
		// configure the ports in groups of up to four per interface range
		for(int i=0;i<ports.size();i+=4)
		{
			StringBuilder command = new StringBuilder("interface range ");
			int j=0;
			// hasNext is tested before j++<4, so at the fifth element the loop stops without
			// calling next and loses nothing. With ports a to f, the first pass builds "interface
			// range a , b , c , d , ", cut to "interface range a , b , c , d " by dropping two
			// characters, and the second pass takes e and f.
			while(iter.hasNext() && j++<4)
				command.append(iter.next().second).append(" , ");
			util.executeCommand(command.substring(0,command.length()-2));
			util.executeCommand("dot1x port-control auto");
			if(!iter.hasNext())
				break;
		}
		util.write("wr memory");
		DDELog.LOG.info(action.getName()+"successfull");
		return true;
	}
}
