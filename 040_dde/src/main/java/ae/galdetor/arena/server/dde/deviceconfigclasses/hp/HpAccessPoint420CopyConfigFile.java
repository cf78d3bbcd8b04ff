/*
 * Copies a configuration file between the access point and a TFTP server by answering the device's
 * copy prompts one command at a time through the inherited util. doConfiguration reads the
 * copy-to, copy-from and file name arguments, returns false if any of them holds a line break, and
 * throws unless a startup-config argument is present. A non-null copy-to selects the upload
 * sequence; otherwise the download sequence runs.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpAccessPoint420CopyConfigFile extends CliDeviceConfig 
{
    protected boolean doConfiguration(String ipAddress, String sysObjId,
        Action action, Map<String,String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {
        String copyTo = action.getArg(DDEConstants.COPY_TO) ;
        String copyFrom = action.getArg(DDEConstants.COPY_FROM) ;
        String fileName = action.getArg(DDEConstants.FILE_NAME) ;
        // A line break in an argument would end the command and send the rest as new commands.
        if (hasLineBreak(copyTo, copyFrom, fileName))
            return false;
        if (action.getArg(DDEConstants.STARTUP_CONFIG) ==null)
        	throw new DDEException ("Can not copy running-config to or from Hp Access Point 420");
        if (copyTo != null)
        {
        	// Upload sequence: each following line answers one prompt of the copy command, the
        	// file name first and then the copy-to value.
        	util.executeCommand ("copy config tftp text");
        	util.executeCommand (fileName);
        	util.executeCommand(copyTo);        	
        	return true;
        }
        else
        {
        	
        	   util.executeCommand ("copy tftp file");
        	// Answers the first prompt of the download sequence with a fixed menu choice, before
        	// the file name and the copy-from value are sent.
        	util.executeCommand ("4");
        	util.executeCommand (fileName);
        	util.executeCommand(copyFrom);
    	
        	return true;
        }
    }
}
