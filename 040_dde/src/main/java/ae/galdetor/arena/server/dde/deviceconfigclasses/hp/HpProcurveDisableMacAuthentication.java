/*
 * Disables MAC-based port access on the TARGET_PORTS list of an HP ProCurve switch. After "conf t"
 * it sends one "no aaa port-access mac-based ethernet" line per batch of up to 20 ports, then
 * "exit" and "write memory".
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

public class HpProcurveDisableMacAuthentication extends CliDeviceConfig{
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean doConfiguration(String address, String sysObjId,
			Action action, Map<String, String> cMap) throws ConnectionClosedException, ArenaIOException, DDEException {
		List<SPair<Integer, String>> targetPorts =
			(List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		
		util.executeCommand("conf t");
		
		Iterator<SPair<Integer, String>> iter=targetPorts.iterator();
		int max_port_no_in_one_command_line=20;
		// The outer bound and the break on an exhausted iterator stop together: exactly 20 ports
		// give one line, and 21 give two, the second holding one port.
		for(int x=0;x<targetPorts.size();x+=max_port_no_in_one_command_line){
			
			StringBuilder command = new StringBuilder("no aaa port-access mac-based ethernet ");
			
			for(int i=0;iter.hasNext() && i++<max_port_no_in_one_command_line;){
				SPair<Integer, String> port = iter.next();
				command.append(port.second+",");
			}
			// Every batch has at least one port, because the loop runs only while x is below the
			// list size, so there is always a comma to remove.
			command.deleteCharAt(command.length()-1);
			util.executeCommand(command.toString());
			if(!iter.hasNext()) break;
		}
		// Leaves configuration mode before the save.
		util.executeCommand("exit");
		util.executeCommand("write memory");
		DDELog.LOG.info(action.getName() + " sucessfull");
		return true;
	}
	
}
