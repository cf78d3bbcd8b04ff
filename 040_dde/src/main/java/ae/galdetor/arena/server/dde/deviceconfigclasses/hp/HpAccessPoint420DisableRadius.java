/*
 * Removes the RADIUS accounting server from the access point with three CLI commands: enter config
 * mode, clear the server, exit. No action argument is read; the action name is used only in the
 * log line, and the method returns true unless a command throws.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpAccessPoint420DisableRadius extends CliDeviceConfig {
    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        util.executeCommand("config");
        util.executeCommand("no radius-accounting-server");
        util.executeCommand("exit");
     // log info : succesfull
        DDELog.LOG.info(action.getName()+" sucessfull");
        return true;
    }
}
