/*
 * Copies a device's startup configuration to or from a remote location through a command-line
 * session. If a destination is given, it sends the commands system, backupConfig and save, then
 * the destination, the file name and download. Otherwise it sends system, backupConfig and
 * restore, then the source and the file name, and answers "yes" to the next prompt. After that it
 * polls the replies for "completed". Asking for the running configuration throws in both
 * directions.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.threecom;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class ThreecomSuperStackCopyConfigFile extends CliDeviceConfig {

    /**
     * Returns true once a reply contains "completed", and false if no reply does or an argument
     * holds a line break.
     */
    protected boolean doConfiguration(String ipAddress, String returnSysObjectId, Action action, Map<String, String> commandsMap) throws ConnectionClosedException, ArenaIOException, DDEException {
        String copyTo = action.getArg(DDEConstants.COPY_TO);
        // Only whether the STARTUP_CONFIG argument is present matters, not its value; without it
        // the request counts as running-config and is refused below.
        String fileType = action.getArg(DDEConstants.STARTUP_CONFIG) == null ? "running-config" : "startup-config";
        String fileName = action.getArg(DDEConstants.FILE_NAME);
        String copyFrom = action.getArg(DDEConstants.COPY_FROM);
        // A line break in an argument would end the command and send the rest as new commands.
        if (hasLineBreak(copyTo, copyFrom, fileName))
            return false;
        // Only copyTo picks the direction, so the restore path runs whenever copyTo is null,
        // whether or not copyFrom is set.
        if (copyTo != null) {
            if (!fileType.equals("startup-config")){
                throw new  DDEException("Can not download running-config,feature not supported in device");
            }
            // Three passes: the reply to "download" is checked, then each read is checked on the
            // next pass. The reply from the third read is checked after the loop.
            int times = 3;
            // Each reply overwrites msg unchecked; only the reply to "download" goes into the
            // polling loop.
            String msg = (String)util.executeCommand("system");
            msg = (String)util.executeCommand("backupConfig");
            msg = (String)util.executeCommand("save");
            msg = (String)util.executeCommand(copyTo);
            msg = (String)util.executeCommand(fileName);
            msg = (String)util.executeCommand("download");
            do {
                if (msg.contains("completed")) {
                    return true;
                }
                msg = (String)util.read(3000,6);
            } while (--times != 0);
            if (msg.contains("completed")) {
                return true;
            }
        } else {
            if(!fileType.equals("startup-config")){
                throw new DDEException("Can not upload running-config,feature not supported in device");
            }
           // As in the other path, these replies are discarded; only the reply to "yes" is checked
           // first.
           String msg = (String) util.executeCommand("system");
           msg = (String) util.executeCommand("backupConfig");
           msg = (String) util.executeCommand("restore");
           msg = (String) util.executeCommand(copyFrom);
           msg = (String) util.executeCommand(fileName);
           // This read takes the output that comes after the file name, before "yes" is sent; it
           // is overwritten on the next line.
           msg = (String)util.read(3000,4);
            msg = (String)util.executeCommand("yes");
            // Four passes check the reply to "yes" and then three reads; the fourth read is
            // checked after the loop, so at most four reads are made.
            int times = 4;
            do{
                if (msg.contains("completed")) {
                    return true;
                }
                msg = (String)util.read(3000,9);
            }while (--times != 0);
            if (msg.contains("completed")) {
                return true;
            }
        }
        // Reached when "completed" was never seen, and reports false.
        return false;
    }
}
