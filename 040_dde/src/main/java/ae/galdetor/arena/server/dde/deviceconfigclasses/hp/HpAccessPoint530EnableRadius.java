/*
 * Configures one RADIUS server as primary for both authentication and accounting on each WLAN of
 * radio 1 named in the target-ports list, then saves with wr mem. The non-null assertion and the
 * line-break check both run before conf t, so neither failure sends any command to the device.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HpAccessPoint530EnableRadius extends CliDeviceConfig
{
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        Assert.isNotNull(ports, "Ports can not be null");
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
        // A line break in an argument would end the command and send the rest as new commands.
        if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY), action.getArg(DDEConstants.RetransmitNo)))
            return false;
        
        util.executeCommand("conf t");
        util.executeCommand("radio 1");
        
        
        
        // Example: pairs with first elements 1 and 3 produce wlan 1 followed by its eleven
        // commands, then wlan 3 followed by the same eleven.
        while(iter.hasNext()) {
            String wlanNo = iter.next().first.toString();
            util.executeCommand("wlan "+wlanNo);
            // Clears the old primary authentication server on this WLAN before the new IP, key,
            // port and retransmit values are set.
            util.executeCommand("no radius primary");
            util.executeCommand("radius primary ip "+action.getArg(DDEConstants.IP));
            util.executeCommand("radius primary key "+action.getArg(DDEConstants.RADIUS_SHARED_KEY));
            util.executeCommand("radius primary port "+action.getArg(DDEConstants.RADIUS_AUTH_PORT));
            util.executeCommand("radius retransmit "+action.getArg(DDEConstants.RetransmitNo));
            util.executeCommand("radius primary mac-format multi-dash");
            
            // Accounting reuses the IP, key and retransmit argument of authentication but takes
            // its own port argument. Both blocks are sent inside each wlan context.
            util.executeCommand("radius-accounting primary ip "+action.getArg(DDEConstants.IP));
            util.executeCommand("radius-accounting primary key "+action.getArg(DDEConstants.RADIUS_SHARED_KEY));
            util.executeCommand("radius-accounting primary port "+action.getArg(DDEConstants.RADIUS_ACC_PORT));
            util.executeCommand("radius-accounting retransmit "+action.getArg(DDEConstants.RetransmitNo));
        }
        util.executeCommand("wr mem");
        // log info : succesfull
        DDELog.LOG.info(action.getName()+" sucessfull");
        return true;
    }
}
