/*
 * Copies the startup configuration between the device and a TFTP server over SNMP, and reports
 * whether the copy finished. run() picks the direction and sends the six values built by one of
 * the two builder methods in one set call. It then blocks in status(), which reads the action
 * object and the TFTP message string every five seconds. When requested, the restart is sent after
 * polling whatever its outcome, and run() returns true only for DOWNLOAD_SUCCESS. status() relies
 * on the snmp helper, address, action and poll counter that run() stores in fields.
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

public class ES4528VV2ConfigCopy implements IDeviceConfig {
	/** ACTION NO OPERATION OID VAL */
	public static final int ACTION_NO_OPER = 1;
	/** ACTION DOWNLOAD */
	public static final int ACTION_DOWNLOAD = 2;
	/** DOWNLOAD READY */
	public static final int DOWNLOAD_READY = 1;
	/** DOWNLOADING */
	public static final int DOWNLOADING = 2;
	/** DOWNLOAD CRC ERROR */
	public static final int DOWNLOAD_CRC_ERROR = 3;
	/** DOWNLOAD FAILED */
	public static final int DOWNLOAD_FAIL = 4;
	/** DOWNLOAD SUCCESS */
	public static final int DOWNLOAD_SUCCESS = 5;

	/** LOCATION LOCAL OID VALUE */
	public static final int LOCATION_LOCAL = 1;
	/** LOCATION TFTP */
	public static final int LOCATION_TFTP = 2;
	
	/** CONFIG FILE */
	public static final int FILE_TYPE_STARTUP_CONFIG = 2;
	
	/** CREATE AND GO */
	public static final int CREATE_AND_GO = 2;
	
	/**
	 * Source side of the copy: the builders write LOCATION_LOCAL or LOCATION_TFTP here and the
	 * opposite value into fileCopyDestOperTypeOid.
	 */
	SnmpOid fileCopySrcOperTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.1.0");
	/** fileCopySrcFileNameOid OID */
	SnmpOid fileCopySrcFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.2.0");	
	/** fileCopyDestOperTypeOid OID */
	SnmpOid fileCopyDestOperTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.3.0");
	/** fileCopyDestFileNameOid OID */
	SnmpOid fileCopyDestFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.4.0");		
	/** fileCopyFileTypeOid OID */
	SnmpOid fileCopyFileTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.5.0");
	/** fileCopyTftpServerOid OID */
	SnmpOid fileCopyTftpServerOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.6.0");
	/** fileCopyActionOid OID */
	SnmpOid fileCopyActionOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.8.0");
	/** fileCopyTftpErrMsgOid OID */
	SnmpOid fileCopyTftpErrMsgOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.24.1.10.0");
	/** restartControlOid OID */
	SnmpOid restartControlOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.18.1.7.3.0");
	
	/** The log. */
	private final Log log = DDELog.LOG;
	
	/**
	 * The toolbox to access the SNMP library.
	 */
	protected ISnmpHelper snmp;
	
	/**
	 * IP address of the device.
	 */
	String ipAddress;
	
	/**
	 * Current action 
	 */
	Action action;
	
	/**
	 * Poll counter shared with the timeout retry in status(); it only ever grows, so later runs on
	 * the same instance start from the count left by earlier ones.
	 */
	int waitIteration = 0;
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.IDeviceConfig#run(java.lang.String, java.lang.String, ae.galdetor.arena.common.dde.Action, java.util.Map)
	 */
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException 
	{
		// status() polls through snmp and names ipAddress and action in its log messages, so these
		// are set before the copy starts.
		this.ipAddress = ipAddress;
		this.action = action;  
		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);		
		
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		boolean isReboot = false;
		String isRebootStr = "false";
		if (action.getArg("REBOOT_DEVICE") != null) {
			isRebootStr = action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}
		// FILE_NAME has no default here; when it is absent, null goes to the builder.
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		
		try
		{
			ISnmpValue[] values = null;
			// A non-null COPY_TO means device to TFTP, and COPY_FROM is then ignored; otherwise
			// COPY_FROM is the TFTP server to read from.
			if (copyTo != null) {
				values = setDownloadConfigSnmpValue(copyTo, fileName);
			}else {
				values = setUploadConfigSnmpValue(copyFrom, fileName);
			}
			
			//Set tftp path
			log.info("=======Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + "=====");
			
			// A set failure aborts the run with ConfModelException before any polling or restart.
			snmp.set(values);
		
			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + " set SUCCESFULLY !!" + "=====");
			
		}catch(SnmpException e)
		{
			throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", e);
		}
		
		// Check status
		int result = status();
			
		// Reboot device
		try {
			// The restart is sent whenever REBOOT_DEVICE parsed as true, even after a failed copy;
			// an SNMP failure here is only logged and leaves the result unchanged.
			if (isReboot) {
				ISnmpValue value = SnmpElementFactory.getInstance().createSnmpValue(restartControlOid, (byte) 67, (Integer) 1);
				snmp.set(value);
			}
		} catch (SnmpException ex) {
			log.error("TFTP reboot error: " + ex);
		}
		
		// Any status other than DOWNLOAD_SUCCESS, including one left by an error inside status(),
		// yields false rather than an exception.
		if ( result == ES4528VV2ConfigCopy.DOWNLOAD_SUCCESS ) {					
			return true;				
		}else {
			return false;
		}
	}
	
	/**
	 * Returns the SnmpValue objects that copy the startup configuration from the device to a TFTP server.
	 *
	 * @param copyTo the TFTP server IP address
	 * @param fileName the destination file name
	 * @return the SnmpValues
	 * @throws SnmpException the snmp exception
	 */
	public ISnmpValue[] setDownloadConfigSnmpValue(String copyTo, String fileName) throws SnmpException
	{
		// Device-to-TFTP: local source, and a TFTP destination with copyTo as the server and
		// fileName as the destination name; the type bytes match the SMI tags 2 INTEGER, 64
		// IpAddress and 4 OCTET STRING.
		ISnmpValue[] values = new ISnmpValue[6];
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcOperTypeOid, (byte) 2, (Integer) LOCATION_LOCAL);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestOperTypeOid, (byte) 2, (Integer) LOCATION_TFTP);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyFileTypeOid, (byte) 2, (Integer) FILE_TYPE_STARTUP_CONFIG);		
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyTftpServerOid, (byte) 64, copyTo);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestFileNameOid, (byte) 4, fileName);
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyActionOid, (byte) 2, (Integer) CREATE_AND_GO);
		return values;
    }

	/**
	 * Returns the SnmpValue objects that copy the startup configuration from a TFTP server to the device.
	 *
	 * @param copyFrom the TFTP server IP address
	 * @param fileName the source file name
	 * @return the SnmpValues
	 * @throws SnmpException the snmp exception
	 */
	public ISnmpValue[] setUploadConfigSnmpValue(String copyFrom, String fileName) throws SnmpException
	{
		// TFTP-to-device: the server address and fileName describe the source, the destination is
		// local, and only the source file name is written.
		ISnmpValue[] values = new ISnmpValue[6];
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcOperTypeOid, (byte) 2, (Integer) LOCATION_TFTP);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyTftpServerOid, (byte) 64, copyFrom);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyDestOperTypeOid, (byte) 2, (Integer) LOCATION_LOCAL);
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(fileCopySrcFileNameOid, (byte) 4, fileName);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyFileTypeOid, (byte) 2, (Integer) FILE_TYPE_STARTUP_CONFIG);		
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(fileCopyActionOid, (byte) 2, (Integer) CREATE_AND_GO);
		return values;
	}
	
	/**
	 * Polls every 5000 ms for at most 85 passes (waitIteration 0 through 84), about 425 s. Returns
	 * DOWNLOAD_SUCCESS once the message is empty, "Config Save Successful" or "Config Upload
	 * Successful" while the action object reads 1.
	 */
	protected int status()
    {                
		long timeout = 5000;
		int maxWaitTime = 84; //maximum number of polling iterations
		
		int copyStatus = DOWNLOAD_FAIL;
		try
		{
			do
			{
				/** copy - run status */
				String uploadActionOidStr = fileCopyActionOid.getOidString();
				Integer snmpResult = (Integer) SnmpHelper.get(snmp, uploadActionOidStr);
				/** copy - action status */
				String errorMsgStr = fileCopyTftpErrMsgOid.getOidString();
				// A null from either read can make the checks below throw; the final catch then
				// logs it, and status() returns copyStatus.
				String errorMsg = (String) SnmpHelper.get(snmp, errorMsgStr, true);
				
				// Any other text means still running or failed: "In Progress" with action 1 keeps
				// waiting, and any other text marks DOWNLOAD_FAIL, but polling goes on and a later
				// success message still returns success.
				if (!errorMsg.toString().equals("Config Save Successful") && !errorMsg.toString().equals("") && !errorMsg.toString().equals("Config Upload Successful"))
				{
					if (errorMsg.toString().equals("In Progress") && snmpResult.intValue() == 1)
					{
						log.trace("Writing...");
					}
					else
					{
						copyStatus = DOWNLOAD_FAIL;
					}
					Thread.sleep(timeout);
					waitIteration++;
				}
				else if ( snmpResult.intValue() == 1)
				{
					// A success or empty message counts only while the action object reads 1; with
					// any other value the loop sleeps and polls again.
					return ES4528VV2ConfigCopy.DOWNLOAD_SUCCESS;
				}
				else
				{
					Thread.sleep(timeout);
					waitIteration++;
				}
				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);
			}while(waitIteration <= maxWaitTime);
		}
		catch (SnmpException e)
		{
			// Each timeout uses up one iteration and restarts polling recursively on the same
			// counter; any other SNMP error ends the wait with the current copyStatus.
			if(e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime) {
				return this.status(); 
			}
			log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + fileCopyTftpErrMsgOid.getOidString() + ")", e);
		}
		catch (InterruptedException e)
		{
			// Keeps the interrupt flag set for the caller; run() then gets a non-success code and
			// returns false.
			Thread.currentThread().interrupt();
			log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
		}
		catch (Exception ex) {
			log.error(ex.toString());
		}
		
		// copyStatus is always DOWNLOAD_FAIL here, since that is the only value ever stored in it;
		// run() turns it into false.
		return copyStatus;
    }

}
