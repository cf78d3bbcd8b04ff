/*
 * Turns on 802.1X with RADIUS authentication and accounting on a Cisco Catalyst switch. The global
 * aaa and dot1x commands run first. The target ports then follow in groups of up to four through
 * interface range commands, and each group is set to access mode with automatic port control.
 * Last, the code leaves configuration mode and saves memory.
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

public class CiscoCatalystEnableDot1x extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		util.executeCommand("conf t");

		util.executeCommand("aaa new-model");
		util.executeCommand("aaa authentication dot1x default group radius");

		util.executeCommand("aaa accounting network default start-stop group radius");
		util.executeCommand("aaa accounting dot1x default start-stop group radius");

		util.executeCommand("dot1x system-auth-control");

		StringBuilder command;
		@SuppressWarnings("unchecked")
		List<SPair<Integer, String>>  ports = (List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		Iterator<SPair<Integer, String>>  iter = ports.iterator();
		// The shared iterator feeds at most four ports per range, so 6 ports give ranges of 4 and
		// 2; the loop stops once the iterator is drained.
		for(int i  = 0 ; i < ports.size() ; i += 4){
			command = new StringBuilder("interface range ");

			int j = 0;
			while(iter.hasNext() && (j++) < 4)
				command.append(iter.next().second).append(" , ");


			util.executeCommand(command.substring(0, command.length()- 2));

			util.executeCommand("switchport mode access");
			util.executeCommand("dot1x port-control auto");

			if(!iter.hasNext()) break;
		}

		// This extra exit leaves interface range mode, which is entered only when the list is not
		// empty.
		if(ports.size() != 0)
			util.executeCommand("exit");


		util.executeCommand("exit");
		util.write("wr memory");

		if(DDELog.LOG.isInfoEnabled()) DDELog.LOG.info(action.getName() + "successfull");

		return true;
	}

}
