/*
 * Sets security mode wpa-8021x on selected WLANs of radio 1 over the CLI and saves the
 * configuration with wr mem. WLAN numbers are the first elements of the pairs in the target-ports
 * list.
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

public class HpAccessPoint530EnableDot1x extends CliDeviceConfig
{

    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        // A null list throws at iterator() before any command, so nothing is changed or saved.
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
               
        util.executeCommand("conf t");
        util.executeCommand("radio 1");  
        while(iter.hasNext()) {
            String wlanNo = iter.next().first.toString();
            util.executeCommand("wlan "+wlanNo);
            util.executeCommand("security wpa-8021x");
        }
        // The save runs only after every WLAN in the list has been set.
        util.executeCommand("wr mem");
        DDELog.LOG.info(action.getName()+" sucessfull");
		return true;
    }
}
