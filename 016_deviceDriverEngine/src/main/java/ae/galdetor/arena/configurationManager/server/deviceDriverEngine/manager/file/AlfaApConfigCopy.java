/*
 * Runs a configuration backup or restore on a device over SNMP and TFTP. run() builds the OIDs
 * under sysObjId through init(), writes the path, the TFTP address and an admin-status value of 1,
 * then calls status(), which polls that same admin-status OID until it reads 0. A non-null COPY_TO
 * arg selects backup; otherwise it restores from COPY_FROM and then sets the reboot OID. The
 * result is returned as Boolean true only when polling ended in SUCCESS.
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

public class AlfaApConfigCopy implements IDeviceConfig {

	/**
	 * Outcome codes returned by status(); note they are the reverse of the values used in
	 * AlfaApFirmwareCopy.
	 */
	public static final int FAIL = 1;
	public static final int SUCCESS = 2;
	public static String Action = "";

	private final Log log = DDELog.LOG;

	protected ISnmpHelper snmp;
	private String ipAddress;
	private Action action;

	/**
	 * Shared by status() and its recursive restarts, so all of them draw on one budget of
	 * maxWaitTime rounds.
	 */
	int waitIteration = 0;

	private SnmpOid configBackupByTFTPAdminStatusOid;
	private SnmpOid configBackupByTFTPPathOid;
	private SnmpOid configBackupByTFTPIPAddressOid;

	private SnmpOid configRestoreByTFTPAdminStatusOid;
	private SnmpOid configRestoreByTFTPPathOid;
	private SnmpOid configRestoreByTFTPIPAddressOid;

	private SnmpOid maintenanceRebootAPAdminStatusOid;

	/**
	 * Every OID is sysObjId plus a fixed suffix, so init() must run before the set and status
	 * methods, which read these fields.
	 */
	private void init(String sysObjId) {
		configBackupByTFTPAdminStatusOid = new SnmpOid(sysObjId
				+ ".3.1.3.1.1.0");
		configBackupByTFTPPathOid = new SnmpOid(sysObjId + ".3.1.3.1.2.0");
		configBackupByTFTPIPAddressOid = new SnmpOid(sysObjId + ".3.1.3.1.3.0");
		configRestoreByTFTPAdminStatusOid = new SnmpOid(sysObjId
				+ ".3.1.4.1.1.0");
		configRestoreByTFTPPathOid = new SnmpOid(sysObjId + ".3.1.4.1.2.0");
		configRestoreByTFTPIPAddressOid = new SnmpOid(sysObjId + ".3.1.4.1.3.0");

		maintenanceRebootAPAdminStatusOid = new SnmpOid(sysObjId + ".3.2.0");
	}

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {

		this.ipAddress = ipAddress;
		this.action = action;

		// The helper is kept in a field because status() reuses it for polling after run() has
		// done its sets.
		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 20000);

		init(sysObjId);

		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);

		String fileName = action.getArg(DDEConstants.FILE_NAME);

		ISnmpValue values[] = null;
		boolean isDownload;
		boolean isReboot;

		try {

			if (copyTo != null) { // backup config-> from ap to tftp
				isDownload = true;
				isReboot = false;
				values = setDownloadConfigSnmpValue(copyTo, fileName);
				Action = "download";

			} else { // upload config-> from tftp to ap
				isDownload = false;
				isReboot = true;
				values = setUploadConfigSnmpValue(copyFrom, fileName);
				Action = "upload";

			}

			log.info("=======Going to set TFTPIPAddress: " + copyFrom
					+ " TFTPPath :" + fileName + "=====");

			// Values are set one at a time in array order, so the admin status (last element) is
			// written only after path and address; any SnmpException stops run() before polling
			// starts.
			for (ISnmpValue val : values) {
				snmp.set(val);
			}

			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :"
					+ fileName + " set SUCCESFULLY !!" + "=====");

		} catch (SnmpException e) {
			throw new ConfModelException(
					"FAILED to set TFTPIPAddress or TFTPPath", e);
		}
		// status() never throws; every failure inside it comes back as FAIL.
		int transferStatus = status(isDownload);

		try {

			// The reboot is sent after a restore whatever transferStatus was, and a failure here
			// is only logged, so it cannot change the returned result.
			if (isReboot) {
				// reboot ap after uploaded backup file
				ISnmpValue value = SnmpElementFactory.getInstance()
						.createSnmpValue(maintenanceRebootAPAdminStatusOid,
								(byte) 2, Integer.valueOf(1));

				snmp.set(value);
			}
		} catch (SnmpException ex) {

			log.error("TFTP reboot error: " + ex);
		}

		if (transferStatus == SUCCESS) {
			return true;
		} else {
			return false;
		}

	}

	// set backup by tftp
	public ISnmpValue[] setDownloadConfigSnmpValue(String copyTo,
			String fileName) throws SnmpException {

		// Builds the backup writes: fileName to the path OID, copyTo as the TFTP address, and 1 to
		// the backup admin status, in the order run() sets them.
		ISnmpValue[] values = new ISnmpValue[3];

		values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				configBackupByTFTPPathOid, (byte) 4,
				fileName);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				configBackupByTFTPIPAddressOid,
				(byte) 4, copyTo);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				configBackupByTFTPAdminStatusOid, (byte) 2,
				Integer.valueOf(1));
		return values;
	}

	// set restore by tftp

	public ISnmpValue[] setUploadConfigSnmpValue(String copyFrom,
			String fileName) throws SnmpException {

		// Same layout as the backup array, but on the restore OIDs and with copyFrom as the TFTP
		// address.
		ISnmpValue[] values = new ISnmpValue[3];

		values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				configRestoreByTFTPPathOid, (byte) 4,
				fileName);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				configRestoreByTFTPIPAddressOid,
				(byte) 4, copyFrom);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				configRestoreByTFTPAdminStatusOid, (byte) 2,
				Integer.valueOf(1));
		return values;
	}

	// polls the admin status until the transfer has finished or the wait times out
	protected int status(boolean isDownload) {

		long timeout = 5000;

		// Starting from zero, the loop exits after round 85 (waitIteration reaches 85, which is
		// over 84), so with a 5000 ms sleep per round polling gives up after about 425 s.
		int maxWaitTime = 84;

		int copyStatus = FAIL;

		try {

			do {
				
				String actionOidStr;
				if(isDownload) {
					actionOidStr = configBackupByTFTPAdminStatusOid
							.getOidString();
				}else {
					actionOidStr = configRestoreByTFTPAdminStatusOid
							.getOidString();
				}

				Integer snmpResult = (Integer) SnmpHelper.get(snmp,
						actionOidStr);

				// An admin status of 0 is taken as finished; a null result fails to unbox, and the
				// NullPointerException this throws is caught below and turned into FAIL.
				if (snmpResult == 0) {
					return SUCCESS;
				}

				Thread.sleep(timeout);
				waitIteration++;

				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);
			} while (waitIteration <= maxWaitTime);
		} catch (SnmpException e) {

			if (e instanceof SnmpTimedoutException) {

				// A timed-out get counts as one round and restarts polling while rounds remain.
				// waitIteration is not reset, so the restart continues from the same count.
				if (++waitIteration <= maxWaitTime) {
					return status(isDownload);
				}
			}
			String oid;
			if(isDownload) {
				oid = configBackupByTFTPAdminStatusOid
						.getOidString();
			}else {
				oid = configRestoreByTFTPAdminStatusOid
						.getOidString();
			}
			log.error("Failed to obtain value through snmp get for device "
					+ ipAddress + " (oid: " + oid + ")", e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it, then falls through to
			// return FAIL.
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
