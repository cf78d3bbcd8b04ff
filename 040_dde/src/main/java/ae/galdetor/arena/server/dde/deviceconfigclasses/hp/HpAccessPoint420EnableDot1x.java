/*
 * Sets security suite 5 on selected SSIDs of the access point's wireless g interface over the CLI.
 * Each SSID index is the first element of a pair in the action's target-ports list.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HpAccessPoint420EnableDot1x extends CliDeviceConfig
{

    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        // A null target-ports argument makes iterator() throw before config mode is entered, so no
        // command reaches the device.
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
        util.executeCommand("config");
        util.executeCommand("interface wireless g");
        while(iter.hasNext()) {
            String ssid_no = iter.next().first.toString();
          
            util.executeCommand("ssid index "+ssid_no);
            util.executeCommand("security-suite 5");
        }
        util.executeCommand("exit");
		// Unlike the disable variant, this path writes no log line on success.
		return true;
    }
}
