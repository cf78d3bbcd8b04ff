/*
 * Drives a file transfer on a device over SNMP by writing transfer parameters and a start trigger,
 * then polling a status object until a final code appears, and optionally rebooting the device.
 * run stores the IP address, action and a newly created SNMP helper in fields, calls init to build
 * the per-device OIDs from the sysObjectID, and hands the value array from
 * setUploadFirmwareSnmpValue to the helper one set at a time. status then polls with the same
 * helper and fields, so init must run before the values are built and status must follow the sets.
 * The static Action string that run assigns decides which OID status reads.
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

public class ControllerAPImageCopy implements IDeviceConfig {

		/**
		 * Status codes that status() compares against the integer read from the download status
		 * OID. Codes 2 and 7 mean the transfer is still in progress. Codes 1 and 5 fall to the
		 * default branch, and the other codes end the polling.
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
		/**
		 * Values written to the download mode OID: the FTP value when a transferMethod argument is
		 * present, otherwise the TFTP value.
		 */
		public static final int TransferMode_TFTP = 1;
		public static final int TransferMode_FTP = 7;
	    public static final int downloadDataType = 19;
	    /**
	     * Integer written both to the download action OID to start the transfer and to the reboot
	     * OID.
	     */
	    public static final int start =1;
	    public static final String userName = "controller";
	    public static final String password = "PASSWORD_PLACEHOLDER";
	    /**
	     * Static and shared by every instance: run sets it to "upload" before calling status(),
	     * and status() reads the status OID only when it holds that value.
	     */
	    public static String Action="";
	    /**
	     * OID to download mode object
	     */
	    private SnmpOid agentTransferDownloadMode;
	    /**
	     * OID to download file name object
	     */
	    private SnmpOid agentTransferDownloadFilename;
	    /**
	     * OID to download data type object
	     */
	    private SnmpOid agentTransferDownloadDataType;
	    /**
	     * OID to download server address type object
	     */
	    private SnmpOid agentTransferDownloadServerAddressType;
	    /**
	     * OID to download server address object
	     */
	    private SnmpOid agentTransferDownloadServerAddress;
	    /**
	     * OID to download username object
	     */
	    private SnmpOid agentTransferDownloadUsername;
	    /**
	     * OID to download password object
	     */
	    private SnmpOid agentTransferDownloadPassword;
	    /**
	     * OID to reboot object
	     */
	    private SnmpOid rebootOid;
	    /**
	     * Logger
	     */
	    private final Log log = DDELog.LOG;
	    /**
	     * Writing start here triggers the transfer; reading the status OID returns one of the
	     * codes above.
	     */
	    private SnmpOid downloadActionOid;
	    private SnmpOid downloadStatusOid;
	    /**
	     * Replaced on each run call with a helper bound to that call's device IP.
	     */
	    protected ISnmpHelper snmp;
	    private String ipAddress;
	    private Action action;
		 
		 /**
		  * Counts the 5-second waits in status() and is compared with maxWaitTime there.
		  */
		 int waitIteration = 0;


		/**
		 * Appends fixed suffixes to the device's sysObjectID, so the OIDs depend on the enterprise
		 * subtree reported by each device; must run before setUploadFirmwareSnmpValue, which reads
		 * these fields.
		 */
		private void init(String sysObjectID) {
		  agentTransferDownloadMode = new SnmpOid(sysObjectID + ".1.1.2.9.2.1.0");
		  agentTransferDownloadFilename = new SnmpOid(sysObjectID + ".1.1.2.9.2.4.0");
		  agentTransferDownloadDataType = new SnmpOid(sysObjectID + ".1.1.2.9.2.5.0");
		  agentTransferDownloadServerAddressType = new SnmpOid(sysObjectID + ".1.1.2.9.2.8.0");
		  agentTransferDownloadServerAddress = new SnmpOid(sysObjectID + ".1.1.2.9.2.9.0");
		  agentTransferDownloadUsername = new SnmpOid(sysObjectID + ".1.1.2.9.2.11.0");
		  agentTransferDownloadPassword = new SnmpOid(sysObjectID + ".1.1.2.9.2.12.0");
		  downloadActionOid = new SnmpOid(sysObjectID + ".1.1.2.9.2.6.0");	
		  downloadStatusOid = new SnmpOid(sysObjectID + ".1.1.2.9.2.7.0");
		  rebootOid = new SnmpOid(sysObjectID + ".1.34.6.11.0");
		 }

		/**
		 * Returns the file name on success and throws ConfModelException when no source is given,
		 * a set fails, or status() ends with any code other than transferSuccessful.
		 */
		@Override
		public Object run(String ipAddress, String sysObjectID, Action action, Map<String, String> debugInfo) throws ArenaException {
			this.ipAddress = ipAddress;
	        this.action = action;
	        snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);

	        init(sysObjectID);
	        String copyFrom = action.getArg(DDEConstants.COPY_FROM);
	        // A missing FILE_NAME argument falls back to "test", which is both written to the
	        // device and returned.
	        String fileName = action.getArg(DDEConstants.FILE_NAME);	        
	        if(fileName == null){
	        	fileName = "test";
	        }
	        // check whether the device should be rebooted
	        boolean isReboot = false;
	        String isRebootStr = "false";
	    	// Boolean.parseBoolean is true only for "true" in any case, so a value such as "yes"
	    	// leaves the reboot off.
	    	if(action.getArg("REBOOT_DEVICE")!=null){	    
	    		isRebootStr = action.getArg("REBOOT_DEVICE");
	    		isReboot = Boolean.parseBoolean(isRebootStr);
	    	}
	        
	        try {
	        ISnmpValue[] values = null;
	        
	        // An empty transferMethod selects TFTP and ISO-8859-1 IP encoding; any other value
	        // selects FTP and the IP as an unsplit hex string.
	        if(StringUtil.isEmpty(action.getArg("transferMethod"))) {
	        	   if (copyFrom != null) {
	                   copyFrom = StringUtil.ipEncode(copyFrom, "ISO-8859-1");
	                   values = setUploadFirmwareSnmpValue(copyFrom, fileName , false);
	                   Action = "upload";
	               } 
	        }else{
	        	if (copyFrom != null) {
	        		copyFrom = IPUtil.toHexWithoutSplit(copyFrom);
                    values = setUploadFirmwareSnmpValue(copyFrom, fileName, true);
                    Action = "upload";
	        	}
	        }

	        // values stays null only when COPY_FROM is absent, because both branches build it only
	        // for a non-null source.
	        if (values == null) {
	        	throw new ConfModelException("No copy source given for file copy");
	        }
	        log.info("=======Going to set " + "TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + "=====");
	        // Sets are sent one by one in array order, so the start trigger in the last slot goes
	        // out only after every parameter has been accepted; the first SnmpException aborts the
	        // remaining sets.
	        for (ISnmpValue value : values) {
	                snmp.set(value);            	    
	            }
	        log.info("=======" + "TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + " set SUCCESFULLY !!" +"=====");
	       } catch (SnmpException e) {
	            throw new ConfModelException("Failed to set values during file copy", e);
	       }
	        // Blocks until a final status code is read, retries run out, or the wait limit passes.
	        int transferStatus = status();
	        if (transferStatus == transferSuccessful) {
	        	
	        	// now check for isReboot flag and reboot device
	        	try {
	        		if(isReboot){
	        			// Type 2 is the SNMP INTEGER tag; the reboot is attempted only after a
	        			// successful transfer.
	        			ISnmpValue value = SnmpElementFactory.getInstance().createSnmpValue(rebootOid, (byte) 2, start);
	        			snmp.set(value);
	        		}	        	
	            } catch (SnmpException ex) {	            	
	                if (ex instanceof SnmpTimedoutException) {
	                    // a timeout is not treated as an error while the device reboots
	                    return fileName;
	                }
	                // Any other reboot error is logged but does not fail the copy, and the file
	                // name is still returned.
	                log.error("APs reboot error: "+ex);	                
	            }
	            
	        	return fileName;   
	        } 
	        else throw new ConfModelException("transfer file failed");
		}
		
		/**
		 * Builds, without sending, the eight values that configure and start the transfer; the ftp
		 * flag changes only the mode value, and copyFrom must already be encoded by the caller.
		 */
		public ISnmpValue[] setUploadFirmwareSnmpValue(String copyFrom, String fileName,boolean ftp) throws SnmpException {
			// Slot order matters: index 7 holds the start trigger and must stay last.
			ISnmpValue[] values = new ISnmpValue[8];
	         // set the download mode
	        if(ftp){
	        	 values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				           agentTransferDownloadMode, (byte) 2, TransferMode_FTP);
	        }else{
	        	 values[0] = SnmpElementFactory.getInstance().createSnmpValue(
				           agentTransferDownloadMode, (byte) 2, TransferMode_TFTP);			        
	        }
	        // set the download server address type
	       values[1] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadServerAddressType, (byte) 2, 1);
	       // set the download data type
	       values[2] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadDataType, (byte) 2, downloadDataType);
	       // set the download TFTP/FTP server
	       values[3] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadServerAddress, (byte) 4, copyFrom);
	       // set the download TFTP/FTP path
	       values[4] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadFilename, (byte) 4, fileName);
	       // set the userName for controller connection
	       values[5] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadUsername, (byte) 4, userName);
	       // set the password for controller connection
	       values[6] = SnmpElementFactory.getInstance().createSnmpValue(
	            agentTransferDownloadPassword, (byte) 4, password);
	       // start the action
	       values[7] = SnmpElementFactory.getInstance().createSnmpValue(
	            downloadActionOid, (byte) 2, start);
	       
	        // Tags 2 and 4 above are the SNMP INTEGER and OCTET STRING types.
	        return values;
	    }

		/**
		 * Polls the status OID every 5 seconds and returns the first final code, or the last
		 * status seen when the loop ends or an exception stops it.
		 */
		protected int status() 
		{

	    	Integer snmpResult = null;
	    	int copyStatus = notInitiated;
	        // 360 iterations, and the loop runs while waitIteration is at most 360, so a fresh
	        // instance waits up to about 361 × 5 s, roughly 30 minutes.
	        int maxWaitTime = 12 * 30;
	        try {
	        	long timeout = 5000L;
	        	
	        	String uploadActionOidStr = "";
	           
	            // Any other Action value leaves the OID string empty.
	            if ("upload".equals(Action))
	            {
	            	uploadActionOidStr = downloadStatusOid.getOidString();
	            }
        	
	            do {
	                int retry = 0;

	                // Inner retry loop: only timeouts are retried, and continue jumps to the
	                // always-true condition to repeat the get.
	                do {
	                    try {
	                        snmpResult = (Integer)SnmpHelper.get(snmp, uploadActionOidStr);
	                        break;
	                    } catch (SnmpException e) {
	                        //error obtaining value
	                        if (e instanceof SnmpTimedoutException) {
	                            //retry
	                            retry++;
	                            // Timeouts 1 to 9 each wait 10 seconds, so the tenth timeout gives
	                            // up after about 90 seconds of waiting and reports transferFailed.
	                            if (retry < 10) {
	                                Thread.sleep(10000L);
	                                continue;
	                            } else {
	                                log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + downloadStatusOid.getOidString() + ")", e);
	                                copyStatus = transferFailed;
	                                return copyStatus;
	                            }
	                        }
	                        // Non-timeout SNMP errors fail immediately without any retry.
	                        log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + downloadStatusOid.getOidString() + ")", e);
	                        copyStatus = transferFailed;
	                        return copyStatus;
	                    }
	                } while (true);

	                // Auto-unboxing; the value is assumed to be an Integer from the get above.
	                copyStatus = snmpResult;
	                switch (copyStatus) {
	                    case transferStarting:
	                        log.trace("downloading...");
	                        break;
	                    case errorStarting:
	                        return errorStarting;
	                    case wrongFileType:
	                        return wrongFileType;
	                    case invalidConfigFile:
	                        return invalidConfigFile;
	                    case failureWritingToFlash:
	                        return failureWritingToFlash;
	                    case failedCRC:
	                        return failedCRC;
	                    case unknownDirection:
	                        return unknownDirection;
	                    case writingToFlash:
	                        log.trace("Writing...");
	                        break;
	                    case transferSuccessful:
	                    	return transferSuccessful;	                        
	                    case transferFailed:
	                    	return transferFailed;
	                    // Unlisted codes, including 1 and 5, are recorded as transferFailed but
	                    // polling continues, so a later valid code can still override this.
	                    default:
	                    	copyStatus = transferFailed;
	                }
	                // Runs only for in-progress or unrecognized codes, since every final code
	                // returned above.
	                Thread.sleep(timeout);
	                waitIteration++;
	                log.debug("waitIteration : " + waitIteration);
	                log.debug("maxWaitTime : " + maxWaitTime);
	            } while (waitIteration <= maxWaitTime);
	        } catch (InterruptedException e) {	        	
	            Thread.currentThread().interrupt();
	            log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
	        } catch (Exception ex) {
	        	log.error(ex.toString());
	        }

	        // Reached after the wait limit or a caught exception; run treats any value but
	        // transferSuccessful as failure.
	        return copyStatus;
	   
	    }		


}
