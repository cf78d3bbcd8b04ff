/*
 * Temporarily deny-lists one MAC address on one WLAN of radio 1, then removes the entry and saves.
 * The MAC is rewritten to colon form and added to a local MAC-auth list named AAA_ACL, which is
 * applied as a deny list for 800 ms on the WLAN given by the port argument. The list is then
 * detached, the entry deleted and memory written.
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

public class HpAccessPoint530ResetConnectedPort extends CliDeviceConfig
{
    @Override
    protected boolean doConfiguration(String ipAddress, String sysObjId,Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException
    {   
        // A null USING_MAC argument throws at replace before any command is sent.
        String macAdd = action.getArg(DDEConstants.USING_MAC);
        int count = 0;
        macAdd = macAdd.replace("-",":");
        // Example: 00-11-22-33-44-55 becomes colon form, count is 5, and each of the two read
        // loops below consumes six lines.
        for (char c : macAdd.toCharArray()) if (c == ':') count++;
        String acl= "AAA_ACL";
       util.executeCommand("conf t"); 
       util.executeCommand("no mac-auth-local ");
       util.executeCommand("mac-auth-local "+acl+" mac "+macAdd);
       // consume one output line per MAC address segment
       for(int i=0; i<count+1; i++) util.read();
       util.executeCommand("radio 1");
       util.executeCommand("wlan "+action.getArg(DDEConstants.PORT));
       util.executeCommand("mac-auth-local "+acl + " deny-list");
      try
 		{
 			// An interrupt ends the 800 ms wait early and is ignored, so the cleanup commands
 			// still run.
 			Thread.sleep(800);
 		}
 		catch (InterruptedException e)
 		{
 		}
       util.executeCommand("no mac-auth-local ");
       util.executeCommand("exit");
       // The two exits step back out of the wlan and radio contexts entered above, to the level
       // where the list entry was first added.
       util.executeCommand("exit");
       util.executeCommand("no mac-auth-local "+acl+" mac "+macAdd);    
       // Output of the delete command is drained the same way as the add, with count plus one
       // reads.
       for(int i=0; i<count+1; i++) util.read();
       util.executeCommand("write memory"); 
		// log info : succesfull
        DDELog.LOG.info(action.getName()+" sucessfull");
        return true;
    }
}
