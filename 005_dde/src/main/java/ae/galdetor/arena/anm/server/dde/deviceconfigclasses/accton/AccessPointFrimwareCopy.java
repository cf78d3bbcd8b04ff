/*
 * Upgrades an access point's firmware from a TFTP server by SNMP, then optionally swaps the boot
 * image and reboots. run builds the OIDs under a root taken from the commands map, sets the server
 * address and path, and starts the transfer by setting the admin status to 1. It then hands over
 * to doFinishingWork, which polls the device until it answers and applies the boot-image swap and
 * reboot. Polling retries after timeouts and after one specific error code. Failures before the
 * finishing step are thrown as ConfModelException, while a ConfModelException inside it makes run
 * return false.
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
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

/**
 * Used for getting and setting the SNMP Value of AccessPoint
 * 
 */


public class AccessPointFrimwareCopy implements IDeviceConfig {

	private final Log log = DDELog.LOG;


	/**
	 * run replaces these absolute OIDs on every call with sub-OIDs of the root, which add a
	 * trailing instance 0.
	 */
	SnmpOid firmwareUpgradeByTFTPIPAddressOid =  new SnmpOid(".1.3.6.1.4.1.259.6.20.1.3.0.4.2.3");
	SnmpOid firmwareUpgradeByTFTPPathOid =  new SnmpOid(".1.3.6.1.4.1.259.6.20.1.3.0.4.2.2");
	SnmpOid firmwareUpgradeByTFTPAdminStatusOid =  new SnmpOid(".1.3.6.1.4.1.259.6.20.1.3.0.4.2.1");
	SnmpOid maintenanceNextBootAdminStatusOid =  new SnmpOid(".1.3.6.1.4.1.259.6.20.1.3.0.3");
	SnmpOid maintenanceRebootAPAdminStatusOid = new SnmpOid(".1.3.6.1.4.1.259.6.20.1.3.2");
	/**
	 * Passed as the detail of the exception thrown once every retry in doFinishingWork is used up.
	 */
	private String TIMEOUT = "TIMEOUT"; 

	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
        // The sysObjId argument is not used here. The root comes from the "rootConf" command, or
        // falls back to the default below.
        String root = commands.get("rootConf");
		
		if(root == null){
			root = ".1.3.6.1.4.1.259.6.20.1";
		}
        SnmpOid rootOid =  new SnmpOid(root);
		this.firmwareUpgradeByTFTPIPAddressOid = rootOid.createSubOid("3.0.4.2.3.0");
		this.firmwareUpgradeByTFTPPathOid = rootOid.createSubOid("3.0.4.2.2.0");
		this.firmwareUpgradeByTFTPAdminStatusOid = rootOid.createSubOid("3.0.4.2.1.0");
		this.maintenanceNextBootAdminStatusOid = rootOid.createSubOid("3.0.3.0");
		this.maintenanceRebootAPAdminStatusOid = rootOid.createSubOid("3.2.0");
		String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		Assert.isNotNull(copyFrom);
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress,3000);
		String sourceFileName = action.getArg(DDEConstants.FILE_NAME);
		try {
			SnmpOid tftpOid = firmwareUpgradeByTFTPIPAddressOid;
			SnmpOid fileNameOid = firmwareUpgradeByTFTPPathOid;
			log.info("=======Going to set TFTPIPAddress: "+copyFrom+" TFTPPath :"+sourceFileName+"=====");
			// The address and path go in one request. The file name is not checked for null.
			helper.set(new ISnmpValue[]{
					SnmpElementFactory.getInstance().createSnmpValue(tftpOid, (byte)4,copyFrom),
					SnmpElementFactory.getInstance().createSnmpValue(fileNameOid, (byte)4, sourceFileName)});
			log.info("=======TFTPIPAddress: "+copyFrom+" TFTPPath :"+sourceFileName+" set SUCCESFULLY !!"+"=====");
		} catch (SnmpException e) {
			throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath" ,e);
		}
		SnmpOid currentOID;
		// The start value is sent on its own, only after the address and path were set.
		try {
			log.info("=======Going to set AdminStatus: =====");
			currentOID = firmwareUpgradeByTFTPAdminStatusOid;
			helper.set(SnmpElementFactory.getInstance().createSnmpValue(currentOID,(byte)2,Integer.valueOf(1)));
		}catch (SnmpTimedoutException e) {
			if(log.isWarnEnabled()){
				log.warn("Admin status has been set to 1, hence there will not be SNMP Operation for some time.",e);
			}
		}catch (SnmpException e) {
			log.error("FAILED to set AdminStatus :",e);
			throw new ConfModelException("FAILED to set AdminStatus " ,e);
		}

		try{
			// Boolean.parseBoolean yields false for a missing argument, so absent flags mean
			// neither a swap nor a reboot.
			doFinishingWork(Boolean.parseBoolean(action.getArg("useAfterReboot")),Boolean.parseBoolean(action.getArg("REBOOT_DEVICE")),helper);
		}catch(ConfModelException cfe){
			//retuning false explicitly, when doFinishingWork failed with exception
			log.info("UPGRADE FAILED, RETURNING FALSE !!",cfe);
			// Only ConfModelException is turned into false. A NumberFormatException from parsing
			// the boot choice passes through to the caller.
			return false;
		}
		log.info("UPGRADE SUCCESFUL, RETURNING TRUE !!");
		return true;
	}

	private void doFinishingWork(boolean useAfterReboot,boolean reboot,ISnmpHelper helper) throws ConfModelException{
		// up to 30 attempts, waiting 30 seconds after a timeout or SNMP error code 22
		int count = 0;


		while (count++<30){

			try{
				// With neither flag set, a successful read of the admin status shows that the
				// device answers again, and the method ends.
				if(!useAfterReboot && !reboot){
					log.info("=======NO REBOOT OR SWAP IMAGE===");
					log.info("=======Getting TFTPAdminStatus===");
					helper.get(firmwareUpgradeByTFTPAdminStatusOid);
					log.info("=======TFTPAdminStatus Got succesfully !!===");
					return;

				}
				else if(useAfterReboot){
					log.info("=======New Image needs to be used after reboot===");
					log.info("=======Getting present value of maintenanceNextBootAdminStatus===");
					ISnmpValue snmpValue = helper.get(this.maintenanceNextBootAdminStatusOid);
					int presentImageChoice = Integer.parseInt(( snmpValue.getValue()).toString());
					log.info("Present value of maintenanceNextBootAdminStatus : "+presentImageChoice);
					int imageValue = 1;
					// The boot choice is toggled: 0 becomes 1 and any other value becomes 0. For
					// example, a read of 1 gives 0.
					if(presentImageChoice == 0){
						imageValue = 1;
					}else{
						imageValue = 0;
					}
					log.info("Going to set new maintenanceNextBootAdminStatus "+imageValue);
					helper.set(SnmpElementFactory.getInstance().createSnmpValue(this.maintenanceNextBootAdminStatusOid,(byte)2, Integer.valueOf(imageValue)));
					log.info("Maintenance Next Boot AdminStatus swapped succesfully !!");
					// Cleared after the swap so that a retry after a timeout in the reboot step
					// does not toggle the choice back.
					useAfterReboot = false;
				}
				// This step is reached both after a swap and when only a reboot is requested.
				// Writing 1 to the reboot OID asks the device to restart.
				if(reboot){
					log.info("=======REBOOT the device===");
					helper.set(SnmpElementFactory.getInstance().createSnmpValue(this.maintenanceRebootAPAdminStatusOid,(byte)2, Integer.valueOf(1)));
					log.info("=======REBOOTED SUCCESFULLY===");
				}
				return;
			}
			catch (SnmpTimedoutException e) {
				log.error("Device may be still setting Admin status",e);
				try{
					Thread.sleep(30*1000);
				}catch(InterruptedException ie){
					// Restoring the interrupt flag lets callers further up still see the
					// interruption.
					Thread.currentThread().interrupt();
					throw new ConfModelException("Interrupted while waiting for device ", ie);
				}
			}catch (SnmpException e) {
				log.error("Some other Exception - SNMPEXCEPTION",e);
				// Only error code 22 is retried like a timeout. Any other SNMP error ends the
				// upgrade at once.
				if (e.getSnmpErrorDescriptor().getSnmpErrorCode() == 22) {
					try{
						Thread.sleep(30*1000);
					}catch(InterruptedException ie){
						Thread.currentThread().interrupt();
						throw new ConfModelException("Interrupted while waiting for device ", ie);
					}
				} else {
					throw new ConfModelException("snmp problem ", e);
				} 
			}}
		
		// Reached only after 30 failed attempts, which is about 15 minutes of sleeping in total.
		log.error("Neither exception not timeout : " );
		throw new ConfModelException("Neither exception not timeout : " ,TIMEOUT);


	}
}
