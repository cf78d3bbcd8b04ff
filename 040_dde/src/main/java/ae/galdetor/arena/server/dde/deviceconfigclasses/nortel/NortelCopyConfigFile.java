/*
 * Moves device configuration over a CLI session in one of three ways, chosen from the action's
 * arguments. With COPY_TO it uploads to a TFTP server. With only STARTUP_CONFIG it downloads from
 * COPY_FROM. Otherwise it replays the local file at FILE_PATH line by line in configuration mode.
 * All device I/O goes through the inherited util helper.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.nortel;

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

public class NortelCopyConfigFile extends CliDeviceConfig{

	@Override
	protected boolean doConfiguration(final String ipAddress, final String sysObjId, final Action action, final Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		final String copyTo = action.getArg(DDEConstants.COPY_TO);
		// Only the presence of STARTUP_CONFIG matters, not its value: any non-null value gives
		// "config" and absence gives "running-config". The same test later selects the download
		// branch.
		final String fileType = action.getArg(DDEConstants.STARTUP_CONFIG) == null ? "running-config" : "config"; 
		final String fileName = action.getArg(DDEConstants.FILE_NAME);
		final String filePath = action.getArg("FILE_PATH");
		final String copyFrom = action.getArg(DDEConstants.COPY_FROM);


		final String indicators = util.getIndicators();

		// COPY_TO, COPY_FROM and FILE_NAME are pasted into command text, so a line break in any of
		// them returns false before anything is sent.
		if(hasLineBreak(copyTo, copyFrom, fileName)){
			return false;
		}
		if(copyTo != null){
			final String command = new StringBuilder().append("copy ")
													  .append(fileType)
													  .append(" tftp address ")
													  .append(copyTo)
													  .append(" filename ")
													  .append(fileName).toString();

			String msg = (String)util.executeCommand(command);
			// With times at 4, the loop tests the command's reply and then the results of three
			// util.read(500, 3) calls; the read in the last pass is not tested. The branch returns
			// true whether or not an indicator character appears.
			int times = 4;
			do{
				if(checkIndecators(msg, indicators)){
					return true;
				}
				msg = (String)util.read(500, 3);

			}while(--times != 0);

			return true;
		}

		if(fileType.equals("config")){
			final String command = new StringBuilder().append("copy tftp config address ")
													  .append(copyFrom)
													  .append(" filename ")
													  .append(fileName).toString();
			util.executeCommand(command);
			util.executeCommand("Y");
			return true;
		}


		// This branch runs only when there is neither COPY_TO nor STARTUP_CONFIG. A null FILE_PATH
		// fails this assertion before any command is sent.
		Assert.isNotNull(filePath, "file path can not be null");
		final File file = new File(filePath);

		try {
			util.executeCommand("conf t");
			readAndExecuteFile(file);
			return true;
		}
		catch (final UnsupportedCommandException e) {
			// Unsupported-command and file read errors are logged and give false. Connection and
			// DDE exceptions propagate to the caller.
			DDELog.LOG.error(e);
		}
		catch (final IOException e) {
			DDELog.LOG.error(e);
		}

		return false;
	}

	private boolean checkIndecators(final String msg, final String indicators) {
		final char[] chars = indicators.toCharArray();

		for(int i =0; i< chars.length; i++){
			if(msg.indexOf(chars[i]) > -1){
				return true;
			}
		}
		return false;
	}

	private void readAndExecuteFile(final File f) throws IOException, ConnectionClosedException, UnsupportedCommandException, DDEException, ArenaIOException {
		final FileReader reader = new FileReader(f);
		final LineNumberReader lineReader = new LineNumberReader(reader);
		String line;
		final List<String> stringList = new ArrayList<String>();
		try {
			while ((line = lineReader.readLine()) != null) {
				// Blank lines and lines starting with '!' are dropped, so the file's comment lines
				// never reach the device.
				if (!StringUtil.isEmpty(line) && line.charAt(0) != '!') {
					stringList.add(line);
				}
			}

			// now we have all commands. the next step is to execute this commands

			if (stringList.size() != 0) {
				final String[] lines = stringList.toArray(new String[0]);
				for (int i = 0; i < lines.length; i++) {
					util.write(new StringBuilder(lines[i].trim()).append("\r\n").toString());
					if ((i) % 6 == 0) {
						util.read(100, 1);
					}
				}
				// padding comment lines after the commands
				util.write("! a command \r\n");
				util.write("! a command \r\n");
				util.write("! a command \r\n");
				util.write("! a command \r\n");
				util.read(100, 1);
			}

		} finally {
			lineReader.close();
			reader.close();
		}

	}
}
