/*
 * Points the access point at one RADIUS server for both accounting and per-SSID authentication,
 * reusing the same IP, shared key and retransmit count in both roles. doConfiguration returns
 * false if any of these arguments holds a line break. It then sets the global accounting server,
 * enters the wireless g interface and configures authentication on each SSID index taken from the
 * target-ports list.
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

public class HpAccessPoint420EnableRadius extends CliDeviceConfig {
    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        List<SPair <Integer,String>> ports = (List<SPair <Integer,String>>) action.getArgs().get(DDEConstants.TARGET_PORTS);
        // A line break in an argument would end the command and send the rest as new commands.
        if (hasLineBreak(action.getArg(DDEConstants.IP), action.getArg(DDEConstants.RADIUS_AUTH_PORT), action.getArg(DDEConstants.RADIUS_ACC_PORT), action.getArg(DDEConstants.RADIUS_SHARED_KEY), action.getArg(DDEConstants.RetransmitNo)))
            return false;
       util.executeCommand("config");
        // Clears the accounting server before the new address, accounting port, key and retransmit
        // values are sent.
        util.executeCommand("no radius-accounting-server");
        util.executeCommand("radius-accounting-server address "+action.getArg(DDEConstants.IP));
        util.executeCommand("radius-accounting-server port-accounting "+action.getArg(DDEConstants.RADIUS_ACC_PORT));
        util.executeCommand("radius-accounting-server key "+action.getArg(DDEConstants.RADIUS_SHARED_KEY));
        util.executeCommand("radius-accounting-server retransmit "+action.getArg(DDEConstants.RetransmitNo));
        util.executeCommand("interface wireless g");
        // This check comes after the global accounting commands, so a null list stops the run with
        // those already sent and only the per-SSID part skipped.
        Assert.isNotNull(ports, "Ports can not be null");
        Iterator<SPair <Integer,String>>  iter = ports.iterator();
        while(iter.hasNext()) {
            String ssid_no = iter.next().first.toString();
          
            // Authentication is set per SSID, so all five commands repeat for every index; only
            // the port differs from accounting, using the auth-port argument instead of the
            // accounting one.
            util.executeCommand("ssid index "+ssid_no);
            util.executeCommand("radius-authentication-server address "+action.getArg(DDEConstants.IP));
            util.executeCommand("radius-authentication-server port "+action.getArg(DDEConstants.RADIUS_AUTH_PORT));
            util.executeCommand("radius-authentication-server key "+action.getArg(DDEConstants.RADIUS_SHARED_KEY));
            util.executeCommand("radius-authentication-server retransmit "+action.getArg(DDEConstants.RetransmitNo));
            util.executeCommand("radius-authentication-server mac-format multi-dash");
        }

        util.executeCommand("exit");

        // log info : succesfull
        DDELog.LOG.info(action.getName()+" succesfull");
        return true;
    }
}
