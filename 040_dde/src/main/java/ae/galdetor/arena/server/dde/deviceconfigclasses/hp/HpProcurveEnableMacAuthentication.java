/*
 * Enables MAC-based port access on the TARGET_PORTS list of an HP ProCurve switch. It sends "conf
 * t", one "aaa port-access mac-based ethernet" line per batch of up to 20 ports, then "exit" and
 * "write memory".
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

public class HpProcurveEnableMacAuthentication extends CliDeviceConfig{
	
	@SuppressWarnings("unchecked")
	@Override
	protected boolean doConfiguration(String address, String sysObjId,
			Action action, Map<String, String> cMap) throws ConnectionClosedException, ArenaIOException, DDEException {
		
		List<SPair<Integer, String>> targetPorts =
			(List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		
		util.executeCommand("conf t");
		
		Iterator<SPair<Integer, String>> iter=targetPorts.iterator();
		int max_port_no_in_one_command_line=20;
		// Ports come from one shared iterator, so each batch continues where the last one stopped;
		// 25 ports give a line of 20 and a line of 5.
		for(int x=0;x<targetPorts.size();x+=max_port_no_in_one_command_line){
			
			StringBuilder command = new StringBuilder("aaa port-access mac-based ethernet ");
			
			for(int i=0;iter.hasNext() && i++<max_port_no_in_one_command_line;){
				SPair<Integer, String> port = iter.next();
				// String plus char appends the comma as text, so "7" becomes "7,".
				command.append(port.second+',');
			}
			util.executeCommand(command.substring(0,command.length()-1));
			if(!iter.hasNext()) break;
		}
		util.executeCommand("exit");
		util.executeCommand("write memory");
		DDELog.LOG.info(action.getName() + " sucessfull");
		return true;
	}
	
}
