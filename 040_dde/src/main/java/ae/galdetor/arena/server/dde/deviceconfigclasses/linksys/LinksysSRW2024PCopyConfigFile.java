/*
 * Copies the startup configuration between the device and a TFTP server over a CLI session,
 * through the util helper inherited from CliDeviceConfig. If the STARTUP_CONFIG argument is
 * missing, the call ends with a DDEException before any command is sent, so running-config is
 * never copied here. COPY_TO selects an upload to that server, otherwise the file comes from
 * COPY_FROM. Success is judged from the reply text.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.linksys;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.exception.connection.Messages;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class LinksysSRW2024PCopyConfigFile extends CliDeviceConfig {
	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId,
			Action action, Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);		
		// Only the argument's presence is checked; its value is not used anywhere below.
		if(action.getArg(DDEConstants.STARTUP_CONFIG) == null) {
			throw new DDEException(Messages.LinksysSRW2024Exception_ErrorMessage, Messages.LinksysSRW2024Exception_ErrorCode);
		}
		String fileType = "startup-config";
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		// Arguments are pasted into one command line, so a CR or LF would produce extra commands;
		// such input is refused with false before anything is written.
		if(!isSingleLine(copyTo) || !isSingleLine(copyFrom) || !isSingleLine(fileName)) {
			DDELog.LOG.error("copy operation: argument contains a line break");
			return false;
		}
		if(copyTo != null) {			
			util.write("copy " + fileType + " tftp://" + copyTo
					+ "/" + fileName);
			String result = util.read(1000, 3).toString();
			if(!StringUtil.isEmpty(result) && result.contains("completed successfully".toUpperCase())){
				return true;
			} else {
				DDELog.LOG.error("copy operation: "+ result);
				return false;
			}
		} else {
			util.write("copy tftp://" + copyFrom
					+ "/" + fileName + " " + fileType);
			String result = util.read(2000, 4).toString();
			// The match is case-sensitive against the upper-cased literal, so only a reply with
			// COMPLETED SUCCESSFULLY in capitals counts as success.
			if(!StringUtil.isEmpty(result) && result.contains("completed successfully".toUpperCase())){
				return true;
			} else {
				DDELog.LOG.error("copy operation: "+ result);
				return false;
			}
		}		
	}

	/**
	 * A null argument counts as a single line, so absent arguments pass.
	 */
	private static boolean isSingleLine(String value) {
		return value == null || (value.indexOf('\n') < 0 && value.indexOf('\r') < 0);
	}
}
