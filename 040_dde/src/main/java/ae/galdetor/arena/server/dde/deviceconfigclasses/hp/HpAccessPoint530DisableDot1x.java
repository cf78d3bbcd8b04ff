/*
 * Removes RADIUS and 802.1X security from selected WLANs on radio 1 of the access point over the
 * CLI, then saves with wr mem. WLAN numbers come from the first element of each pair in the
 * target-ports list.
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

public class HpAccessPoint530DisableDot1x extends CliDeviceConfig
{

    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
        
        util.executeCommand("conf t");
        util.executeCommand("radio 1");
        
        // For each WLAN the accounting and authentication servers are cleared before security is
        // set to none. A null list throws at iterator() before conf t is sent.
        while(iter.hasNext()) {
            String wlanNo = iter.next().first.toString();
            util.executeCommand("wlan "+wlanNo);
            util.executeCommand("no radius-accounting primary");
            util.executeCommand("no radius primary");
            util.executeCommand("security no-security");
        }
        // A single save after the loop writes the changes for every WLAN together.
        util.executeCommand("wr mem");
//      log info : succesfull
        DDELog.LOG.info(action.getName()+" succesfull");
        return true;
	}
}
