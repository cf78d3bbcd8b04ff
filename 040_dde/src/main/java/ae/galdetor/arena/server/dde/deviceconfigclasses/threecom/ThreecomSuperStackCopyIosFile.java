/*
 * Starts a software upgrade from a given source through a command-line session. It sends system,
 * control and softwareUpgrade, then the source and the file name, and watches the replies for
 * "successfully completed" or "failed". Without a source it throws rather than attempting
 * anything.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.threecom;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class ThreecomSuperStackCopyIosFile extends CliDeviceConfig {

    /**
     * Result is true on a success reply, false on a failure reply or when no verdict arrives
     * within the reads.
     */
    protected boolean doConfiguration(String ipAddress, String returnSysObjectId, Action action, Map<String, String> commandsMap) throws ConnectionClosedException, ArenaIOException, DDEException {
        String copyFrom = action.getArg(DDEConstants.COPY_FROM);
        String fileName = action.getArg(DDEConstants.FILE_NAME);
        if (copyFrom != null) {
            int times = 2;
            String msg = (String)util.executeCommand("system");
            msg = (String)util.executeCommand("control");
            msg = (String)util.executeCommand("softwareUpgrade");
            msg = (String)util.executeCommand(copyFrom);
            msg = (String)util.executeCommand(fileName);
            // "successfully completed" gives true and "failed" gives false. Two passes, and the
            // last read's reply is checked after the loop.
            do {
                // Success is tested first, so a reply containing both phrases counts as success.
                if (msg.contains("successfully completed")) {
                    return true;
                }else if(msg.contains("failed")){
                    return false;
                }
                // Each read replaces msg, so only the newest reply is judged; earlier output is
                // not combined.
                msg = (String)util.read(10000,6);
            } while (--times != 0);
            // Returns true only when the last read confirms success.
            return msg.contains("successfully completed");
        } else {
             throw new DDEException("Can not download firmware,feature not supported in device");
        }

    }
}
