/*
 * Moves a firmware image between the device's flash and a TFTP server by sending CLI commands
 * through the inherited util session. doConfiguration sends "conf t" and picks the direction from
 * the COPY_TO argument. It then polls the device output until checkIndicators finds a prompt
 * character, giving up after 200 checks.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class HpImageCopy extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String address, String sysObjectID,
			Action action, Map<String, String>configMap)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String message = util.getIndicators();
		// Math.random() is below 1, so the number runs from 0 to 99999; for example, 0.42 gives
		// 42000 and the name hp_firmware_file42000.bin.
		int fileNumber=(int) Math.floor(Math.random()*100000);
		String file="hp_firmware_file"+fileNumber+".bin";
		
		final String con ="conf t";
		
		final String copy = "copy flash tftp ";
		final String copy1 = "copy tftp flash ";

		util.executeCommand(con);
				
		if(copyTo == null){				
			try {
				String getCommand = copy1+copyFrom+" "+file;
				
				util.executeCommand(getCommand);
				// Sends Y as a yes answer in case the device asks to confirm the copy into flash.
				util.executeCommand("Y");
				String output = (String)util.executeCommand(getCommand);

				int count = 200;
				do {
					if (checkIndicators(output, message)) {
						return true;
					} else {
						output = (String)util.read(500, 3);
						
					}
					
					count--;
				} while (count != 0);
			} catch (UnsupportedCommandException e) {
				DDELog.LOG.error(e);
				return false;
			}
		}
		else {
		
			String toCommand = copy+copyTo+" "+file;

			util.executeCommand(toCommand);
			String result = (String)util.executeCommand(toCommand);
			
			int count = 200;
			
			do{
				if(checkIndicators(result, message)){	
					// Stores the generated flash file name under "___result" in the action
					// arguments, so the caller can read which name was used.
					action.getArgs().put("___result", file);	
					return true;
				}
				else{
					result = (String)util.read(500,3);
					
				}
				
				count--;
			}while(count != 0);
		}
	
		// Reached only when 200 checks pass without any indicator character.
		return false;
	}
	
	// true if any of the prompt indicator characters occurs in the output
	private boolean checkIndicators(String result, String message)
	{
		// An empty indicator string makes the loop run zero times, so the result is false.
		char[] array = message.toCharArray();
		int length = array.length;

		for (int i = 0; i < length; i++) {
			if (result.indexOf(array[i]) > -1)
				return true;
		}

		return false;
	}

}
