/*
 * Briefly denies one MAC address on one SSID of the access point, then lifts the denial. Within
 * the SSID chosen by the port argument it switches MAC authentication to the local list, sets a
 * deny policy and adds the address. After half a second it sets the policy back to allowed,
 * deletes the entry and turns MAC authentication off.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpAccessPoint420ResetConnectedPort extends CliDeviceConfig {
    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {   
        
        util.executeCommand("config");
        util.executeCommand("interface wireless g");
        util.executeCommand("ssid index "+action.getArg(DDEConstants.PORT));
        util.executeCommand("mac-authentication server local");
        util.executeCommand("mac-access permission denied");
        util.executeCommand("mac-access entry "+action.getArg(DDEConstants.USING_MAC)+" active");
        try
        {
            // Holds the deny state for 500 ms between the two command groups; an interrupt ends
            // the wait early and is ignored, so the undo commands still run.
            Thread.sleep(500);
        }
        catch (InterruptedException e)
        {
        }
        util.executeCommand("mac-access permission allowed");
        util.executeCommand("mac-access entry "+action.getArg(DDEConstants.USING_MAC)+" delete");
        util.executeCommand("no mac-authentication server");
        
        util.executeCommand("exit");
        

        // log info : succesfull
        DDELog.LOG.info(action.getName()+" sucessfull");
        return true;
    }
}
