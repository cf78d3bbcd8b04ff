/*
 * Turns off 802.1X port control on a list of Cisco Catalyst ports. It walks the target ports in
 * groups of up to four through interface range commands, disables dot1x control on each group,
 * then leaves configuration mode and saves memory.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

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

public class CiscoCatalystDisableDot1x extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		util.executeCommand("conf t");
		
		StringBuilder command;
		String portsNos = null;
		
		@SuppressWarnings("unchecked")
		List<SPair<Integer, String>>  ports = (List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		Iterator<SPair<Integer, String>>  iter = ports.iterator();
		// The counter only bounds the loop, while the shared iterator feeds at most four ports per
		// range, so 9 ports give ranges of 4, 4 and 1.
		for(int i  = 0 ; i < ports.size() ; i += 4){
			command = new StringBuilder("interface range ");

			int j = 0;
			while(iter.hasNext() && (j++) < 4)
				command.append(iter.next().second).append(" , ");

			// Dropping the last two characters removes the final ", ", so "Fa0/1 , Fa0/2 , " ends
			// as "Fa0/1 , Fa0/2 ".
			util.executeCommand(command.substring(0, command.length()- 2));
			portsNos = portsNos + command.substring(0, command.length()- 2) + ",";
			util.executeCommand("no dot1x port-control auto");

			if(!iter.hasNext()) break;
		}
		// An empty port list enters no range mode, so only the final exit is sent.
		if(ports.size() != 0)
			util.executeCommand("exit");
		
		util.executeCommand("exit");
		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + "successfull");

		return true;
	}

}
