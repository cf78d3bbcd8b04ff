/*
 * Copies a firmware image between the device and a TFTP server over SNMP, then optionally asks the
 * device to reboot. run() picks the direction from the action arguments and has one of the two
 * builder methods produce a full copy-table row. It writes that row in one SNMP set call, then
 * blocks in status(), which polls the device every five seconds until it reports success or the
 * poll limit runs out. Only a DOWNLOAD_SUCCESS result lets run() go on to the ten-second pause and
 * the optional reboot. status() relies on the snmp helper, address, action and poll counter that
 * run() stores in fields.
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

public class ECS5510FirmwareCopy implements IDeviceConfig {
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
	public static final int LOCATION_TFTP = 3;
	
	public static final int FILE_TYPE_RUNNING_CONFIG = 2;

	/** CONFIG FILE */
	public static final int FILE_TYPE_STARTUP_CONFIG = 3;

	/** IMAGE FILE */
	public static final int FILE_TYPE_IMAGE = 8;
	
	/** CREATE AND GO */
	public static final int CREATE_AND_GO = 4;
	
    /** rlCopySourceLocation OID */
	SnmpOid rlCopySourceLocationOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.3.1");
    /** rlCopySourceIpAddress OID */
	SnmpOid rlCopySourceIpAddressOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.4.1");
    /** rlCopySourceUnitNumber OID */
	SnmpOid rlCopySourceUnitNumberOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.5.1");
    /** rlCopySourceFileName OID */
	SnmpOid rlCopySourceFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.6.1");
    /** rlCopySourceFileType OID */
	SnmpOid rlCopySourceFileTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.7.1");
    /** rlCopyDestinationLocation OID */
	SnmpOid rlCopyDestinationLocationOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.8.1");
    /** rlCopyDestinationIpAddress OID */
	SnmpOid rlCopyDestinationIpAddressOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.9.1");
    /** rlCopyDestinationUnitNumber OID */
	SnmpOid rlCopyDestinationUnitNumberOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.10.1");
    /** rlCopyDestinationFileName OID */
	SnmpOid rlCopyDestinationFileNameOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.11.1");
    /** rlCopyDestinationFileType OID */
	SnmpOid rlCopyDestinationFileTypeOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.12.1");
    /** rlCopyRowStatusOid OID */
	SnmpOid rlCopyRowStatusOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.17.1");
    /** rlRebootDelayOid OID */
	SnmpOid rlRebootDelayOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.1.10.0");
    /** rlCopyOperationState OID */
	SnmpOid rlCopyOperationStateOid = new SnmpOid(".1.3.6.1.4.1.259.10.1.14.89.87.2.1.14.1");

	/** The log. */
	private final Log log = DDELog.LOG;
	
	/** uploadIpAddressOid */
	SnmpOid uploadIpAddressOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.1.0");
	/** uploadFileNameOid */
	SnmpOid uploadFileNameOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.2.0");
	/** uploadActionOid */
	SnmpOid uploadActionOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.4.0");
	/** uploadStatusOid */
	SnmpOid uploadStatusOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.2.5.0");

	SnmpOid rebootOid = new SnmpOid(".1.3.6.1.4.1.23376.2.1.2.1.4.0");
	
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
	 * Poll counter shared by status() and its timeout retry; it is only ever incremented, so a
	 * later run() on the same instance starts from the count an earlier one left.
	 */
	int waitIteration = 0;
	
	/* (non-Javadoc)
	 * @see ae.galdetor.arena.server.dde.IDeviceConfig#run(java.lang.String, java.lang.String, ae.galdetor.arena.common.dde.Action, java.util.Map)
	 */
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException 
	{
		// status() reads these fields: snmp for its polls, and ipAddress and action for its log
		// messages, so they must be set before the copy starts.
		this.ipAddress = ipAddress;
		this.action = action;    
		snmp = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);		
		
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		String copyTo = action.getArg(DDEConstants.COPY_TO);
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		boolean isReboot = false;
		String isRebootStr = "false";
		// REBOOT_DEVICE is optional; Boolean.parseBoolean gives true only for "true" in any letter
		// case, so "yes" or "1" leave the reboot off.
		if (action.getArg("REBOOT_DEVICE") != null) {
			isRebootStr = action.getArg("REBOOT_DEVICE");
			isReboot = Boolean.parseBoolean(isRebootStr);
		}
		// Only the device-to-TFTP direction gets a default name; in the other direction a missing
		// FILE_NAME stays null and is sent as the source file name.
		if (copyTo != null && fileName == null) {
			fileName = "ECS5510_firmware";
		}	
		
		try
		{
			ISnmpValue[] values = null;
			// A non-null COPY_TO wins: the image goes from the device to that TFTP address and
			// COPY_FROM is ignored; otherwise COPY_FROM is the TFTP source.
			if (copyTo != null) {
				values = setDownloadFirmwareSnmpValue(copyTo, fileName);
			}else {
				values = setUploadFirmwareSnmpValue(copyFrom, fileName);
			}
			
			//Set tftp path
			log.info("=======Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + "=====");
			
			// All nine values go to one set call; an SnmpException aborts run() with
			// ConfModelException before any polling or reboot.
			snmp.set(values);
		
			log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :" + fileName + " set SUCCESFULLY !!" + "=====");
			
		}catch(SnmpException e)
		{
			throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", e);
		}
		

		
		// Blocks until the device reports completion or the poll limit is reached. Anything other
		// than success fails the action before the reboot below.
		if (status() != DOWNLOAD_SUCCESS) {
			throw new ConfModelException("Firmware copy did not complete for device " + ipAddress);
		}
		try {
			// Fixed ten-second pause between the confirmed copy and the reboot request; an
			// interrupt here is only printed and the reboot still follows.
			Thread.sleep(10000);
		} catch (Exception ex1) {
			System.out.println(ex1.toString());
		}
		// Reboot device
		try {
			if (isReboot) {
				// A reboot failure is only logged, so run() still returns the file name after a
				// copy that succeeded.
				ISnmpValue value = SnmpElementFactory.getInstance().createSnmpValue(rlRebootDelayOid, (byte) 67, (Integer) 1);
				snmp.set(value);
			}
		} catch (SnmpException ex1) {
			log.error("TFTP reboot error: " + ex1);                             
		}
		
		
		// Returns the name actually used, which is "ECS5510_firmware" when COPY_TO was given
		// without FILE_NAME.
		return fileName;
	}
	
	/**
	 * Returns the SnmpValue objects that copy the firmware image from the device to a TFTP server.
	 *
	 * @param copyTo the TFTP server IP address
	 * @param fileName the destination file name
	 * @return the SnmpValues
	 * @throws SnmpException the snmp exception
	 */
	public ISnmpValue[] setDownloadFirmwareSnmpValue(String copyTo, String fileName) throws SnmpException
	{
		// Device-to-TFTP row: the source is the local image in unit 0, the destination is the TFTP
		// server at copyTo under fileName, and no source file name is written; the type bytes
		// match the SMI tags 2 INTEGER, 64 IpAddress and 4 OCTET STRING.
		ISnmpValue[] values = new ISnmpValue[9];
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceLocationOid, (byte) 2, (Integer) LOCATION_LOCAL);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceUnitNumberOid, (byte) 2, (Integer) 0);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceFileTypeOid, (byte) 2, (Integer) FILE_TYPE_IMAGE);
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationLocationOid, (byte) 2, (Integer) LOCATION_TFTP);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationIpAddressOid, (byte) 64, copyTo);
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationUnitNumberOid, (byte) 2, (Integer) 0);
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationFileNameOid, (byte) 4, fileName);
		values[7] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationFileTypeOid, (byte) 2, (Integer) FILE_TYPE_IMAGE);
		values[8] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyRowStatusOid, (byte) 2, (Integer) CREATE_AND_GO);
		return values;
    }

	/**
	 * Returns the SnmpValue objects that copy the firmware image from a TFTP server to the device.
	 *
	 * @param copyFrom the TFTP server IP address
	 * @param fileName the source file name
	 * @return the SnmpValues
	 * @throws SnmpException the snmp exception
	 */
	public ISnmpValue[] setUploadFirmwareSnmpValue(String copyFrom, String fileName) throws SnmpException
	{
		// TFTP-to-device row: the TFTP address and fileName sit on the source side, the local
		// image is the destination, and no destination file name is written.
		ISnmpValue[] values = new ISnmpValue[9];
		values[0] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceLocationOid, (byte) 2, (Integer) LOCATION_TFTP);
		values[1] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceIpAddressOid, (byte) 64, copyFrom);
		values[2] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceUnitNumberOid, (byte) 2, (Integer) 0);
		values[3] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceFileNameOid, (byte) 4, fileName);
		values[4] = SnmpElementFactory.getInstance().createSnmpValue(rlCopySourceFileTypeOid, (byte) 2, (Integer) FILE_TYPE_IMAGE);		
		values[5] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationLocationOid, (byte) 2, (Integer) LOCATION_LOCAL);
		values[6] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationUnitNumberOid, (byte) 2, (Integer) 0);
		values[7] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyDestinationFileTypeOid, (byte) 2, (Integer) FILE_TYPE_IMAGE);
		values[8] = SnmpElementFactory.getInstance().createSnmpValue(rlCopyRowStatusOid, (byte) 2, (Integer) CREATE_AND_GO);
		return values;
	}
	
	/**
	 * Polls every 5000 ms; with waitIteration starting at 0 the loop makes at most 85 passes (0
	 * through 84), about 425 s in all, and returns DOWNLOAD_SUCCESS or a non-success code.
	 */
	protected int status()
    {                
		long timeout = 5000;
		int maxWaitTime = 84; //maximum number of polling iterations
		
		int actionStatus = ACTION_NO_OPER;
		int copyStatus = DOWNLOAD_FAIL;
		try
		{
			do
			{
				/** copy - run status */
				String uploadActionOidStr = uploadActionOid.getOidString();
				Integer snmpResult = (Integer) SnmpHelper.get(snmp, uploadActionOidStr);
				// A null read of the action object counts as completion and returns success
				// without reading the status object.
				if (snmpResult == null)
				{
					return DOWNLOAD_SUCCESS; 
				}
				actionStatus = snmpResult.intValue();
			
				// While the action object still reads ACTION_DOWNLOAD, the status object is not
				// read and the loop just waits.
				if (actionStatus == ACTION_DOWNLOAD)
				{
					log.trace("downloading...");
				}
				else
				{
					/** copy - action status */
					String uploadStatusOidStr = uploadStatusOid.getOidString();
					snmpResult = (Integer) SnmpHelper.get(snmp, uploadStatusOidStr);
					// On a null status read, copyStatus keeps its previous value, which starts as
					// DOWNLOAD_FAIL.
					if (snmpResult != null)
					{
						copyStatus = snmpResult.intValue();
					}
				
					if (copyStatus == DOWNLOADING)
					{
						log.trace("Writing...");
					}
					else if (copyStatus == DOWNLOAD_SUCCESS)
					{
						return copyStatus;
					}
					else
					{
						// Ready, CRC error, failure and unknown codes all become DOWNLOAD_FAIL,
						// but polling goes on, so a later success still returns success.
						copyStatus = DOWNLOAD_FAIL;
					}
				}
				Thread.sleep(timeout);
				waitIteration++;
				log.debug("waitIteration : " + waitIteration);
				log.debug("maxWaitTime : " + maxWaitTime);
			}while(waitIteration <= maxWaitTime);
		}
		catch (SnmpException e)
		{
			// A timeout uses up one iteration and restarts polling through recursion on the same
			// counter; any other SNMP error ends the wait with the current copyStatus.
			if(e instanceof SnmpTimedoutException && ++waitIteration <= maxWaitTime) {
				return this.status(); 
			}
			log.error("Failed to obtain value through snmp get for device " + ipAddress + " (oid: " + uploadStatusOid.getOidString() + ")", e);
		}
		catch (InterruptedException e)
		{
			// Restores the interrupt flag for the caller; the value returned below is not
			// DOWNLOAD_SUCCESS, so run() throws.
			Thread.currentThread().interrupt();
			log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
		}
		catch (Exception ex) {
			log.error(ex.toString());
		}
		
		// Reached when the limit runs out or polling ended on an error; copyStatus is then
		// DOWNLOAD_FAIL or DOWNLOADING, never DOWNLOAD_SUCCESS.
		return copyStatus;
    }

}
