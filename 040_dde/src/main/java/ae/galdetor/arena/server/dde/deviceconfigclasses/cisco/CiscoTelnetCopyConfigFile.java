/*
 * Copies a device's running or startup configuration to or from a TFTP server through a CLI
 * session. doConfiguration reads the action arguments and builds a "copy" command in one direction
 * or the other. Both directions hand the command to copyFromToTftpServer, which refuses control
 * characters, sends the command followed by two empty lines, and then polls the session output. It
 * returns true as soon as any indicator character appears and false if none shows up within its
 * read budget.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.cisco;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

/**
 * Task:save the startup/runningConfig to the tftp server or copy it from the
 * tftp server to the device.
 * copyFrom or copyTo option gives the tftp server ip, fileName gives the
 * file name.
 */
public class CiscoTelnetCopyConfigFile extends CliDeviceConfig
{

    @Override
    protected boolean doConfiguration(final String ipAddress, final String sysObjId,final Action action,
                                      final Map <String, String> commands
                                     ) throws ConnectionClosedException,
                                             ArenaIOException, DDEException
    {
        final String copyTo = action.getArg(DDEConstants.COPY_TO);
        final String copyFrom = action.getArg(DDEConstants.COPY_FROM);
        // Any non-null STARTUP_CONFIG argument selects startup-config; otherwise running-config is
        // used.
        final String fileType = action.getArg(DDEConstants.STARTUP_CONFIG) == null ? "running-config"
                : "startup-config";
        final String fileName = action.getArg(DDEConstants.FILE_NAME);
        // COPY_TO wins when both arguments are set. When neither is set, the download branch gets
        // a null server, which StringBuilder appends as "null".
        if (copyTo != null)
        {
            return copyToTftpServer(copyTo, fileType, fileName);
        }
        else
        {
            return copyFromTftpServer(copyFrom, fileType, fileName);
        }

    }

    private boolean copyFromTftpServer(final String copyTo,
                                       final String fileType,
                                       final String fileName
                                      ) throws ConnectionClosedException,
                                                UnsupportedCommandException,
                                                DDEException, ArenaIOException
    {
        return copyFromToTftpServer(new StringBuilder("copy ").append(" tftp://")
                                                              .append(copyTo)
                                                              .append("/")
                                                              .append(fileName)
                                                              .append(" ")
                                                              .append(fileType)
                                                              .toString());
    }

    private boolean copyToTftpServer(final String copyTo,
                                     final String fileType,
                                     final String fileName
                                    ) throws ConnectionClosedException,
                                              UnsupportedCommandException,
                                              DDEException, ArenaIOException
    {
        return copyFromToTftpServer(new StringBuilder("copy ").append(fileType)
                                                              .append(" tftp://")
                                                              .append(copyTo)
                                                              .append("/")
                                                              .append(fileName)
                                                              .toString());
    }

    boolean copyFromToTftpServer(final String command
                                ) throws ConnectionClosedException,
                                         UnsupportedCommandException,
                                         DDEException, ArenaIOException
    {
        // Any ISO control character, such as a newline inside the server or file name, throws
        // IllegalArgumentException before anything is sent, so the command reaches the session as
        // a single line.
        requireSingleLine(command);
        // The reply to the command itself and to the first empty line are both overwritten, so the
        // first check sees only the output of the second empty line.
        String msg = (String) util.executeCommand(command);
        msg = (String) util.executeCommand("");
        msg = (String) util.executeCommand("");// to check the command
        // progress
        int times = 30;
        // Indicators are treated as a set of single characters, and any one of them appearing in
        // the output counts as a hit.
        final String indicators = util.getIndicators();
        // waiting for indications of attempt to copy file to remote machine
        do
        {
            // process result string
            if (checkIndicators(msg, indicators))
            {
                return true;
            }
            // With times at 30 the loop checks 30 outputs: the reply to the second empty line and
            // the first 29 reads. The 30th read is taken but never checked.
            msg = (String) util.read(500, 3);
        }
        while (--times != 0);
        // No indicator was seen in any checked output, so the copy is reported as failed.
        return false;
    }

    private static void requireSingleLine(final String command)
    {
        for (int i = 0; i < command.length(); i++)
        {
            if (Character.isISOControl(command.charAt(i)))
            {
                throw new IllegalArgumentException("copy command contains control characters");
            }
        }
    }

    private boolean checkIndicators(final String msg, final String indicators)
    {
        final char [] chars = indicators.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (msg.indexOf(chars[i]) > -1)
            {
                return true;
            }
        }
        return false;
    }
}
