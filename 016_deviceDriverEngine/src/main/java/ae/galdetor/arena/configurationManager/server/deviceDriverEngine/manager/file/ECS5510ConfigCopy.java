/*
 * Copies a configuration file between a device and a TFTP host over SNMP by writing one row of
 * copy parameters in a single set request, then waits a fixed time and may schedule a reboot. run
 * stores the target address, action and SNMP helper in fields, picks one of two builders that each
 * return nine values ending with the row-status write, and sends them together. status polls two
 * other objects every five seconds and counts attempts in the waitIteration field, which nothing
 * shown resets, and it relies on run having set snmp and action first. doFinishingWork retries a
 * get or a reboot set up to thirty times.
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

public class ECS5510ConfigCopy implements IDeviceConfig {

	/**
	 * Values read back from uploadActionOid in status(); any value other than ACTION_DOWNLOAD
	 * leads on to a read of uploadStatusOid.
	 */
	public static final int ACTION_NO_OPER = 1;
	public static final int ACTION_DOWNLOAD = 2;

	/**
	 * Values read from uploadStatusOid in status(); only DOWNLOAD_SUCCESS ends the poll early, and
	 * every other value keeps it going.
	 */
	public static final int DOWNLOAD_READY = 1;
	public static final int DOWNLOADING = 2;
	public static final int DOWNLOAD_CRC_ERROR = 3;
	public static final int DOWNLOAD_FAIL = 4;
	public static final int DOWNLOAD_SUCCESS = 5;
	// Values for rlCopyFileLocation and rlCopyOtherFileLocation attributes
	public static final int LOCATION_LOCAL = 1;

	/**
	 * Location written for the TFTP side of a copy, while LOCATION_LOCAL is written for the device
	 * side.
	 */
	public static final int LOCATION_TFTP = 3;

	// values for the rlCopyFileType and rlCopyOtherFileType varibales.
	public static final int FILE_TYPE_RUNNING_CONFIG = 2;
	public static final int FILE_TYPE_STARTUP_CONFIG = 3;
	public static final int FILE_TYPE_IMAGE = 8;

	// value to be assigned to rlCopyStatus field
	public static final int CREATE_AND_GO = 4;

	/**
	 * Each rlCopy column OID below ends in the same instance suffix, so the nine values built by
	 * either builder all address one row.
	 */
	SnmpOid rlCopySourceLocationOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.3.1");

	SnmpOid rlCopySourceIpAddressOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.4.1");

	SnmpOid rlCopySourceUnitNumberOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.5.1");

	SnmpOid rlCopySourceFileNameOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.6.1");

	SnmpOid rlCopySourceFileTypeOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.7.1");

	SnmpOid rlCopyDestinationLocationOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.8.1");

	SnmpOid rlCopyDestinationIpAddressOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.9.1");

	SnmpOid rlCopyDestinationUnitNumberOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.10.1");

	SnmpOid rlCopyDestinationFileNameOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.11.1");

	SnmpOid rlCopyDestinationFileTypeOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.12.1");

	SnmpOid rlCopyRowStatusOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.87.2.1.17.1");

	/**
	 * Written with value 1 by run only when REBOOT_DEVICE parses as true.
	 */
	SnmpOid rlRebootDelayOid = new SnmpOid(
			".1.3.6.1.4.1.259.10.1.14.89.1.10.0");

	private final Log log = DDELog.LOG;

	/**
	 * Read by status() and doFinishingWork, not by run, which polls progress separately from the
	 * rlCopy row it wrote.
	 */
	SnmpOid uploadIpAddressOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.1.0");

	SnmpOid uploadFileNameOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.2.0");

	SnmpOid uploadActionOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.4.0");

	SnmpOid uploadStatusOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.5.0");

	SnmpOid rebootOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.1.4.0");

	/**
	 * Passed as the second argument of the ConfModelException thrown when doFinishingWork runs out
	 * of attempts.
	 */
	private String TIMEOUT = "TIMEOUT";

	protected ISnmpHelper snmp;

	String ipAddress;

	Action action;

	/**
	 * Counts five-second polls across status() calls, including its recursive retries; nothing
	 * shown resets it, so a later copy on the same instance starts with part of the budget used.
	 */
	int waitIteration = 0;

	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		this.ipAddress = ipAddress;
		this.action = action;
		// A new helper is made on every run, replacing any earlier one, and status() uses
		// whichever was made last.
		this.snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		boolean isReboot = false;
		String isRebootStr = "false";
		// Boolean.parseBoolean yields true only for "true" in any letter case, so text such as
		// "yes" leaves isReboot false.
		if (action.getArg("REBOOT_DEVICE") != null) {
			isRebootStr = action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}
		boolean isStartupConfig = false;
		// Only the presence of STARTUP_CONFIG is tested, so even the value "false" selects the
		// startup configuration.
		if (action.getArg(DDEConstants.STARTUP_CONFIG) != null) {
			isStartupConfig = true;
		}
		String fileName = action.getArg(DDEConstants.FILE_NAME);

		try {
			// Set the tftp ip Address and the tftp path
			ISnmpValue[] values = (ISnmpValue[]) null;
			// A non-null copyTo wins even when copyFrom is also set: the device's file then goes
			// to host copyTo; otherwise host copyFrom supplies the file to the device.
			if (copyTo != null) {
				// copyto ==> upload action
				values = setDownloadConfigSnmpValue(isStartupConfig, copyTo,
						fileName);
			} else {
				// copyFrom ==> download action
				values = setUploadConfigSnmpValue(isStartupConfig, copyFrom,
						fileName);
			}
			log.info("=======Going to set TFTPIPAddress: " + copyFrom
					+ " TFTPPath :" + fileName + "=====");
			// All nine values go in one set so the row is written and activated together; any
			// SnmpException is wrapped in ConfModelException, and the wait and the reboot are
			// skipped.
			snmp.set(values);
			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :"
					+ fileName + " set SUCCESFULLY !!" + "=====");
		} catch (SnmpException e) {
			throw new ConfModelException(
					"FAILED to set TFTPIPAddress or TFTPPath", e);
		}
		try {
			// Fixed 15-second pause before the optional reboot; the copy's progress is not checked
			// here. An interrupt restores the flag and aborts, while any other exception is
			// printed and the method continues.
			Thread.sleep(15000);
		} catch (Exception ex) {
			System.out.println(ex.toString());
			if (ex instanceof InterruptedException) {
				Thread.currentThread().interrupt();
				throw new ConfModelException(
						"Interrupted while waiting before reboot step", ex);
			}
		}
		try {
			// A failure here is only logged, so run still returns true once the copy request was
			// accepted.
			if (isReboot) {
				ISnmpValue rebootDelayValue = SnmpElementFactory.getInstance()
						.createSnmpValue(rlRebootDelayOid, (byte) 67, 1);
				snmp.set(rebootDelayValue);
			}
		} catch (SnmpException ex) {
			log.error("TFTP reboot error: " + ex);
		}
		return true;
	}

	public ISnmpValue[] setDownloadConfigSnmpValue(boolean isStartupConfig,
			String copyTo, String fileName) throws SnmpException {
		// Device-to-TFTP copy: the source is unit 0's running or startup file, and the destination
		// is fileName on host copyTo; no source name or source IP is written. The startup flag
		// sets both file types alike, e.g. true gives 3 for both source and destination.
		ISnmpValue[] values = new ISnmpValue[9];

		// set the properties in the SNMP
		// Copy File from Local to TFTP
		// RowStatus field has to be set last for the row activation
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceLocationOid, (byte) 0x02, LOCATION_LOCAL);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceUnitNumberOid, (byte) 0x02, 0);
		if (isStartupConfig) {
			values[2] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopySourceFileTypeOid, (byte) 0x02,
					FILE_TYPE_STARTUP_CONFIG);
		} else {
			values[2] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopySourceFileTypeOid, (byte) 0x02,
					FILE_TYPE_RUNNING_CONFIG);
		}
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationLocationOid, (byte) 0x02, LOCATION_TFTP);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationIpAddressOid, (byte) 0x40, copyTo);
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationUnitNumberOid, (byte) 0x02, 0);
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationFileNameOid, (byte) 0x04, fileName);
		if (isStartupConfig) {
			values[7] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopyDestinationFileTypeOid, (byte) 0x02,
					FILE_TYPE_STARTUP_CONFIG);
		} else {
			values[7] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopyDestinationFileTypeOid, (byte) 0x02,
					FILE_TYPE_RUNNING_CONFIG);
		}

		values[8] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyRowStatusOid, (byte) 0x02, CREATE_AND_GO);
		return values;
	}

	public ISnmpValue[] setUploadConfigSnmpValue(boolean isStartupConfig,
			String copyFrom, String fileName) throws SnmpException {

		// TFTP-to-device copy mirroring setDownloadConfigSnmpValue, with copyFrom and fileName on
		// the source side and no destination name or IP; copyFrom is handed to the factory as it
		// is, even when null.
		ISnmpValue[] values = new ISnmpValue[9];

		// Copy File from TFTP to Local
		// RowStatus field has to be set last for the row activation
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceLocationOid, (byte) 0x02, LOCATION_TFTP);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceIpAddressOid, (byte) 0x40, copyFrom);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceUnitNumberOid, (byte) 0x02, 0);
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopySourceFileNameOid, (byte) 0x04, fileName);

		if (isStartupConfig) {
			values[4] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopySourceFileTypeOid, (byte) 0x02,
					FILE_TYPE_STARTUP_CONFIG);
		} else {
			values[4] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopySourceFileTypeOid, (byte) 0x02,
					FILE_TYPE_RUNNING_CONFIG);
		}

		values[5] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationLocationOid, (byte) 0x02, LOCATION_LOCAL);
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyDestinationUnitNumberOid, (byte) 0x02, 0);
		if (isStartupConfig) {
			values[7] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopyDestinationFileTypeOid, (byte) 0x02,
					FILE_TYPE_STARTUP_CONFIG);
		} else {
			values[7] = SnmpElementFactory.getInstance().createSnmpValue(
					rlCopyDestinationFileTypeOid, (byte) 0x02,
					FILE_TYPE_RUNNING_CONFIG);
		}
		values[8] = SnmpElementFactory.getInstance().createSnmpValue(
				rlCopyRowStatusOid, (byte) 0x02, CREATE_AND_GO);
		return values;
	}

	/**
	 * Makes up to 30 attempts: with neither flag it reads uploadActionOid, with reboot it writes 1
	 * to rebootOid, and with only useAfterReboot it returns at once. A timeout, or an
	 * SnmpException whose error code is 22, waits 30 seconds and retries, and any other error code
	 * is thrown at once. Interrupts during the wait are swallowed. After the 30th failure it
	 * throws ConfModelException carrying TIMEOUT, so the worst case spends about 15 minutes
	 * sleeping.
	 */
	private void doFinishingWork(boolean useAfterReboot, boolean reboot,
			ISnmpHelper helper) throws ConfModelException {
		int count = 0;
		// count++ < 30 tests before incrementing, so counts 0 through 29 give exactly 30 passes.
		while (count++ < 30) {
			try {
				if (!useAfterReboot && !reboot) {
					log.info("=======NO REBOOT OR SWAP IMAGE===");
					log.info("=======Getting TFTPAdminStatus===");
					helper.get(uploadActionOid);
					log.info("=======TFTPAdminStatus Got succesfully !!===");
				} else if (reboot) {
					log.info("=======REBOOT the device===");
					SnmpOid currentOID = null;

					currentOID = rebootOid;
					helper.set(SnmpElementFactory.getInstance().createSnmpValue(
							currentOID, (byte) 0x02, 1));
					log.info("=======REBOOTED SUCCESFULLY===");
				}
				return;
			} catch (SnmpTimedoutException e) {
				log.error("Device may be still setting Admin status", e);
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e1) {

				}
			} catch (SnmpException e) {
				log.error("Some other Exception - SNMPEXCEPTION", e);
				if (e.getSnmpErrorDescriptor().getSnmpErrorCode() != 22) {
					throw new ConfModelException("snmp problem ", e);
				}
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e1) {

				}
			}
		}

		log.error("Neither exception not timeout : ");
		throw new ConfModelException("Neither exception not timeout : ",
				TIMEOUT);

	}

	/**
	 * Returns DOWNLOAD_SUCCESS when the copy ends well or uploadActionOid reads null; otherwise it
	 * returns the last copyStatus, which is CREATE_AND_GO (4, the same number as DOWNLOAD_FAIL)
	 * unless the last status read was DOWNLOADING.
	 */
	protected int status() {
		final long timeout = 5000;
		int maxWaitTime = 84;
		int actionStatus = ACTION_NO_OPER;
		int copyStatus = CREATE_AND_GO;
		try {
			do {
				String uploadActionOidStr = uploadActionOid.getOidString();
				Integer snmpResult = (Integer) SnmpHelper.get(snmp,
						uploadActionOidStr);
				// A null action reading counts as a finished copy, without reading
				// uploadStatusOid.
				if (snmpResult == null) {
					return DOWNLOAD_SUCCESS;

				}
				actionStatus = snmpResult;

				if (actionStatus == ACTION_DOWNLOAD) {
					log.trace("downloading...");
				} else {
					String uploadStatusOidStr = uploadStatusOid
							.getOidString();
					snmpResult = (Integer) SnmpHelper.get(snmp,
							uploadStatusOidStr);
					if (snmpResult != null) {
						copyStatus = snmpResult;
					}
					if (copyStatus == DOWNLOADING) {
						log.trace("Writing...");
					} else if (copyStatus == DOWNLOAD_SUCCESS) {
						return copyStatus;
					} else {
						// Any other status, e.g. DOWNLOAD_CRC_ERROR, does not stop polling; it
						// only resets copyStatus, and the loop runs on until the budget is spent.
						copyStatus = CREATE_AND_GO;
					}
				}
				// Starting from waitIteration 0, the loop runs while the counter is at most 84: 85
				// polls of 5000 ms, about 425 seconds.
				Thread.sleep(timeout);
				waitIteration++;
				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);

			} while (waitIteration <= maxWaitTime);
		} catch (SnmpException e) {
			// A timeout uses up one iteration and restarts status() recursively on the shared
			// counter, so the local copyStatus starts again at CREATE_AND_GO; other SNMP errors,
			// or a timeout past the budget, are logged and the current copyStatus is returned.
			if (e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime) {
				return status();
			}
			log.error("Failed to obtain value through snmp get for device "
					+ this.ipAddress + " (oid: "
					+ uploadStatusOid.getOidString() + ")", e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag and falls through to return the current copyStatus
			// instead of throwing.
			Thread.currentThread().interrupt();
			log.error("Error occurred while waiting for copy status for device "
					+ this.ipAddress + " (action: " + this.action.getName()
					+ ")", e);
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		return copyStatus;
	}

}
