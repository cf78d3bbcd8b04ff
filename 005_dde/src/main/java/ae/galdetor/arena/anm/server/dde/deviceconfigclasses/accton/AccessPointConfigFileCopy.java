/*
 * Copies an access point's configuration to or from a TFTP server using SNMP set requests. run
 * builds six OIDs under the device's sysObjId and stores them in instance fields, picks the
 * direction from the action's arguments, then calls uploadConfigFile or downloadConfigFile. Those
 * helpers read the fields, so they work only after run has filled them. Each helper writes a
 * server address, a file path and a start value of 1 in one set request. SNMP failures come back
 * as ConfModelException, which run logs and rethrows.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * Used for getting and setting the SNMP Value of AccessPoint
 * 
 */


public class AccessPointConfigFileCopy implements IDeviceConfig {

	private final Log log = DDELog.LOG;


	SnmpOid configBackupByTFTPIPAddressOid;
	SnmpOid configBackupByTFTPPathOid;
	SnmpOid configBackupByTFTPAdminStatusOid;
	SnmpOid configRestoreByTFTPIPAddressOid; 
	SnmpOid configRestoreByTFTPPathOid;
	SnmpOid configRestoreByTFTPAdminStatusOid;

	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {

		SnmpOid rootOid =  new SnmpOid(sysObjId);
		this.configBackupByTFTPIPAddressOid = rootOid.createSubOid("3.1.3.1.3.0");
		this.configBackupByTFTPPathOid = rootOid.createSubOid("3.1.3.1.2.0");
		this.configBackupByTFTPAdminStatusOid = rootOid.createSubOid("3.1.3.1.1.0");
		this.configRestoreByTFTPIPAddressOid = rootOid.createSubOid("3.1.4.1.3.0");
		this.configRestoreByTFTPPathOid = rootOid.createSubOid("3.1.4.1.2.0"); 
		this.configRestoreByTFTPAdminStatusOid = rootOid.createSubOid("3.1.4.1.1.0");
		log.info("============STARTING UPLOAD/DOWNLOAD ACTION==================");
		// 3000 is the timeout handed to the shared SNMP utility, which sets its unit.
		ISnmpHelper helper   = SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
		boolean upload = false;
		// A COPY_FROM argument with any value makes this an upload. COPY_TO is used as the server
		// address only when COPY_FROM is absent.
		upload = (action.getArg(DDEConstants.COPY_FROM) != null)?true:false;
		String tftpIpAddress = action.getArg(upload?DDEConstants.COPY_FROM:DDEConstants.COPY_TO);
		// The address and the file name must both be present, or Eclipse Assert throws an
		// AssertionFailedException before any SNMP traffic.
		Assert.isNotNull(tftpIpAddress);
		String fileName = action.getArg(DDEConstants.FILE_NAME);
		log.info("Got file name as : "+fileName);
		Assert.isNotNull(fileName);
		if(upload)
		{
			try {
				log.info("Starting upload");
				uploadConfigFile(helper,tftpIpAddress,fileName,1);
				log.info("Upload SUCCESFUL !!");
				// An upload reports success as Boolean true, while a download returns the file
				// name, so callers must handle either type.
				return true;
			}
			catch(ConfModelException e){
				log.error("Exception while uploading ",e);
				throw e;
			}
			
		}
		else 
		{
			
			try {
				log.info("Starting download");
				downloadConfigFile(helper,tftpIpAddress,fileName,1);
				log.info("Download SUCCESFUL !!");
				return fileName;
			}
			catch(ConfModelException e)
			{
				log.error("Exception while downloading ",e);
				throw e;
			}
		
		}
	}

	/**
	 * An upload writes the restore group of OIDs: the address and path with type code 4 and the
	 * start value with type code 2. All three are sent together so the device receives them in a
	 * single request.
	 */
	private void uploadConfigFile(ISnmpHelper helper,String tftpIpAddress,String fileName,int startAction) throws ConfModelException{
		try {
			helper.set(new ISnmpValue[]{
					SnmpElementFactory.getInstance().createSnmpValue(
							configRestoreByTFTPIPAddressOid,(byte)4,tftpIpAddress),
							SnmpElementFactory.getInstance().createSnmpValue(
									configRestoreByTFTPPathOid,(byte)4,fileName) ,
									SnmpElementFactory.getInstance().createSnmpValue(
											configRestoreByTFTPAdminStatusOid, (byte)2, Integer.valueOf(startAction))});
		} catch (SnmpTimedoutException e) {
			log.error("Failed to upload config file ",e);
			throw new ConfModelException("Failed to upload config file ",e);
		} catch (CannotCovertStringToSnmpValueException e) {
			log.error("Failed to upload config file ",e);
			throw new ConfModelException("Failed to upload config file ",e);
		} catch (SnmpException e) {
			log.error("Failed to upload config file ",e);
			throw new ConfModelException("Failed to upload config file ",e);
		}
	}

	/**
	 * Mirrors uploadConfigFile on the backup OIDs. Failures are wrapped without logging here, and
	 * run logs them.
	 */
	private void downloadConfigFile(ISnmpHelper helper,String tftpIpAddress,String fileName,int startAction) throws ConfModelException{
		try {
			helper.set(new ISnmpValue[]{
					SnmpElementFactory.getInstance().createSnmpValue(
							configBackupByTFTPIPAddressOid,(byte)4,tftpIpAddress),
							SnmpElementFactory.getInstance().createSnmpValue(
									configBackupByTFTPPathOid,(byte)4,fileName) ,
									SnmpElementFactory.getInstance().createSnmpValue(
											configBackupByTFTPAdminStatusOid,(byte)2, Integer.valueOf(startAction))});
		} catch (SnmpTimedoutException e) {
			throw new ConfModelException("Failed to download config file ",e);
		} catch (CannotCovertStringToSnmpValueException e) {
			throw new ConfModelException("Failed to download config file ",e);
		} catch (SnmpException e) {
			throw new ConfModelException("Failed to download config file ",e);
		}

	}

}
