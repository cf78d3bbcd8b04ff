/*
 * Enables port-access authentication on an HP ProCurve switch. After "conf t" it sets EAP-RADIUS
 * authentication and RADIUS accounting. For each batch of up to 20 TARGET_PORTS it sends an
 * authenticator line and then the same line with "control auto". It finishes by activating the
 * authenticator and saving with "wr memory".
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

public class HpProcurveEnableDot1x extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(String address, String sysObjId,
			Action action, Map<String, String> cMap) throws ConnectionClosedException, ArenaIOException, DDEException {
		List<SPair<Integer, String>> targetPorts =
			(List<SPair<Integer, String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
		
		util.executeCommand("conf t");
		// These global settings go before the per-port lines and are sent even when the port list
		// is empty.
		util.executeCommand("aaa authentication port-access eap-radius");
		util.executeCommand("aaa accounting update periodic 3");
		util.executeCommand("aaa accounting network start-stop radius");
		Iterator<SPair<Integer, String>> iter=targetPorts.iterator();
		int max_port_no_in_one_command_line=20;
		for(int x=0;x<targetPorts.size();x+=max_port_no_in_one_command_line){
			
			StringBuilder command = new StringBuilder("aaa port-access authenticator ethernet ");
			
			for(int i=0;iter.hasNext() && i++<max_port_no_in_one_command_line;){
				SPair<Integer, String> port = iter.next();
				command.append(port.second).append(',');
			}
			// substring cuts the trailing comma without changing the builder. For example, ports 1
			// and 2 give "aaa port-access authenticator ethernet 1,2" and then "... 1,2 control
			// auto".
			util.executeCommand(command.substring(0,command.length()-1));
			StringBuilder controlCommand = new StringBuilder(command.substring(0,command.length()-1));
			controlCommand.append(" control auto");
			util.executeCommand(controlCommand.toString());
			if(!iter.hasNext()) break;
		}
		
		// Sent once, after every batch.
		util.executeCommand("aaa port-access authenticator active");
		util.executeCommand("wr memory");
		DDELog.LOG.info(action.getName() + " sucessfull");
		return true;
	}
	
}
