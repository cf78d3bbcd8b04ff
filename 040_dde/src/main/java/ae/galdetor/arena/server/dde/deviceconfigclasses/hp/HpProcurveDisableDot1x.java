/*
 * Removes the port-access authenticator from the TARGET_PORTS list of an HP ProCurve switch. It
 * sends "conf t", then one "no aaa port-access authenticator" line per batch of up to 20 ports,
 * then "wr memory".
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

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

public class HpProcurveDisableDot1x extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(String address, String sysObjId,
			Action action, Map<String, String> cMap) throws ConnectionClosedException, ArenaIOException, DDEException {
		
		StringBuilder command = null;
		
			List<SPair<Integer, String>> targetPorts =
				(List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
			
			int max_port_no_in_one_command_line=20;
			Iterator<SPair<Integer, String>> iter=targetPorts.iterator();
			
			util.executeCommand("conf t");
			
		// With 45 ports the batches hold 20, 20 and 5. An empty list skips the loop and only
		// saves.
		for(int x=0;x<targetPorts.size();x+=max_port_no_in_one_command_line){
		
			command = new StringBuilder("no aaa port-access authenticator e ");
			
			// hasNext is tested before i++, so i counts only the ports actually taken and stops
			// each line at 20.
			for(int i=0;iter.hasNext() && i++<max_port_no_in_one_command_line;){
				SPair<Integer, String> port = iter.next();
				command.append(port.second+",");
			}
			// Drops the trailing comma; for example, ports 1 and 2 give "...e 1,2".
			command.deleteCharAt(command.length()-1);
			util.executeCommand(command.toString());
			if(!iter.hasNext()) break;
			
		}
		util.executeCommand("wr memory");
		DDELog.LOG.info(action.getName() + " succesfull");
		return true;
		
	}

}
