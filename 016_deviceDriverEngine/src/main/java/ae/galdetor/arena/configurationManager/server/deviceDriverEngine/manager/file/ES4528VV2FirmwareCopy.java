/*
 * Copies firmware between a switch and a TFTP server over SNMP and waits for the copy to finish.
 * run picks the direction, builds six values with one of the two builder methods and sends them in
 * one set. It then polls status until success, failure or the poll limit, and can write the
 * restart object afterwards. The SNMP helper, device address, action and poll counter are instance
 * fields that run sets and status reads, so status depends on run having been called first.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;

public class ES4528VV2FirmwareCopy implements IDeviceConfig {

	/**
	 * Values written to and read back from the action object; status takes a read of
	 * ACTION_NO_OPER to mean the device is idle again.
	 */
	public static final int ACTION_NO_OPER = 1;

	public static final int ACTION_DOWNLOAD = 2;

	/**
	 * Copy status codes; status only ever returns DOWNLOAD_SUCCESS or DOWNLOAD_FAIL from this set.
	 */
	public static final int DOWNLOAD_READY = 1;

	public static final int DOWNLOADING = 2;

	public static final int DOWNLOAD_CRC_ERROR = 3;

	public static final int DOWNLOAD_FAIL = 4;

	public static final int DOWNLOAD_SUCCESS = 5;

	/**
	 * Codes for the source and destination type objects; which side gets LOCATION_TFTP decides the
	 * copy direction.
	 */
	public static final int LOCATION_LOCAL = 1;

	public static final int LOCATION_TFTP = 2;

	public static final int FILE_TYPE_OPCODE = 1;
	
	public static final int CREATE_AND_GO = 2;
	

	/**
	 * Scalar objects of the file-copy group: the builder methods set six of them, status reads the
	 * action and message objects, and run writes the restart object.
	 */
	SnmpOid fileCopySrcOperTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.1.0"); //src type

	SnmpOid fileCopySrcFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.2.0");

	SnmpOid fileCopyDestOperTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.3.0"); //dest type

	SnmpOid fileCopyDestFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.4.0");

	SnmpOid fileCopyFileTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.5.0");

	SnmpOid fileCopyTftpServerOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.6.0");

	SnmpOid fileCopyActionOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.8.0");

	SnmpOid fileCopyTftpErrMsgOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.10.0");
	
	SnmpOid restartControlOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.7.3.0");
	
	private final Log log = DDELog.LOG;

	protected ISnmpHelper snmp;

	String ipAddress;

	Action action;

	/**
	 * Poll counter shared by the status loop and its nested retries; it starts at zero for a new
	 * instance and is only ever incremented.
	 */
	int waitIteration = 0;

	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands)
			throws ArenaException {

		// These fields are stored before anything else because status reads the helper, address
		// and action from them.
		this.ipAddress = ipAddress;
		this.action = action;
		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		
		// Reboot stays off unless REBOOT_DEVICE is present and parses as true; parseBoolean
		// accepts only "true" in any letter case, so "yes" or "1" leave it off.
		boolean isReboot = false;
		String isRebootStr = "false";
		
		if(action.getArg("REBOOT_DEVICE")!=null) {
			isRebootStr = action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}
		

		// default file name when copying to a server
		if (copyTo != null && fileName == null) {
			fileName = "ES4528v_firmware";
		}

		try {

			ISnmpValue[] values = null;

			// A non-null copyTo copies from the device to the TFTP server at copyTo; otherwise the
			// server at copyFrom is the source.
			if (copyTo != null) {
				values = setDownloadFirmwareSnmpValue(copyTo, fileName);

			} else {
				values = setUploadFirmwareSnmpValue(copyFrom, fileName);
			}

			log.info("=======Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + "=====");

			// All six values go out in one set call, and any SnmpException from it is rethrown as
			// a ConfModelException.
			snmp.set(values);

			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + " set SUCCESFULLY !!" + "=====");

		} catch (SnmpException e) {

			throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", e);

		}

		// Blocks until the device reports completion or the poll limit is reached. Anything other
		// than success fails the action before the restart below.
		if (status() != DOWNLOAD_SUCCESS) {
			throw new ConfModelException("Firmware copy did not complete for device " + ipAddress);
		}
		
		try
		{
			// Ten-second pause after a successful copy and before the optional restart; an
			// interruption is only printed and does not stop the method.
			Thread.sleep(10000);
		}catch(Exception ex)
		{
			System.out.println(ex.toString());
		}
		
		//Reboot
		try
		{
			// A failed restart set is only logged, so run still returns the file name after a
			// successful copy.
			if(isReboot)
			{
				ISnmpValue value = SnmpElementFactory.getInstance().createSnmpValue(restartControlOid,
						(byte) 67, Integer.valueOf(1));

				snmp.set(value);
			}
		}catch(SnmpException ex)
		{
			log.error("TFTP reboot error: "+ex);
		}

		// When copyTo was given without a file name, this is the default name set above.
		return fileName;
	}

	/**
	 * Builds the device-to-server values in this order: source type local, destination type TFTP,
	 * file type, server address, destination file name, action.
	 */
	public ISnmpValue[] setDownloadFirmwareSnmpValue(String copyTo, String fileName) throws SnmpException {

		ISnmpValue[] values = new ISnmpValue[6];

		values[0] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcOperTypeOid,
				(byte) 2, LOCATION_LOCAL);

		values[1] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestOperTypeOid,
				(byte) 2, LOCATION_TFTP);

		values[2] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyFileTypeOid, (byte) 2,
				FILE_TYPE_OPCODE);

		values[3] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyTftpServerOid,
				(byte) 64, copyTo);

		values[4] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestFileNameOid,
				(byte) 4, fileName);

		values[5] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyActionOid, (byte) 2,
				ACTION_DOWNLOAD);

		return values;
	}

	/**
	 * Mirrors the method above with the TFTP server as source and local storage as destination;
	 * the file name goes to the source name object, and the same action value is written.
	 */
	public ISnmpValue[] setUploadFirmwareSnmpValue(String copyFrom, String fileName) throws SnmpException {

		ISnmpValue[] values = new ISnmpValue[6];

		values[0] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcOperTypeOid,
				(byte) 2, LOCATION_TFTP);

		values[1] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyTftpServerOid,
				(byte) 64, copyFrom);

		values[2] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestOperTypeOid,
				(byte) 2, LOCATION_LOCAL);

		values[3] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcFileNameOid,
				(byte) 4, fileName);

		values[4] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyFileTypeOid, (byte) 2,
				FILE_TYPE_OPCODE);

		values[5] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyActionOid, (byte) 2,
				ACTION_DOWNLOAD);

		return values;
	}

	/**
	 * Polls every 5000 ms while waitIteration is at most 84, so a fresh counter allows up to 85
	 * polls, about 425 seconds.
	 */
	protected int status() {

		long timeout = 5000;
		int maxWaitTime = 84;
		int copyStatus = DOWNLOAD_FAIL;

		try {
			do {

				String uploadActionOidStr = fileCopyActionOid.getOidString();
				Integer snmpResult = (Integer) SnmpHelper.get(snmp, uploadActionOidStr);
				
				String errorMsgStr = fileCopyTftpErrMsgOid.getOidString();
				// If this get yields null, the toString calls below throw a NullPointerException,
				// which the last catch logs, and DOWNLOAD_FAIL is returned.
				String errorMsg = (String) SnmpHelper.get(snmp, errorMsgStr, true);

				// Success needs an accepted message (empty or one of the two success texts) and an
				// action that reads ACTION_NO_OPER; an accepted message with any other action
				// value just polls again.
				if (errorMsg.toString().equals("Config Save Successful") || (errorMsg.toString().equals(""))
						|| errorMsg.toString().equals("Config Upload Successful")) {

					if (snmpResult.intValue() == ACTION_NO_OPER) {

						return DOWNLOAD_SUCCESS;
					}
				} else if (errorMsg.toString().equals("In Progress") && snmpResult.intValue() == ACTION_NO_OPER) {
					log.trace("Writing...");
				} else {
					copyStatus = DOWNLOAD_FAIL;
				}

				Thread.sleep(timeout);
				waitIteration++;

				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);

			} while (waitIteration <= maxWaitTime);
		} catch (SnmpException e) {

			 // On a timeout, polling starts again in a nested call while the poll limit allows,
			 // and its result is returned. The timeout counts as one poll.
			 if ((Object) e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime) 
			 {
			 	return status();
			 }
			 
			log.error(
					"Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + fileCopyTftpErrMsgOid.getOidString() + ")", e);
		} 
		catch (InterruptedException e)
		{
			// Restores the interrupt flag for the caller; the method then falls through and
			// returns DOWNLOAD_FAIL.
			Thread.currentThread().interrupt();
			log.error(
					"Error occurred while waiting for copy status for device " +
			                  ipAddress + " (action: " + action.getName() + ")", e);
		}catch(Exception ex)
		{
			log.error(ex.toString());
		}

		return copyStatus;
	}
}
