/*
 * Copies a configuration file between a device and a file server over SNMP, then optionally
 * reboots the device. run() stores the device address and action, opens an SNMP helper, and builds
 * every OID from the device's sysObjId through init(), which must happen before either value
 * builder reads those fields. It picks one of two groups of writes by whether COPY_TO is given,
 * sets them in array order, then calls status(), which polls the matching status OID until it sees
 * a final code or reaches the wait limit. Only a transferSuccessful result lets the reboot step
 * run; any other result becomes a ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager.file;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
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

public class ControllerConfigCopy implements IDeviceConfig {

	/**
	 * Status codes read back from the status OID; status() returns at once on 3, 4, 6, 8, 10, 11,
	 * 12 and 13, and keeps polling on 2 and 7.
	 */
	public static final int notInitiated = 1;
	public static final int transferStarting = 2;
	public static final int errorStarting = 3;
	public static final int wrongFileType = 4;
	public static final int updatingConfig = 5;
	public static final int invalidConfigFile = 6;
	public static final int writingToFlash = 7;
	public static final int failureWritingToFlash = 8;
	public static final int checkingCRC = 9;
	public static final int failedCRC = 10;
	public static final int unknownDirection = 11;
	public static final int transferSuccessful = 12;
	public static final int transferFailed = 13;
	
	public static final int TransferMode = 1;
	
	/**
	 * Data-type values written to the data-type OID: setDownloadConfigSnmpValue writes 8 or 12 as
	 * literals and setUploadConfigSnmpValue writes 17 or 21, the choice following the
	 * startup-config flag.
	 */
	public static final int uploadStartupConfig = 8;
	
	public static final int uploadRunningConfig = 12;

	public static final int downloadStartupConfig = 17;
	
	public static final int downloadTemplate = 21;
	
	public static final int start = 1;

	/**
	 * Set by run() to "download" or "upload" before status() is called; status() reads it to
	 * choose which status OID to poll.
	 */
	public String Action = "";

	private SnmpOid agentTransferUploadMode;
	private SnmpOid agentTransferUploadFilename;
	private SnmpOid agentTransferUploadDataType;
	private SnmpOid agentTransferUploadServerAddressType;
	private SnmpOid agentTransferUploadServerAddress;
	private SnmpOid agentTransferUploadRemoteFilename;
	private SnmpOid agentTransferDownloadMode;
	private SnmpOid agentTransferDownloadFilename;
	private SnmpOid agentTransferDownloadDataType;
	private SnmpOid agentTransferDownloadServerAddressType;
	private SnmpOid agentTransferDownloadServerAddress;

	private final Log log = DDELog.LOG;

	private SnmpOid uploadActionOid;

	private SnmpOid uploadStatusOid;

	private SnmpOid downloadActionOid;

	private SnmpOid downloadStatusOid;

	private SnmpOid rebootOid;

	protected ISnmpHelper snmp;
	
	private String ipAddress;
	
	private Action action;

	/**
	 * Counts sleep rounds in status(); as an instance field it carries into the recursive retry
	 * after a timed-out get and across later calls on the same object.
	 */
	int waitIteration = 0;

	/**
	 * Each OID is the device's sysObjId followed by a fixed suffix. Suffixes under .1.1.2.9.1 form
	 * one group, .1.1.2.9.2 the other, and the reboot OID lies outside both.
	 */
	private void init(String sysObjId) {
		agentTransferUploadMode = new SnmpOid(sysObjId+".1.1.2.9.1.1.0");
		agentTransferUploadFilename = new SnmpOid(sysObjId+".1.1.2.9.1.4.0");
		agentTransferUploadDataType = new SnmpOid(sysObjId+".1.1.2.9.1.5.0");
		agentTransferUploadServerAddressType = new SnmpOid(sysObjId+".1.1.2.9.1.8.0");
		agentTransferUploadServerAddress = new SnmpOid(sysObjId+".1.1.2.9.1.9.0");
		agentTransferUploadRemoteFilename = new SnmpOid(sysObjId+".1.1.2.9.1.13.0");
		agentTransferDownloadMode = new SnmpOid(sysObjId+".1.1.2.9.2.1.0");
		agentTransferDownloadFilename = new SnmpOid(sysObjId+".1.1.2.9.2.4.0");
		agentTransferDownloadDataType = new SnmpOid(sysObjId+".1.1.2.9.2.5.0");
		agentTransferDownloadServerAddressType = new SnmpOid(sysObjId+".1.1.2.9.2.8.0");
		agentTransferDownloadServerAddress = new SnmpOid(sysObjId+".1.1.2.9.2.9.0");
		uploadActionOid = new SnmpOid(sysObjId+".1.1.2.9.1.6.0");
		uploadStatusOid = new SnmpOid(sysObjId+".1.1.2.9.1.7.0");
		downloadActionOid = new SnmpOid(sysObjId+".1.1.2.9.2.6.0");
		downloadStatusOid = new SnmpOid(sysObjId+".1.1.2.9.2.7.0");
		rebootOid = new SnmpOid(sysObjId+".1.1.3.10.0");
	}

	
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands ) throws ArenaException {
	
		this.ipAddress = ipAddress;
		
		this.action = action;
			
		// The helper is rebuilt on every run with a 3000 timeout value; all later sets and gets,
		// including those in status(), go through it.
		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		
		init(sysObjId);
		
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		// The reboot flag defaults to false and takes the REBOOT_DEVICE argument only when
		// present; Boolean.parseBoolean turns anything but a case-insensitive "true" into false.
		boolean isReboot = false;		
		String isRebootStr = "false";
		if(action.getArg("REBOOT_DEVICE") != null) {
			isRebootStr = action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}
		
		boolean isStartupConfig = false;
		
		if(action.getArg(DDEConstants.STARTUP_CONFIG) != null){
			isStartupConfig = true;
		}
		
		// A copy with no STARTUP_CONFIG argument and no COPY_TO target always reboots, whatever
		// REBOOT_DEVICE says.
		if(!isStartupConfig && copyTo == null){
			isReboot = true;
		}
		
		String fileName = action.getArg(DDEConstants.FILE_NAME);

		try {
			ISnmpValue[] values = null;
			
			// With no transferMethod argument the server address is encoded by StringUtil.ipEncode
			// in ISO-8859-1; otherwise IPUtil.toHexWithoutSplit converts it. In both branches a
			// non-null COPY_TO selects the download writes, and otherwise COPY_FROM is used with
			// the upload writes.
			if(StringUtil.isEmpty(action.getArg("transferMethod"))){
		
				//Download And upload supported
				if(copyTo != null){
					copyTo = StringUtil.ipEncode(copyTo, "ISO-8859-1");
					values = setDownloadConfigSnmpValue(isStartupConfig, copyTo, fileName);
					Action = "download";				
				}else {
					copyFrom = StringUtil.ipEncode(copyFrom, "ISO-8859-1");
					values = setUploadConfigSnmpValue(isStartupConfig, copyFrom, fileName);
					Action = "upload";				
				}				
			}else{
				if(copyTo != null){
					copyTo = IPUtil.toHexWithoutSplit(copyTo);
					values = setDownloadConfigSnmpValue(isStartupConfig, copyTo, fileName);
					Action = "download";
				}else {
					copyFrom = IPUtil.toHexWithoutSplit(copyFrom);
					values = setUploadConfigSnmpValue(isStartupConfig, copyFrom, fileName);
					Action = "upload";				
				}		
			}

			
			log.info("=======Going to set TFTPIPAddress: "+ copyFrom + " TFTPPath :" + fileName +"=====");
			
			// Values are set one at a time in array order, so the action OID, placed last by both
			// builders, is written only after mode, address and file names; the first
			// SnmpException stops the loop and becomes a ConfModelException.
			for (ISnmpValue value : values) {
				snmp.set(value);
			}
			
			log.info("=======TFTP IPAddress: "+ copyFrom + " TFTPPath :" + fileName + " set SUCCESFULLY !!" +"=====");

		} catch (SnmpException e) {
			throw new ConfModelException(
					"Failed to set values during file copy", e);
		}
		
		int transferStatus = status(); 
		
		if (transferStatus != transferSuccessful){
			throw new ConfModelException("transfer file failed");
		}
		
		// A timed-out reboot set returns true at once; any other SnmpException is logged, and the
		// method still returns true because the transfer already succeeded.
		try {
			if (isReboot) {
				ISnmpValue value = SnmpElementFactory.getInstance()
						.createSnmpValue(rebootOid, (byte) 2,
								Integer.valueOf(1));
				snmp.set(value);
			}
		} catch (SnmpException ex) {
			if (ex instanceof SnmpTimedoutException) {
				return true;
			}
			log.error("TFTP reboot error: " + ex);
		}
				
		return true;
	}

	/**
	 * Builds seven writes into the agentTransferUpload* OIDs. The local file name is fixed to
	 * "startup-config", the data type is 8 for a startup config and 12 otherwise, and copyTo is
	 * the already encoded server address. The last entry writes 1 to the action OID.
	 */
	public ISnmpValue[] setDownloadConfigSnmpValue(boolean isStartupConfig,String copyTo,String fileName ) throws SnmpException {
		ISnmpValue[] values = new ISnmpValue[7];
		
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadMode, (byte) 2, Integer.valueOf(1));
		if (isStartupConfig) {
			values[1] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadDataType, (byte) 2, Integer.valueOf(8));
		} else {
			values[1] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadDataType, (byte) 2, Integer.valueOf(12));
		}
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadFilename, (byte) 4, "startup-config");
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadServerAddressType, (byte) 2, Integer.valueOf(1));		
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadServerAddress, (byte) 4, copyTo);
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferUploadRemoteFilename, (byte) 4, fileName);
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(uploadActionOid, (byte) 2, Integer.valueOf(1));

		return values;
	}

	/**
	 * Builds six writes into the agentTransferDownload* OIDs. Unlike the other builder it sets no
	 * local file name, only the remote fileName, and uses data type 17 or 21. The action write
	 * comes last here too.
	 */
	public ISnmpValue[] setUploadConfigSnmpValue(boolean isStartupConfig,String copyFrom,String fileName ) throws SnmpException {
		ISnmpValue[] values = new ISnmpValue[6];
		
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadMode, (byte) 2, Integer.valueOf(1));
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadServerAddressType, (byte) 2, Integer.valueOf(1));
		if (isStartupConfig) {
			values[2] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadDataType, (byte) 2, Integer.valueOf(downloadStartupConfig));
		} else {
			values[2] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadDataType, (byte) 2, Integer.valueOf(downloadTemplate));
		}
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadServerAddress, (byte) 4, copyFrom);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(agentTransferDownloadFilename, (byte) 4, fileName);
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(downloadActionOid, (byte) 2, Integer.valueOf(1));

		return values;
	}
	

	/**
	 * Polls every 5000 ms for at most 360 rounds, so 360 × 5 s = 30 minutes, and returns the last
	 * status seen. Codes 1, 5, 9 and any unlisted code are stored as transferFailed while polling
	 * goes on, so a run that only ever sees them ends at the limit with transferFailed.
	 */
	protected int status() {
		
		long timeout = 5000;
		
		int maxWaitTime = 360; //30 min
		
		int copyStatus = notInitiated;
		
		try {
			String uploadActionOidStr = "";
			// The direction comes from the Action field that this copy's run() sets before polling.
			// "upload" polls the download-group status OID and anything else polls the
			// upload-group one, which matches the group the values were written to.
			if("upload".equals(Action))
			{
				uploadActionOidStr = downloadStatusOid.getOidString();
			}
			else{
				uploadActionOidStr = uploadStatusOid.getOidString();
			}

			while (true) {
				// The get result is cast to Integer and unboxed in the comparison; a null or
				// non-integer reply throws, lands in the generic catch, and the last copyStatus is
				// returned.
				Integer snmpResult = (Integer) SnmpHelper.get(snmp,uploadActionOidStr);
					if(snmpResult == transferSuccessful){
						return transferSuccessful;
					}
					copyStatus = snmpResult;
					if (copyStatus == transferStarting) {
						log.trace("downloading...");
					} else if (copyStatus == errorStarting) {
						return errorStarting;
					} else if (copyStatus == wrongFileType) {
						return wrongFileType;
					} else if (copyStatus == invalidConfigFile) {
						return invalidConfigFile;
					} else if (copyStatus == failureWritingToFlash) {
						return failureWritingToFlash;
					} else if (copyStatus == failedCRC) {
						return failedCRC;
					} else if (copyStatus == unknownDirection) {
						return unknownDirection;
					} else if (copyStatus == writingToFlash) {
						log.trace("Writing...");
					}else if(copyStatus == transferFailed) {
						return copyStatus;
					} else {
						copyStatus = transferFailed;
					}
				Thread.sleep(timeout);
				waitIteration++;
				log.debug("waitIteration : "+waitIteration);
				log.debug("maxWaitTime : "+maxWaitTime);
				// With waitIteration starting at 0, the loop sleeps 361 times before breaking,
				// because the check is strictly greater than 360.
				if (waitIteration > maxWaitTime) {
					break;
				}

			}
		} catch (SnmpException e) {
			// A timed-out get counts as one round and restarts polling by recursion. The recursive
			// call reads the same Action and shares waitIteration, so retries stop once the total
			// passes 360; other SNMP errors fall through and return the last copyStatus.
			if (e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime) {
				// retry polling after a timed-out get
				return status();
			}
			log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + uploadStatusOid.getOidString() + ")", e);
		} catch (InterruptedException e) {
			// The interrupt flag is restored so callers can still see it, and the last copyStatus
			// is returned.
			Thread.currentThread().interrupt();
			log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
		} catch (Exception ex) {
			log.error(ex.toString());
		}
		return copyStatus;
	}


}
