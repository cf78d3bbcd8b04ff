/*
 * Performs an SNMP-driven file copy for one device model on top of ESFirmwareFileCopy. Several OID
 * getters throw because the model lacks those objects. Instead, status() polls the copy-action
 * OID, and once it reads 1 it reads a TFTP message OID whose text decides between success, still
 * copying, and send error. The message field carries that text from status() to getCopyResult,
 * which returns a file name on success or an ArenaException built from the message.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AbstractAcctonFileCopy;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;
import ae.galdetor.arena.server.dde.deviceconfigclasses.util.PropertyConstant;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

public class ES4528VFileMgt extends ESFirmwareFileCopy {

	/**
	 * Operation type code used when the source flag matches the upload direction; otherwise
	 * getFileCopyOperationType returns "1".
	 */
	private final Integer tftpCopyOperType = 2;
	/**
	 * Stays "Unknown" until status() reads a device message, so a failure with no reading reports
	 * "Unknown".
	 */
	private String message = "Unknown";

	@Override
	public String getFileTypeOid() {
		throw new UnsupportedOperationException("File type Oid is not supported by ES2548V");
	}

	@Override
	protected String getRestartFilenameOid() {
		throw new UnsupportedOperationException("Restart file oid is not supported by ES2548V");
	}

	@Override
	protected String getRestartFirmwareName() {
		return "config";
	}

	@Override
	protected String getRetrieveResultOid() {
		throw new UnsupportedOperationException("copy status oid is not supported by ES2548V");
	}

	private String getCopyTftpErrMsgOid() {
		return this.commands.get(PropertyConstant.fileCopyTftpErrMsgOid);
	}

	@Override
	protected String getFileCopyOperationType(boolean source) {
		// !(source ^ upload) is true when the two flags are equal; for example, source=true and
		// upload=true gives "2", while source=true and upload=false gives null, which becomes "1".
		String opType = !(source ^ upload) ? this.tftpCopyOperType.toString() : null;
		return opType == null ? String.valueOf(1) : opType;
	}

	@Override
	protected Enum<AcctonFileCopyStatus> status() {
		// Each wait sleeps 5000 ms, and the loop runs while waitIteration <= 84, so it waits at
		// most 85 times, about 425 seconds plus SNMP time.
		long timeout = 5000;
		int maxWaitTime = 84;
		int waitIteration = 0;
		Enum<AcctonFileCopyStatus> copyStatus = null;

		try {

			// Starts at 2 and keeps its last value when a get returns null, so a missing reading
			// counts as still copying.
			int actionStatus = 2;
			do {

				Integer snmpResult = (Integer) SnmpHelper.get(snmp, getFileCopyActionOid());

				if (snmpResult != null) {
					actionStatus = snmpResult;
				}
				
				
                if(actionStatus == 1) {
                	this.message = (String) SnmpHelper.get(snmp, getCopyTftpErrMsgOid(), true);
                	// An empty message or "00" is read as a finished copy with no error.
                	if(StringUtil.isEmpty(message) || "00".equals(message)) {
                		snmpResult = AcctonFileCopyStatus.fileCopySuccess.getStatus(); 
                		copyStatus = AcctonFileCopyStatus.valueOf(snmpResult.intValue(), isCPE());
                	}
                	else {
                		if(this.message != null && this.message.toLowerCase().contains("in progress")) {
                    		// Resetting to 2 keeps the loop going, even though the action OID
                    		// already read 1.
                    		actionStatus = 2;
                    		this.log.trace("Still copying file...");
                            Thread.sleep(timeout);
                            waitIteration++;
                    	}
                    	else if(this.message != null && (this.message.toLowerCase().contains("config save successful") || this.message.toLowerCase().contains("config upload successful"))) {
                    		snmpResult = AcctonFileCopyStatus.fileCopySuccess.getStatus();
                    		copyStatus = AcctonFileCopyStatus.valueOf(snmpResult.intValue(), isCPE());
                    		// On a reported success, the message is replaced by the destination
                    		// file name.
                    		message = getFilename(false);
                    	}
                    	else {
                    		// Any other text counts as a TFTP send error, and it is kept in
                    		// message for the exception built in getCopyResult.
                    		snmpResult = AcctonFileCopyStatus.fileCopyTftpSendError.getStatus();
                    		copyStatus = AcctonFileCopyStatus.valueOf(snmpResult.intValue(), isCPE());
                    	}
                	}
                }
                else {
                	this.log.trace("Still copying file...");
                    Thread.sleep(timeout);
                    waitIteration++;
                }

				log.info("waitIteration : " + waitIteration);
				log.info("maxWaitTime : " + maxWaitTime);

			} while (actionStatus != 1 && waitIteration <= maxWaitTime);
		} catch (SnmpException e) {
			if (e instanceof SnmpTimedoutException) {
				// a timed-out request is treated as a successful copy
				return AcctonFileCopyStatus.fileCopySuccess;
			}
			// Other SNMP failures and interruptions are only logged; copyStatus is still null at
			// this point, so null is returned, as it is when all waits run out.
			this.log.error("Failed to obtain value through snmp get for device '" + ipAddress, e);
		} catch (InterruptedException e) {
			this.log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: "
					+ action.getName() + ")", e);
		}

		return copyStatus;
	}

	@Override
	protected Object getCopyResult(Enum<AcctonFileCopyStatus> status) {
		// The success value is the file name from getFilename(false); every other status yields an
		// ArenaException carrying the last device message.
		return status.equals(AcctonFileCopyStatus.fileCopySuccess) ? getFilename(false) : new ArenaException(message);
	}

	@Override
	protected void addTransferParameters() {
		// The file-type value is "1" for a FIRMWARE copy and "2" for any other copy type.
		addParameter(getFileCopyFileTypeOid(), (byte) 2,
				AbstractAcctonFileCopy.CopyAction.FIRMWARE.equals(copyType) ? String.valueOf(1) : String.valueOf(2));
	}

}
