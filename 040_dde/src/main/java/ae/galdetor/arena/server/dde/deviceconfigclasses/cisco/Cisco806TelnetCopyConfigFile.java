/*
 * Copies a running or startup configuration between a Cisco device and a TFTP server over a CLI
 * session. doConfiguration chooses the direction from the arguments that are set and sends the
 * copy command. It then answers each prompt in turn with the server and file name. Both copy paths
 * poll the session output until any indicator character appears.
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

public class Cisco806TelnetCopyConfigFile extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress,String sysObjId, Action action,
			Map<String, String> commands)
			throws ConnectionClosedException, ArenaIOException, DDEException {

		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);

		// Any non-null STARTUP_CONFIG argument selects the startup configuration; its value is
		// never read.
		String fileType = action.getArg(DDEConstants.STARTUP_CONFIG) == null ? "running-config" : "startup-config";
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		// A line break in an argument would end the command and send the rest as new commands.
		if (hasLineBreak(copyTo, copyFrom, fileName))
			return false;

		// COPY_TO wins: when both COPY_TO and COPY_FROM are set, only the upload runs.
		if(copyTo != null) {
			return copyToTftpServer(copyTo, fileType, fileName);
		} else {
			return copyFromTftpServer(copyFrom, fileType, fileName);
		}

	}

	private boolean copyFromTftpServer(String copyFrom, String fileType,String fileName) throws ConnectionClosedException,UnsupportedCommandException, DDEException, ArenaIOException {

		String msg = (String) util.executeCommand("copy tftp: " + fileType);
		msg = (String) util.executeCommand(copyFrom);
		msg = (String) util.executeCommand(fileName);
		msg = (String) util.executeCommand(fileName);

		// Makes at most 30 checks: the first checks the reply to the last command, and each later
		// one checks the output of the read that follows a miss. False means no indicator was
		// seen.
		int times = 30;
		String indicators = util.getIndicators();

		do {

			if(checkIndicators(msg, indicators))
				return true;
			else
				msg = (String) util.read(500,3);

		} while (--times != 0);

		return false;
	}

	/**
	 * Mirrors copyFromTftpServer in the upload direction, sending the server address and the file
	 * name once each.
	 */
	private boolean copyToTftpServer(String copyTo, String fileType,String fileName) throws ConnectionClosedException,UnsupportedCommandException, DDEException, ArenaIOException {

		String msg = (String) util.executeCommand("copy " + fileType + " tftp");
		msg = (String) util.executeCommand(copyTo);
		msg = (String) util.executeCommand(fileName);

		int times = 30;
		String indicators = util.getIndicators();

		do {

			if(checkIndicators(msg, indicators))
				return true;
			else
				msg = (String) util.read(500,3);

		} while (--times != 0);

		return false;
	}

	/**
	 * Returns true as soon as msg contains any single character of indicators; an empty indicators
	 * string never matches.
	 */
	private boolean checkIndicators(String msg,String indicators) {

		char[] chars = indicators.toCharArray();

		for (int i = 0; i < chars.length; i++) {
			if(msg.indexOf(chars[i]) > -1)
				return true;
		}

		return false;
	}

}
