/*
 * Starts a TFTP transfer on an SNMP device, then optionally switches the next-boot choice and
 * reboots the device. In run, one helper with a timeout argument of 3000 sends four transfer
 * settings in a single set request and then writes 1 to the admin status object. After that,
 * doFinishingWork runs the follow-up steps and retries them while the device is busy. Failures in
 * the first two stages throw ConfModelException; a failure in the follow-up stage makes run return
 * false.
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

public class SMC2555W_AG2ConfigCopy implements IDeviceConfig{
    
    private final Log log = DDELog.LOG;
    
    /**
     * Fixed object IDs that share one prefix: the first five belong to the transfer group and the
     * last two to the maintenance group. Every call on this instance reads them.
     */
    SnmpOid firmwareUpgradeByTFTPTransferTypeOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.4.1.0");
    SnmpOid firmwareUpgradeByTFTPFileTypeOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.4.2.0");
    SnmpOid firmwareUpgradeByTFTPPathOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.4.3.0") ;
    SnmpOid firmwareUpgradeByTFTPIPAddressOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.4.5.0");
    SnmpOid firmwareUpgradeByTFTPAdminStatusOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.4.9.0");
    SnmpOid maintenanceNextBootAdminStatusOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.5.1.0");
    SnmpOid maintenanceRebootAPAdminStatusOid = new SnmpOid(".1.3.6.1.4.1.202.30.5.5.2.0");
    /**
     * Passed as the second argument of ConfModelException when retries run out or a wait is
     * interrupted.
     */
    private String TIMEOUT = "TIMEOUT";
    
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
	    String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		// Fails before any SNMP traffic if the source address argument is missing.
		Assert.isNotNull(copyFrom);

		// The same helper serves every request, including those in doFinishingWork.
		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		String sourceFileName = action.getArg(DDEConstants.FILE_NAME);
		try {
		    SnmpOid transferTypeOid =  firmwareUpgradeByTFTPTransferTypeOid;
		    SnmpOid fileTypeOid =  firmwareUpgradeByTFTPFileTypeOid;
		    SnmpOid tftpOid  =   firmwareUpgradeByTFTPIPAddressOid;
		    SnmpOid fileNameOid =  firmwareUpgradeByTFTPPathOid;
		    log.info("=======Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + sourceFileName + "=====");		    
		    // All four values go in one set request, so the device receives transfer type, file
		    // type, server and path together. Both type values are sent as the string "2" with the
		    // same type code as the address and path.
		    helper.set(new ISnmpValue[] {
		    		SnmpElementFactory.getInstance().createSnmpValue(transferTypeOid, (byte) 4, "2"),		    		
		    		SnmpElementFactory.getInstance().createSnmpValue(fileTypeOid, (byte) 4, "2"),	
	    			SnmpElementFactory.getInstance().createSnmpValue(tftpOid, (byte) 4, copyFrom),
	    			SnmpElementFactory.getInstance().createSnmpValue(fileNameOid, (byte) 4, sourceFileName)});
		    log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :" + sourceFileName + " set SUCCESFULLY !!" + "=====");		    	    
		}
		catch (SnmpException ex) {
		    throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", ex);
		}
		try {
		    log.info("=======Going to set AdminStatus: =====");
            // Writing 1 starts the transfer, and the device may stop answering while it works. A
            // timeout is therefore logged as expected and the flow continues to the follow-up
            // steps.
            helper.set(SnmpElementFactory.getInstance().createSnmpValue(firmwareUpgradeByTFTPAdminStatusOid, (byte) 2, Integer.valueOf(1)));
		} catch (SnmpTimedoutException ex) {
		    if(log.isWarnEnabled())
		    	log.warn("Admin status has been set to 1, hence there will not be SNMP Operation for some time.", ex);
		} catch (SnmpException ex) {
		    log.error("FAILED to set AdminStatus :", ex);
		    throw new ConfModelException("FAILED to set AdminStatus ", ex);
		}
		
		
		try {
		    // Boolean.parseBoolean turns a missing argument (null) or any text other than "true"
		    // (ignoring case) into false.
		    doFinishingWork(Boolean.parseBoolean(action.getArg("useAfterReboot")), Boolean.parseBoolean(action.getArg("REBOOT_DEVICE")), helper);
		} catch (ConfModelException cfe) {
		    log.info("UPGRADE FAILED, RETURNING FALSE !!", cfe);
		    return false;
		} 

        log.info("UPGRADE SUCCESFUL, RETURNING TRUE !!");
        return true;
	}

    /**
     * Runs up to 30 attempts, and each attempt performs the requested steps and returns on
     * success. A timeout or SNMP error code 22 sleeps 30 s before the next attempt, and any other
     * error code throws at once. In the worst case there are 30 sleeps, about 15 minutes, before
     * the final TIMEOUT exception.
     */
    private void doFinishingWork(boolean useAfterReboot, boolean reboot, ISnmpHelper helper) throws ConfModelException {
        int count = 0;
        // The post-increment test passes for count 0 through 29, giving exactly 30 attempts.
        while(count++ < 30){
            try{
                // With neither flag set, the only step is reading admin status to confirm the
                // device answers again.
                if(!useAfterReboot && !reboot){
                    log.info("=======NO REBOOT OR SWAP IMAGE===");
                    log.info("=======Getting TFTPAdminStatus===");
                    helper.get(firmwareUpgradeByTFTPAdminStatusOid);
                    log.info("=======TFTPAdminStatus Got succesfully !!===");
                }
                else {
                    if(useAfterReboot){
                      //The image has to be used after reboot
                      log.info("=======New Image needs to be used after reboot===");
                      log.info("=======Getting present value of maintenanceNextBootAdminStatus===");
                      ISnmpValue snmpValue = helper.get(maintenanceNextBootAdminStatusOid);
                      int presentImageChoice = Integer.parseInt(snmpValue.getValue()
                              .toString());
                      log.info("Present value of maintenanceNextBootAdminStatus : " + presentImageChoice);
                      //toggle its value
                      int imageValue;
                      // Toggle: 0 becomes 1, and any other value becomes 0; for example, a present
                      // value of 1 or 2 is written back as 0.
                      if (presentImageChoice == 0) {
                          imageValue = 1;
                      }else{
                          imageValue = 0;
                      }
                      log.info("Going to set new maintenanceNextBootAdminStatus " + imageValue);
                      helper.set(SnmpElementFactory.getInstance().createSnmpValue(maintenanceNextBootAdminStatusOid, (byte) 2, Integer.valueOf(imageValue)));
                      log.info("Maintenance Next Boot AdminStatus swapped succesfully !!");
                      // Clearing the flag after a successful toggle stops a later retry, such as
                      // one caused by the reboot set timing out, from toggling again and undoing
                      // the swap.
                      useAfterReboot = false;
                    }
                    
                    if(reboot)
                    {
                        //The Device has to be rebooted
                        log.info("=======REBOOT the device===");
                        // The reboot is written after the toggle, so the new boot choice is
                        // already stored when it is requested.
                        helper.set(SnmpElementFactory.getInstance().createSnmpValue(maintenanceRebootAPAdminStatusOid, (byte) 2, Integer.valueOf(1)));
                        log.info("=======REBOOTED SUCCESFULLY===");
                    }
                }
                return;
            } catch (SnmpTimedoutException ex) {
                log.error("Device may be still setting Admin status", ex);
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException ex1) {
                    // Restores the interrupt flag before aborting, so callers can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    throw new ConfModelException("Interrupted while waiting for device ", TIMEOUT);
                }
            } catch (SnmpException ex) {
                log.error("Some other Exception - SNMPEXCEPTION", ex);
                if(ex.getSnmpErrorDescriptor().getSnmpErrorCode() != 22) {
                    // Only error code 22 is retried; every other SNMP error ends the attempts at
                    // once.
                    throw new ConfModelException("snmp problem ", ex);
                }
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException ex1) {
                    Thread.currentThread().interrupt();
                    throw new ConfModelException("Interrupted while waiting for device ", TIMEOUT);
                }
            }
        }
        // Reached only after all 30 attempts ended in a timeout or error code 22.
        log.error("Neither exception not timeout : ");
        throw new ConfModelException("Neither exception not timeout : ", TIMEOUT);
    }
}
