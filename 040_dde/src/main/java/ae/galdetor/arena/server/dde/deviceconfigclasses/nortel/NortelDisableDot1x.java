/*
 * Turns off EAPOL on every port listed in TARGET_PORTS, addressing the ports in groups of four,
 * and then saves the configuration with copy config nvram.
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
public class NortelDisableDot1x extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		util.executeCommand("conf t");
		final List<SPair<Integer, String>> ports = (List<SPair<Integer, String>>)action.getArgs().get(DDEConstants.TARGET_PORTS);
				
		final Iterator<SPair<Integer, String>> iter = ports.iterator();
		// Each pass takes up to four ports from the shared iterator, and the substring cuts the
		// trailing comma but keeps one space. For ports 1 to 5 it sends "interface f 1 , 2 , 3 , 4
		// " and then "interface f 5 ", each followed by "no eapol". An empty list sends no
		// interface commands, and a missing list throws NullPointerException.
		for(int i = 0; i < ports.size(); i+=4){
			final StringBuilder command = new StringBuilder("interface f ");
			int j = 0;
			while(iter.hasNext() && j++ < 4){
				command.append(iter.next().second).append(" , ");
			}
			util.executeCommand(command.substring(0, command.length() - 2));
			util.executeCommand("no eapol");
			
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
