/*
 * Transfers a firmware image over a CLI session in the same way as ECFirmwareCLIMgt. A download
 * into destFilename can set the file as the primary boot image and reload. An upload of nos.img
 * uses a random file name that is returned through the action's arguments. Progress is found by
 * polling the collected output for the TFTP-client-closed marker; uploads give up after 200 reads
 * and downloads after 500.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.dde.DDEException;
import ae.galdetor.arena.common.exception.command.UnsupportedCommandException;
import ae.galdetor.arena.common.exception.connection.ArenaIOException;
import ae.galdetor.arena.common.exception.connection.ConnectionClosedException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.connectionhandler.cli.CliDeviceConfig;

import java.util.Map;

public class ES7410BDCopyImage extends CliDeviceConfig {

	@Override
	protected boolean doConfiguration(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ConnectionClosedException, ArenaIOException, DDEException {
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		// The suffix is 0 to 99999, for example hcore_firmware_file42.img.
		int i = (int) Math.floor(Math.random() * 100000);
		String fileName = "hcore_firmware_file" + i + ".img";

		String command = null;

		// The "en" command is issued before either direction, so both copies run in privileged
		// mode.
		util.executeCommand("en");

		if (copyTo == null) {

			if (IPUtil.isV6Ip(ipAddress)) {
				String tmp = ECConfigFileCLIMgt.getLocalAddressV6();
				copyFrom = (tmp == null ? copyFrom : tmp);
			}

			StringBuilder buff = new StringBuilder(1000);
			try {

				String sourceFilename = action.getArg(DDEConstants.FILE_NAME);
				command = "copy tftp://" + copyFrom + "/" + sourceFilename + " " + action.getArg("destFilename");

				util.executeCommand(command);

				util.executeCommand("Y");

				// Sending the copy command again supplies the first output that is checked for the
				// marker.
				String msg = (String) util.executeCommand(command);

				buff.append(msg);

				// The download allows up to 500 reads of read(500, 3) before returning false.
				int times = 500;
				do {
					if (checkIndicators(buff, "CLOSE TFTP CLIENT.")) {

						if ("true".equals(action.getArg("REBOOT_DEVICE"))) {

							util.executeCommand("boot img " + action.getArg("destFilename") + " primary");
							util.executeCommand("reload");
							util.executeCommand("Y");
						}

						return true;

					}
					msg = (String) util.read(500, 3);
					buff.append(msg);
				} while (--times != 0);

				return false;

			} catch (UnsupportedCommandException e) {

				DDELog.LOG.error(e);
				return false;
			}
		} else {

			if (IPUtil.isV6Ip(ipAddress)) {
				String tmp = ECConfigFileCLIMgt.getLocalAddressV6();
				copyTo = (tmp == null ? copyTo : tmp);
			}

			StringBuilder buff = new StringBuilder(1000);
			command = "copy nos.img tftp://" + copyTo + "/" + fileName;

			util.executeCommand(command);

			util.executeCommand("Y");

			String msg = (String) util.executeCommand(command);

			buff.append(msg);

			// The upload allows only 200 reads, fewer than the download's 500.
			int times = 200;
			do {
				if (checkIndicators(buff, "CLOSE TFTP CLIENT.")) {

					// The generated name is returned as ___result so the caller can find the
					// uploaded image on the TFTP server.
					action.getArgs().put("TELNET_SESSION_FEEDBACK", buff.toString());
					action.getArgs().put("___result", fileName);
					return true;
				}
				msg = (String) util.read(500, 3);
				buff.append(msg);
			} while (--times != 0);

			return false;
		}

	}

	/**
	 * This is a case-sensitive substring search over all output collected so far.
	 */
	private boolean checkIndicators(StringBuilder msg, String indicators) {
		if (msg.indexOf(indicators) > -1)
			return true;
		return false;
	}

}
