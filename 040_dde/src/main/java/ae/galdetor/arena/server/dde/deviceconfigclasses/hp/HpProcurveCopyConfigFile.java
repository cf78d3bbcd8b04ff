/*
 * Copies a configuration between an HP ProCurve device and a TFTP server, or replays a local file
 * as configuration lines. With COPY_TO set, doConfiguration uploads the running or startup
 * configuration. Without COPY_TO, startup-config is fetched from COPY_FROM and confirmed with "Y".
 * Running-config is applied by sending "conf t" and writing the lines of the file at FILE_PATH
 * through readAndExecuteFile. checkIndecators decides when upload output shows a prompt character.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.hp;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.Assert;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HpProcurveCopyConfigFile extends CliDeviceConfig {
	@Override
	protected boolean doConfiguration(String address, String sysObjectID,
			Action action, Map<String, String> cMap)
			throws ConnectionClosedException, ArenaIOException, DDEException {
		
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		// Only the presence of the STARTUP_CONFIG argument matters: any value selects
		// startup-config, and its absence selects running-config.
		String fileType = action.getArg(DDEConstants.STARTUP_CONFIG)==null?
				"running-config":"startup-config";
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		String filePath = action.getArg("FILE_PATH");
		String copyFrom  = action.getArg(DDEConstants.COPY_FROM);
		String message = util.getIndicators();
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(copyTo, copyFrom, fileName))
			return false;
		
		if(copyTo!=null){
			
			// For this one sysObjectID, uploading running-config is refused with a DDEException
			// rather than a false return.
			if(sysObjectID.equals(".1.3.6.1.4.1.11.2.14.11.6.4.1.2")
					&& fileType.equals("running-config")) throw new DDEException("Can not copy running-config from Hp Access Point 530");
			
			String command = "copy "+fileType +" tftp "+copyTo+" "+fileName;
			
			String output = (String)util.executeCommand(command);
			
				// Only two checks are made. If neither the first output nor the next read shows an
				// indicator, the loop ends and control falls through to the final return true.
				int count = 2;
				do{
					
					if(checkIndecators(output, message)){
						return true;
					}
					else{
						output = (String)util.read(500,3);
						
					}
					
					count--;
				}while(count != 0);
		}
		else{
			if(fileType.equals("startup-config")){
				
				String command = "copy tftp startup-config "+copyFrom+" "+fileName;
				util.executeCommand(command);
				util.executeCommand("Y");
				
			}else{
			
				if(sysObjectID.equals(".1.3.6.1.4.1.11.2.14.11.6.4.1.2")) {
					throw new DDEException("Can not copy running-config to Hp Access Point 530");
				} 
					// FILE_PATH is read for every action but used only on this running-config
					// path.
					Assert.isNotNull(filePath, "file path can not be null");
					File file=new File(filePath);
					try {
						
						util.executeCommand("conf t");
						readAndExecuteFile(file);
					} catch (UnsupportedCommandException e) {
						DDELog.LOG.error(e);
						return false;
					} catch (IOException e) {
						DDELog.LOG.error(e);
						return false;
					}
			}
		}
		
		

		// Both copy-from paths end here with true, and so does an upload whose output never showed
		// an indicator.
		return true;
	}
	
	// true if any of the prompt indicator characters occurs in the output
	private boolean checkIndecators(String result, String message) {
		char[] array = message.toCharArray();
		int length = array.length;

		for (int i = 0; i < length; i++) {
			if (result.indexOf(array[i]) > -1)
				return true;
		}

		return false;
	}

	// sends every non-empty, non-comment line of the file to the device
	private void readAndExecuteFile(File file) throws IOException, ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException{
		 FileReader reader = new FileReader(file);
		 LineNumberReader lineReader = new LineNumberReader(reader);

		 List<String> stringList = new ArrayList<String>();

		 try
		 {			 
			 String line = null;

			 // Blank lines and lines whose first character is '!' are dropped. A line with spaces
			 // before its '!' is kept, since only charAt(0) is tested.
			 while ((line = lineReader.readLine()) != null)
			 {
				 if (StringUtil.isEmpty(line)) continue;
				 if (line.charAt(0) == '!') continue;
			     stringList.add(line);
			 }

			 if (stringList.size() != 0)
			 {
				 String[] lines = stringList.toArray(new String[0]);
				 for(int i=0; i<lines.length; i++)
				 {
					 // Each line is trimmed and sent with CRLF. A read follows every sixth line
					 // starting at index 0, so a 13-line list gets reads after indexes 0, 6 and
					 // 12.
					 util.write(lines[i].trim()+"\r\n");
					 if(i%6==0) util.read(100,1);
				 }
				 // trailing comment lines sent after the configuration
				 util.write("! a command \r\n");
				 util.write("! a command \r\n");
				 util.write("! a command \r\n");
				 util.write("! a command \r\n");
				 util.read(100, 1);
			 }
		 }
		 finally
		 {
			 if (lineReader != null) lineReader.close();
			 if (reader != null) reader.close();
		 }
	}
	
}
