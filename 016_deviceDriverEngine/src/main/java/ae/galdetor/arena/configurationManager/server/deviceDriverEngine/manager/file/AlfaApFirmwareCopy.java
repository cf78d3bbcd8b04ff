/*
 * Starts a firmware upgrade on a device over SNMP and TFTP and waits for its result. run() builds
 * the OIDs under sysObjId through init(), sets the file path, the COPY_FROM address and an admin
 * status of 1, then status() polls a text info OID and matches its content against the three
 * message constants. run() returns the file name when polling reports SUCCESS and throws
 * ConfModelException otherwise.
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

public class AlfaApFirmwareCopy implements IDeviceConfig {

	/**
	 * Outcome codes from status(); here SUCCESS is 1 and FAIL is 2, the reverse of
	 * AlfaApConfigCopy.
	 */
	public static int SUCCESS = 1;
	public static int FAIL = 2;

	/**
	 * Texts compared with the info OID's reply: UPGRADE_SUCCESS must match exactly, while the
	 * other two need only appear within it.
	 */
	public static final String DOWNLOAD_FAIL = "download fail";
	public static final String WRONG_FORMAT = "format is wrong";
	public static final String UPGRADE_SUCCESS = "didn't do firmware upgrade";

	public static String Action = "";

	private final Log log = DDELog.LOG;

	protected ISnmpHelper snmp;
	private String ipAddress;
	private Action action;

	/**
	 * Counts finished poll rounds and non-timeout SNMP errors; timeouts are counted separately in
	 * status().
	 */
	int waitIteration = 0;

	private SnmpOid firmwareUpgradeByTFTPAdminStatusOid; // to upgrade firmware
	private SnmpOid firmwareUpgradeByTFTPPathOid; // to set path of firmware
													// file
	private SnmpOid firmwareUpgradeByTFTPIPAddressOid; // to set the TFTP server
														// ip
	private SnmpOid firmwareUpgradeInfoOid; // to show the info about firmware
											// upgrade

	private void init(String sysObjId) {
		// set the OIDs to be the basis for upgrade firmware
		firmwareUpgradeByTFTPAdminStatusOid = new SnmpOid(sysObjId
				+ ".3.0.4.2.1.0");
		firmwareUpgradeByTFTPPathOid = new SnmpOid(sysObjId + ".3.0.4.2.2.0");
		firmwareUpgradeByTFTPIPAddressOid = new SnmpOid(sysObjId
				+ ".3.0.4.2.3.0");
		firmwareUpgradeInfoOid = new SnmpOid(sysObjId + ".3.0.4.3.0");
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {

		this.ipAddress = ipAddress;
		this.action = action;

		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 20000);

		init(sysObjId);

		String copyFrom = action.getArg(DDEConstants.COPY_FROM);

		String fileName = action.getArg(DDEConstants.FILE_NAME);

		ISnmpValue values[] = null;

		try {

			// copyFrom serves as the TFTP server address, and the admin status is the last
			// element, so it is written after path and address.
			values = setUploadFirmwareSnmpValue(copyFrom, fileName);
			Action = "upload";

			log.info("=======Going to set TFTPIPAddress: " + copyFrom
					+ " TFTPPath :" + fileName + "=====");

			for (ISnmpValue val : values) {
				snmp.set(val);
			}

			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :"
					+ fileName + " set SUCCESFULLY !!" + "=====");

		} catch (SnmpException e) {
			throw new ConfModelException(
					"FAILED to set TFTPIPAddress or TFTPPath", e);
		}
		int transferStatus = status();

		// status() never throws, so any failure or timeout inside it reaches here as FAIL.
		if (transferStatus != SUCCESS) {

			throw new ConfModelException("transfer file failed");
		}

		return fileName;

	}

	// set firmware upgrade by tftp
	public ISnmpValue[] setUploadFirmwareSnmpValue(String copyFrom,
			String fileName) throws SnmpException {

		ISnmpValue[] values = new ISnmpValue[3];

		values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				firmwareUpgradeByTFTPPathOid, (byte) 4,
				fileName);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				firmwareUpgradeByTFTPIPAddressOid,
				(byte) 4, copyFrom);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				firmwareUpgradeByTFTPAdminStatusOid,
				(byte) 2, Integer.valueOf(1));
		return values;
	}

	// polls the firmware upgrade info until the upgrade has finished, failed or timed out
	protected int status() {

		long timeout = 5000;

		int maxWaitTime = 84;

		// Returned when the loop runs out of rounds, after ten timeouts in a row, or through a
		// caught exception.
		int copyStatus = FAIL;
		byte[] data;
		try {

			String snmpResult = null;
			String actionOidStr;


			actionOidStr = firmwareUpgradeInfoOid.getOidString();

			int timouCounter = 0;
			do {

				try {
					// Each round waits 5000 ms before the get and, when the reply is still
					// unrecognised, another 5000 ms after it, so about 10 s per round; starting
					// from zero that gives about 85 rounds, roughly 850 s, before giving up.
					Thread.sleep(5000);

					data = (byte[]) SnmpHelper.get(snmp, actionOidStr);

					// The byte[] reply is decoded with the platform default charset before being
					// compared with the constants.
					snmpResult = new String(data);

					// consecutive timeouts are counted only between successful reads
					timouCounter = 0;

				} catch (SnmpException e) {

					if (e instanceof SnmpTimedoutException) {

						// Up to nine timeouts in a row are retried after a 10000 ms pause;
						// continue in a do-while jumps to the loop test, and since waitIteration
						// is not incremented, these pauses do not use up maxWaitTime rounds.
						if (++timouCounter < 10) {
							Thread.sleep(10000);
							continue;
						} else {
							log.error("Failed to obtain value through snmp get for device "
									+ ipAddress
									+ " (oid: "
									+ firmwareUpgradeInfoOid.getOidString()
									+ ")", e);

							copyStatus = FAIL;
							break;
						}
					}
					// Other SNMP errors retry straight away and count toward maxWaitTime.
					waitIteration++;
					continue;
				}

				// A reply that matches none of these three cases counts as still in progress, and
				// polling goes on.
				if (snmpResult.equals(UPGRADE_SUCCESS)) {
					return SUCCESS;
				} else if (snmpResult.contains(DOWNLOAD_FAIL)) {
					return FAIL;
				} else if (snmpResult.contains(WRONG_FORMAT)) {
					return FAIL;
				}

				log.trace("Writing...");

				Thread.sleep(timeout);
				waitIteration++;

				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);
			} while (waitIteration <= maxWaitTime);
		} catch (InterruptedException e) {
			// Restores the interrupt flag, then the method returns FAIL.
			Thread.currentThread().interrupt();
			log.error(
					"Error occurred while waiting for copy status for device "
							+ ipAddress + " (action: " + action.getName() + ")",
					e);
		} catch (Exception ex) {

			log.error(ex.toString());

		}
		return copyStatus;
	}
}
