/*
 * Runs an SNMP-driven file copy on a switch and optionally reboots it afterwards. run() stores the
 * call inputs in protected fields, builds the SNMP helper, takes OIDs from the provider a subclass
 * supplies, and lets transfer() queue the copy parameters into params. setValues() then sends
 * them, and a write to the copy-action OID starts the copy. status() polls that OID until the
 * device reports it is idle, then maps the result code to AcctonFileCopyStatus. The subclass turns
 * that status into the returned object, and reboot() runs only when that object is not an
 * ArenaException.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.AcctonUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.dde.deviceconfigclasses.util.PropertyConstant;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public abstract class AbstractAcctonFileCopy implements IDeviceConfig {

	/**
	 * Chosen by getCopyType() from which arguments the action carries.
	 */
	public static enum CopyAction {
		FIRMWARE, RUNNING_CONFIG, STARTUP_CONFIG
	}

	protected final int opcodeCopyFileType = (Integer) 1;
	protected final int configCopyFileType = (Integer) 2;
	protected List<ISnmpValue> params = new ArrayList<ISnmpValue>(5);

	protected FileMgtOidProvider provider;
	protected boolean abort;
	protected String ipAddress;
	protected String sysObjId;
	protected final Log log = DDELog.LOG;
	protected Action action;
	protected boolean upload = false;
	protected Map<String, String> commands;
	protected ISnmpHelper snmp;
	protected CopyAction copyType;

	protected int configFileType = (Integer) 2;

	/**
	 * Values written to, or compared with, device objects: tftpCopyOperType marks the TFTP side of
	 * the copy, copyAction starts it, notCopyingAction is the idle value polled in status(),
	 * warmBoot is written to the reboot OID and deleteAction to the delete OID.
	 */
	public final int fileCopyOperType = 1;
	public final int runningCopyOperType = 2;
	public final int startupCopyOperType = 3;
	public final int tftpCopyOperType = 4;
	public final int notCopyingAction = 1;
	public final int copyAction = (Integer) 2;
	public final int warmBoot = (Integer) 2;
	public final int deleteAction = (Integer) 2;

	@Override
	public Object run(String ipAddress, String sysObjId, Action action,
			Map<String, String> commands) throws ArenaException {
		this.ipAddress = ipAddress;
		// A "sysoid" entry in commands overrides the sysObjId argument.
		this.sysObjId = commands.get("sysoid") == null ? sysObjId : commands
				.get("sysoid");
		this.action = action;
		this.commands = commands;
		this.copyType = getCopyType();
		snmp = SnmpHelper
				.createHelper(ipAddress);
		// Set to 1 only for the action named "copy_image" and to 2 for every other action.
		configFileType = action.getName().equals("copy_image") ? (Integer) 1
				: (Integer) 2;
		snmp.setTimeout(10000);

		// A COPY_FROM argument marks an upload. This decides which side of the copy is TFTP in
		// getFileCopyOperationType() and which argument supplies the server address in getValue().
		upload = action.getArg(DDEConstants.COPY_FROM) != null;
		this.provider = getFileMgtOidProvider();
		// init() runs after the provider is assigned, so a subclass can replace or set it there,
		// and the null check below covers both ways.
		init();

		if (provider == null)
			throw new IllegalStateException(
					"provider should be init via init()");

		DDELog.LOG.info((upload ? "Pushing" : "Pulling ")
				+ " for accton device " + ipAddress + "...");
		transfer();
		// A subclass can set abort while parameters are queued, and run then returns false without
		// writing anything to the device.
		if (abort)
			return false;

		try {
			setValues();
			SnmpHelper.set(snmp, getFileCopyActionOid(),
					(byte) 2, String.valueOf(copyAction));
		} catch (SnmpTimedoutException ste) {
			// A timed-out set may still have started the copy. After waiting three seconds the
			// action OID is read back; only an idle reading means the copy never began. A busy
			// reading, a null reading or an interrupted wait leads to the warning below, and
			// polling continues.
			Integer copyActionState = null;

			// after a timeout for set of copy action, try to get and see if
			// copy is
			// started. if not report an error
			// as this is typically caused by missing or invalid parameters
			try {
				Thread.sleep(3000);
				copyActionState = (Integer) SnmpHelper.get(snmp,
						getFileCopyActionOid());
			} catch (InterruptedException e) {
			} catch (SnmpTimedoutException e) {
				throw new ArenaException("Timeout during file copy", ste);
			} catch (SnmpException e) {
				throw new ArenaException(
						"Failed to set values during file copy", ste);
			}
			if (copyActionState != null
					&& copyActionState.intValue() == notCopyingAction) {
				String invalidParameters = "\nMay be due to missing or invalid parameters: "
						+ params;
				throw new ArenaException(
						"Could not start file transfer for Accton device '"
								+ ipAddress + "' - Action: "
								+ action.getName() + invalidParameters, ste);
			}
			// ignore timeout if it's a copy action
			log
					.warn("An error was reported while triggering copy action, it is probably due to a timeout! This error was ignored but it is preferable to increase the timeout.");
		} catch (SnmpException e) {
			throw new ArenaException("Failed to set values during file copy", e);
		}

		Enum<AcctonFileCopyStatus> status = status();
		log.info("Transfer complete with status: " + status);
		Object copyResult = getCopyResult(status);
		// An ArenaException from getCopyResult is returned, not thrown, so callers must check the
		// type of the result.
		boolean success = !(copyResult instanceof ArenaException);
		if (success) {
			reboot();
		}
		return copyResult;
	}

	protected abstract FileMgtOidProvider getFileMgtOidProvider();

	/**
	 * RUNNING_CONFIG wins when both config arguments are present; with neither, the copy is
	 * treated as firmware.
	 */
	protected CopyAction getCopyType() {
		if (action.getArg(DDEConstants.RUNNING_CONFIG) != null) {
			return CopyAction.RUNNING_CONFIG;
		}
		if (action.getArg(DDEConstants.STARTUP_CONFIG) != null) {
			return CopyAction.STARTUP_CONFIG;
		}
		return CopyAction.FIRMWARE;
	}

	protected void setValues() throws SnmpTimedoutException, SnmpException,
			ArenaException {
		// Sends every queued parameter in one SNMP set, so the device receives them together
		// before the action write.
		snmp.set(params.toArray(new ISnmpValue[params.size()]));
	}

	protected void init() {
	}

	protected abstract Object getCopyResult(Enum<AcctonFileCopyStatus> status);

	// return the oid to set the file from which to boot at next reboot
	protected String getRestartFilenameOid() {
		return provider.getRestartFilenameOid();
	}

	// issue a reboot once file has been copied
	protected void reboot() {
		// first set the file to boot from at next reboot
		try {
			String useAtReboot = action.getArg("useAfterReboot");

			if (Boolean.parseBoolean(useAtReboot)) {
				snmp.setTimeout(10000);

				String restartFileNameOid = getRestartFilenameOid();
				// The boot file is the destination filename, trimmed. A null name throws, and that
				// exception is caught and logged below.
				String restartFileName = getFilename(false);

				SnmpHelper.set(snmp, restartFileNameOid,
						(byte) 4, restartFileName.trim());
			}
		} catch (Exception e) {
			log.error("Could not set reboot parameters!", e);
		}

		// reboot
		try {

			String reboot = action.getArg("REBOOT_DEVICE");
			if (Boolean.parseBoolean(reboot)) {
				String rebootOid = getRebootOid();
				String warmBootStr = String.valueOf(this.warmBoot);

				SnmpHelper.set(snmp, rebootOid, (byte) 2,
						warmBootStr);
			}
		} catch (Exception e) {
			log.error("Could not set reboot!", e);
		}
	}

	protected void transfer() {

		// Subclass priority parameters go first, then the source type and name, the destination
		// type and name, and the TFTP server, with subclass extras last. A null filename leaves
		// that entry out.
		addPriorityParameters();

		// source operation type
		addParameter(getFileCopySrcOperTypeOid(),
				(byte) 2,
				getFileCopyOperationType(true));

		// source filename
		String srcFilename = getFilename(true);
		if (srcFilename != null) {
			addParameter(getFileCopySrcFileNameOid(),
					(byte) 4, srcFilename);
		}

		// destination operation type
		addParameter(getFileCopyDestOperTypeOid(),
				(byte) 2,
				getFileCopyOperationType(false));

		// destination filename
		String destFilename = getFilename(false);
		if (destFilename != null) {
			addParameter(getFileCopyDestFileNameOid(),
					(byte) 4, destFilename);
		}

		// tftp server ip address
		if (viaTftp())
			addParameter(getFileCopyTftpServerOid(),
					getOIDType(getFileCopyTftpServerOid()),
					getValue(getFileCopyTftpServerOid()));

		addTransferParameters();
	}

	protected abstract void addPriorityParameters();

	protected abstract void addTransferParameters();

	/**
	 * Try to get status several times and return when a valid status is
	 * returned or if a certain number of retries is reached.
	 */
	protected Enum<AcctonFileCopyStatus> status() {
		// The action OID is polled every 5000 ms. The loop exits once waitIteration exceeds 180,
		// so at most 181 sleeps (about 905 s) happen before the status still held is returned,
		// which is fileCopyError.
		long timeout = 5000;
		int maxWaitTime = 180;

		int waitIteration = 0;
		int actionStatus = copyAction;
		Enum<AcctonFileCopyStatus> copyStatus = AcctonFileCopyStatus.fileCopyError;

		try {
			do {
				Integer snmpResult = (Integer) SnmpHelper.get(snmp,
						getFileCopyActionOid());

				// A null action value is taken as success, and the polling ends there.
				if (snmpResult == null)
					// oid not supported, sure sign the copy went fine
					return AcctonFileCopyStatus.fileCopySuccess;

				actionStatus = snmpResult.intValue();

				if (actionStatus != notCopyingAction) {
					log.trace("Still copying file...");
					Thread.sleep(timeout);
					++waitIteration;
				} else {
					// get the result
					snmpResult = (Integer) SnmpHelper.get(snmp,
							getRetrieveResultOid());
					// A null result keeps fileCopyError. Otherwise isCPE() selects the table in
					// which the result code is looked up.
					if (snmpResult != null)
						copyStatus = AcctonFileCopyStatus.valueOf(snmpResult
								.intValue(), isCPE());
				}

				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);

			} while (actionStatus != notCopyingAction
					&& waitIteration <= maxWaitTime);
			return copyStatus;
		} catch (SnmpException e) {
			// A timeout while polling counts as success. Other SNMP errors and interrupts are
			// logged, and the status held so far is returned.
			if (e instanceof SnmpTimedoutException) {
				return AcctonFileCopyStatus.fileCopySuccess;
			}
			log.error(
					"Failed to obtain value through snmp get for device "
							+ ipAddress + " (oid: " + getRetrieveResultOid()
							+ ")", e);
		} catch (InterruptedException e) {
			log.error("Error occurred while waiting for copy status for "
					+ "device " + ipAddress + " (action: " + action.getName()
					+ ")", e);
		}

		return copyStatus;
	}

	protected boolean isCPE() {
		return false;
	}

	/**
	 * For the TFTP server OID, the address comes from COPY_FROM on upload and from COPY_TO
	 * otherwise; any other OID yields an empty string.
	 */
	protected String getValue(String oid) {
		if (oid.equals(getFileCopyTftpServerOid()))
			return action.getArg(upload ? DDEConstants.COPY_FROM : DDEConstants.COPY_TO);
		return "";
	}

	/**
	 * The server address is sent with type 4 when the fileServerIpOidType command is "STRING" and
	 * with type 64 otherwise; every other OID gets type 2.
	 */
	protected byte getOIDType(String oid) {
		if (oid.equals(getFileCopyTftpServerOid()))
			return "STRING".equals(commands.get(PropertyConstant.fileServerIpOidType)) ? (byte) 4
					: (byte) 64;
		return (byte) 2;
	}

	public String getFileCopyTftpServerOid() {
		return provider.getFileCopyTftpServerOid();
	}

	public String getFileCopyDestFileNameOid() {
		return provider.getFileCopyDestFileNameOid();
	}

	public String getFileCopyDestOperTypeOid() {
		return provider.getFileCopyDestOperTypeOid();
	}

	public String getFileCopySrcFileNameOid() {
		return provider.getFileCopySrcFileNameOid();
	}

	protected String getFileCopySrcOperTypeOid() {
		return provider.getFileCopySrcOperTypeOid();
	}

	public String getRebootOid() {
		return provider.getRebootOid();
	}

	public String getFileCopyActionOid() {
		return provider.getFileCopyActionOid();
	}

	public String getFileCopyFileTypeOid() {
		return provider.getFileCopyFileTypeOid();
	}

	protected String getFileCopyOperationType(boolean source) {
		// Returns "4" only when source equals upload. For an upload, the source gets 4 (true ==
		// true) and the destination gets null; for a download, the reverse.
		return !(source ^ upload) ? String.valueOf(tftpCopyOperType) : null;
	}

	protected boolean viaTftp() {
		return true;
	}

	protected abstract String getFilename(boolean source);

	protected String getRetrieveResultOid() {
		return provider.getRetrieveResultOid();
	}

	public String getDeleteFileOid() {
		return provider.getDeleteFileOid();
	}

	/**
	 * The OID instance suffix is built from the filename by AcctonUtil.generateInstance. Failures
	 * are logged, not thrown.
	 */
	protected void delete(String filename) {
		try {
			log.info("Deleting " + filename + " from device " + ipAddress
					+ "...");
			SnmpHelper.set(snmp, getDeleteFileOid() + "."
					+ AcctonUtil.generateInstance("1", filename, ""),
					(byte) 2, String.valueOf(deleteAction));
			log.info("Delete successful for " + filename);
		} catch (Exception e) {
			log.error("Delete failed for " + filename, e);
		}

	}

	/**
	 * A value that cannot be converted to the given type is rethrown as IllegalArgumentException.
	 * run() does not catch it, so it reaches the caller.
	 */
	protected void addParameter(String oid, Byte type, String value) {
		try {
			params.add(SnmpElementFactory.getInstance().createSnmpValue(
					new SnmpOid(oid), type, value));
		} catch (CannotCovertStringToSnmpValueException e) {
			throw new IllegalArgumentException("could not convert " + value
					+ " to snmp type " + type, e);
		}
	}

}
