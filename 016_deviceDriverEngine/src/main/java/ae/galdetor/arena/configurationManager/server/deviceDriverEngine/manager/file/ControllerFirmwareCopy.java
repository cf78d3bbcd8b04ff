/*
 * Drives a firmware file transfer on a controller over SNMP, then optionally reboots it. run
 * builds the device oids from sysObjId through init and picks a direction from COPY_TO or
 * COPY_FROM. It writes the batch of set values built by one of the two set...SnmpValue methods,
 * then blocks in status, which polls the device until the transfer ends. Per-call state lives in
 * fields (the snmp helper, the host, the Action string and the wait counter), so init must run
 * before the value builders and run must set Action before status reads it.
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

public class ControllerFirmwareCopy implements IDeviceConfig {
	/**
	 * Status codes compared against the value polled in status. transferSuccessful ends polling
	 * with success, and transferStarting and writingToFlash keep polling. The other failure codes
	 * checked there end polling at once, while notInitiated, updatingConfig and checkingCRC keep
	 * polling.
	 */
	public final static int notInitiated = 1;
	public final static int transferStarting = 2;
	public final static int errorStarting = 3;
	public final static int wrongFileType = 4;
	public final static int updatingConfig = 5;
	public final static int invalidConfigFile = 6;
	public final static int writingToFlash = 7;
	public final static int failureWritingToFlash = 8;
	public final static int checkingCRC = 9;
	public final static int failedCRC = 10;
	public final static int unknownDirection = 11;
	public final static int transferSuccessful = 12;
	public final static int transferFailed = 13;
	/**
	 * Value written to the mode oid: TFTP when the transferMethod argument is empty, FTP
	 * otherwise.
	 */
	public final static int TransferMode_TFTP = 1;
	public final static int TransferMode_FTP = 7;
	
	/**
	 * uploadDataType is written by setDownloadFirmwareSnmpValue and downloadDataType by
	 * setUploadFirmwareSnmpValue, matching the oid groups each builder writes.
	 */
	public final static int uploadDataType = 7;
	public final static int downloadDataType = 2;
	
	
	/**
	 * Credentials are written only by setUploadFirmwareSnmpValue, to the agentTransferDownload
	 * username and password oids.
	 */
	public final static String userName = "controller";
	public final static String password = "PASSWORD_PLACEHOLDER";
	/**
	 * Written last to the action oid of each batch, after the mode, address and file name are
	 * already set.
	 */
	public final static int start = 1;
	
	/**
	 * Direction string set by run to "download" or "upload" and read by status to choose the
	 * status oid. Any other value, including the initial empty string, makes status read
	 * uploadStatusOid.
	 */
	public String Action = ""; 
		
	
	// oid for firmware upload(controller to server)
	private SnmpOid agentTransferUploadMode;
	private SnmpOid agentTransferUploadDataType;
	private SnmpOid agentTransferUploadServerAddressType;
	private SnmpOid agentTransferUploadServerAddress;
	private SnmpOid agentTransferUploadRemoteFilename;
	
	// oid for firmware download/upgrade(server to controller)
	private SnmpOid agentTransferDownloadMode;
	private SnmpOid agentTransferDownloadFilename;
	private SnmpOid agentTransferDownloadDataType;
	private SnmpOid agentTransferDownloadServerAddressType;
	private SnmpOid agentTransferDownloadServerAddress;
	private SnmpOid agentTransferDownloadUsername;
	private SnmpOid agentTransferDownloadPassword;
	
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
	 * Counts 5 s polls in status. Neither run nor status resets it, so on a reused instance the
	 * count carries over from earlier transfers.
	 */
	int waitIteration = 0;
	
	/**
	 * Each oid is sysObjId followed by a fixed suffix. run calls this on every invocation, before
	 * the builders and status read these fields.
	 */
	private void init(String sysObjId) {
		agentTransferUploadMode = new SnmpOid(sysObjId + ".1.1.2.9.1.1.0");
		agentTransferUploadDataType = new SnmpOid(sysObjId + ".1.1.2.9.1.5.0");
		agentTransferUploadServerAddressType = new SnmpOid(sysObjId + ".1.1.2.9.1.8.0");
		agentTransferUploadServerAddress = new SnmpOid(sysObjId + ".1.1.2.9.1.9.0");
		agentTransferUploadRemoteFilename = new SnmpOid(sysObjId + ".1.1.2.9.1.13.0");
		
		agentTransferDownloadMode = new SnmpOid(sysObjId + ".1.1.2.9.2.1.0");
		agentTransferDownloadFilename = new SnmpOid(sysObjId + ".1.1.2.9.2.4.0");
		agentTransferDownloadDataType = new SnmpOid(sysObjId + ".1.1.2.9.2.5.0");
		agentTransferDownloadServerAddressType = new SnmpOid(sysObjId + ".1.1.2.9.2.8.0");
		agentTransferDownloadServerAddress = new SnmpOid(sysObjId + ".1.1.2.9.2.9.0");
		agentTransferDownloadUsername = new SnmpOid(sysObjId + ".1.1.2.9.2.11.0");
		agentTransferDownloadPassword = new SnmpOid(sysObjId + ".1.1.2.9.2.12.0");

		uploadActionOid = new SnmpOid(sysObjId + ".1.1.2.9.1.6.0");
		uploadStatusOid = new SnmpOid(sysObjId + ".1.1.2.9.1.7.0");
		downloadActionOid =  new SnmpOid(sysObjId + ".1.1.2.9.2.6.0");
		downloadStatusOid =  new SnmpOid(sysObjId + ".1.1.2.9.2.7.0");
		rebootOid = new SnmpOid(sysObjId + ".1.1.3.10.0");
	}
	@Override
	public Object run(String host, String sysObjId,Action action,
			Map<String, String> parameters) throws ArenaException {
		
		this.ipAddress = host;
		this.action = action;
		snmp = SnmpUtils.getInstance().createSnmpHelper(host, 3000);
		
		init(sysObjId);
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String imageName = action.getArg(DDEConstants.FILE_NAME);
		boolean isReboot = false;
		String isRebootStr = "false";
		// Boolean.parseBoolean gives true only for "true" in any letter case, so any other value
		// leaves the reboot off.
		if(action.getArg("REBOOT_DEVICE") != null) {
			isRebootStr =action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}

		// The default name applies only to the COPY_TO direction; an upload with no FILE_NAME
		// passes null on to the builder.
		if (copyTo != null && imageName == null) {
			imageName = "ECS5510_firmware";
		}

		try {
			ISnmpValue[] values = null;
			String tftpStr = null;
			// An empty transferMethod selects TFTP, with the address encoded by ipEncode in
			// ISO-8859-1. Otherwise FTP is used and the address is turned into hex by
			// toHexWithoutSplit. In both cases a non-null COPY_TO means download, else upload from
			// COPY_FROM.
			if(StringUtil.isEmpty(action.getArg("transferMethod"))){
				if (copyTo != null) {
					tftpStr = copyTo;
					tftpStr = StringUtil.ipEncode(tftpStr, "ISO-8859-1");
					values = setDownloadFirmwareSnmpValue(tftpStr, imageName,false);
					Action = "download";
				} else {
					copyFrom = StringUtil.ipEncode(copyFrom, "ISO-8859-1");
					values = setUploadFirmwareSnmpValue(copyFrom, imageName,false);
					Action = "upload";
				}
			}else{
				if (copyTo != null) {
					tftpStr = copyTo;
					tftpStr = IPUtil.toHexWithoutSplit(tftpStr);
					values = setDownloadFirmwareSnmpValue(tftpStr, imageName,true);
					Action = "download";
				} else {
					copyFrom = IPUtil.toHexWithoutSplit(copyFrom);
					values = setUploadFirmwareSnmpValue(copyFrom, imageName,true);
					Action = "upload";
				}
			}
			log.info("=======Going to set TFTPIPAddress: " + copyFrom
					+ " TFTPPath :" + imageName + "=====");
			// Values are set one at a time in array order, so the start value goes last. A failing
			// set throws out of the loop into the ConfModelException below, and the sets already
			// sent are not undone.
			for (ISnmpValue iSnmpValue : values) {
				snmp.set(iSnmpValue);
			}
			log.info("=======TFTPIPAddress: " + copyFrom
					+ " TFTPPath :" + imageName + " set SUCCESFULLY !!" + "=====");
		} catch (SnmpException e) {
			throw new ConfModelException("Failed to set values during file copy", e);
		}
		
		// Blocks until status returns a terminal code, hits its wait limit or catches an
		// exception. Any result other than 12 fails the action before any delay or reboot.
		int transferStatus = status();
				
		
		if(transferStatus != transferSuccessful) 
			throw new ConfModelException("transfer file failed");
		
		// Any non-empty legacyDelay value waits 5 min (300000 ms) before the reboot step. An
		// interrupt ends the wait and fails the action before the reboot.
		if(!StringUtil.isEmpty(action.getArg("legacyDelay"))){
			try {
				Thread.sleep(1000*60*5);//5 min
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new ConfModelException("Interrupted while waiting before reboot step", e);
			}
		}
		
		// A timeout on the reboot set returns the image name. Any other SNMP error is only logged,
		// and the image name is still returned, so a reboot failure never fails the action.
		try{
			if(isReboot){
				ISnmpValue value = SnmpElementFactory.getInstance().createSnmpValue(rebootOid, (byte) 2, 1);
				snmp.set(value);
			}
		}catch(SnmpException s){
			if(s instanceof SnmpTimedoutException)
				return imageName;
			log.error("TFTP reboot error: " + s);
		}
		
		return imageName;
	}
	/**
	 * Builds six values on the agentTransferUpload oids plus uploadActionOid, which is why status
	 * watches uploadStatusOid for the "download" direction. copyTo must already be the encoded
	 * server address.
	 */
	public ISnmpValue[] setDownloadFirmwareSnmpValue(String copyTo, String tftpPath,
			boolean ftp) throws SnmpException {
		
		ISnmpValue[] values = new ISnmpValue[6];
		if(ftp){
				values[0] = SnmpElementFactory.getInstance().createSnmpValue(
					agentTransferUploadMode, (byte) 2,
					TransferMode_FTP);
		}else{
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(
					agentTransferUploadMode, (byte) 2,
					TransferMode_TFTP);
		}

		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferUploadServerAddressType,
				(byte) 2, 1);

		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferUploadDataType,
				(byte) 2,
				uploadDataType);

		values[3] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferUploadServerAddress, (byte) 4, copyTo);

		values[4] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferUploadRemoteFilename,
				(byte) 4, tftpPath);

		values[5] = SnmpElementFactory.getInstance().createSnmpValue(uploadActionOid,
				(byte) 2, start);

		return values;
	}

	/**
	 * Builds eight values on the agentTransferDownload oids, including the fixed credentials,
	 * ending with start on downloadActionOid. status reads downloadStatusOid for this "upload"
	 * direction.
	 */
	public ISnmpValue[] setUploadFirmwareSnmpValue(String copyFrom, String tftpPath,
			boolean ftp) throws SnmpException {

		ISnmpValue[] values = new ISnmpValue[8];
		if(ftp){
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(
					agentTransferDownloadMode, (byte) 2,
					TransferMode_FTP);
		}else{
			values[0] = SnmpElementFactory.getInstance().createSnmpValue(
					agentTransferDownloadMode, (byte) 2,
					TransferMode_TFTP);
		}

		values[1] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadServerAddressType,
				(byte) 2, 1);

		values[2] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadDataType,
				(byte) 2, downloadDataType);

		values[3] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadServerAddress, (byte) 4,
				copyFrom);

		values[4] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadFilename, (byte) 4,
				tftpPath);
		
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadUsername, (byte) 4,
				userName);
		
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(
				agentTransferDownloadPassword, (byte) 4,
				password);

		values[7] = SnmpElementFactory.getInstance().createSnmpValue(downloadActionOid,
				(byte) 2, start);

		return values;
	}

	// Polls the transfer status oid until the transfer ends, fails or the wait limit is reached
	protected int status() {
		// Pauses 5000 ms between polls and stops after more than 720 of them. That is 721 sleeps,
		// about 3605 s or roughly an hour, plus request time.
		long timeOut = 5000;
		int maxWaitTime = 720;

		// Starts at 1, so an exception before the first successful read returns notInitiated.
		int snmpResult = 1;
		try {
			Integer actionResult = null;
			int sysResult = 1;
			String actionOid = "";
			// Action was set by this copy's run just before this call. An upload writes the
			// agentTransferDownload oids, so its status is read from downloadStatusOid, and a
			// download reads uploadStatusOid.
			if("upload".equals(Action)){
				actionOid = downloadStatusOid.getOidString();
			}else{
				actionOid = uploadStatusOid.getOidString();
			}
			// Each pass reads the status once, with retries, then returns on a terminal code or
			// sleeps and counts one wait iteration.
			while (true) {
				int count = 0;
				while(true) {
					try {
						actionResult = (Integer) SnmpHelper.get(snmp, actionOid);
					}catch (SnmpException se){
						// Timeouts and other SNMP errors are retried with a 10 s pause. The tenth
						// failure gives up after nine pauses (about 90 s plus the requests
						// themselves) and returns transferFailed.
						if(++count < 10) {
							Thread.sleep(10000);
							continue;
						}
						log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + actionOid + ")", se);
						snmpResult = transferFailed;
						return snmpResult;
					}break;
				}
				// A null from the get fails this unboxing with a NullPointerException. The general
				// catch at the end logs it, and the last snmpResult is returned.
				if (actionResult == transferSuccessful) {
					snmpResult = transferSuccessful;
					return snmpResult;
				}
				else{
					sysResult = actionResult;
				}
				snmpResult = sysResult;

				if (sysResult == transferStarting) {
					log.trace("downloading...");
				} else if (sysResult == errorStarting) {
					snmpResult = errorStarting;
					return snmpResult;
				} else if (sysResult == wrongFileType) {
					snmpResult = wrongFileType;
					return snmpResult;
				} else if (sysResult == invalidConfigFile) {
					snmpResult = invalidConfigFile;
					return snmpResult;
				} else if (sysResult == failureWritingToFlash) {
					snmpResult = failureWritingToFlash;
					return snmpResult;
				} else if (sysResult == failedCRC) {
					snmpResult = failedCRC;
					return snmpResult;
				} else if (sysResult == unknownDirection) {
						snmpResult = unknownDirection;
						return snmpResult;
				} else if (sysResult == writingToFlash) {
						log.trace("Writing...");
				} else if (sysResult == transferFailed) {
					snmpResult = sysResult;
					return snmpResult;
				}
				else {
					// Codes not listed above, such as notInitiated, updatingConfig or checkingCRC,
					// keep polling but record transferFailed. If the wait limit is then reached,
					// 13 is returned.
					snmpResult = transferFailed;
				}
				Thread.sleep(timeOut);
				waitIteration++;
				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);
				// Example: with a fresh counter the 721st sleep makes waitIteration 721, which
				// exceeds 720 and returns the last recorded code.
				if(waitIteration > maxWaitTime) {
					return snmpResult;
				}
			}

		} catch (InterruptedException e) {
			// Restores the interrupt flag for the caller, then logs; the method still returns the
			// last snmpResult rather than throwing.
			Thread.currentThread().interrupt();
			log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
		} 
		catch(Exception ex) {
			log.error(ex.toString());
		}
		return snmpResult;
	}
	
	
	
}
