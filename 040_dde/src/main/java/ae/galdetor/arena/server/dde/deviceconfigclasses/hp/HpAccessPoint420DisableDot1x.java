/*
 * Turns off WPA and 802.1X on selected SSIDs of the access point's wireless g interface over the
 * CLI, after first removing the RADIUS accounting server. The SSID indexes come from the first
 * element of each pair in the action's target-ports list.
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

public class HpAccessPoint420DisableDot1x extends CliDeviceConfig
{

    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        // Unchecked cast: the list must hold pairs whose first element is the SSID index. A
        // missing list makes iterator() throw a NullPointerException before any command is sent.
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
        
        util.executeCommand("config");
        util.executeCommand("no radius-accounting-server");
        util.executeCommand("interface wireless g");
        
        // Each SSID is selected by index and then set to open system; an empty list leaves only
        // the accounting-server removal.
        while(iter.hasNext()) {
            String ssid_no = iter.next().first.toString();
          
            util.executeCommand("ssid index "+ssid_no);
            util.executeCommand("security-suite open-system wpa-disabled 802.1X-disabled");
        }
        util.executeCommand("exit");
        DDELog.LOG.info(action.getName()+" succesfull");
        return true;
	}
}
