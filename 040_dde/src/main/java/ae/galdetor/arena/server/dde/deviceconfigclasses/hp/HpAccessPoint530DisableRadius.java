/*
 * Clears the primary RADIUS authentication and accounting servers on the access point, then saves
 * with wr mem. Unlike the other 530 classes here, it ignores the target-ports argument and always
 * works on WLAN 2 of radio 1. No action argument is read, and the action name is used only for the
 * log line.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpAccessPoint530DisableRadius extends CliDeviceConfig {
    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        util.executeCommand("conf t");
        util.executeCommand("radio 1");
        util.executeCommand("wlan 2");
        util.executeCommand("no radius primary");
        util.executeCommand("no radius-accounting primary");
        util.executeCommand("wr mem");

        // log info : succesfull
        DDELog.LOG.info(action.getName()+" sucessfull");
        return true;
    }
}
