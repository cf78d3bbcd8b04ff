/*
 * Makes a local copy of a firmware file under a new name in the same folder and has the device
 * fetch that copy over TFTP through SNMP. It then polls the transfer status, deletes the local
 * copy and writes the boot file and an optional restart. run builds the object IDs and fills the
 * file-name fields, and status and doFinishingWork read those fields afterwards. That makes run
 * the required entry point, and two runs at once on one instance would overwrite each other's
 * fields.
 */
package ae.galdetor.arena.anm.server.dde.deviceconfigclasses.accton;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.IDeviceConfig;
import ae.galdetor.arena.server.snmp.proxy.utils.SnmpUtils;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;

public class SMC2555W_AG2FrimwareCopy implements IDeviceConfig {
    
    private final Log log = DDELog.LOG;
	/**
	 * All object-ID fields stay null until run derives them from rootOid.
	 */
	SnmpOid rootOid = null;
	SnmpOid transferTypeOid = null;
	SnmpOid fileTypeOid = null;
	SnmpOid srcFileNameOid = null;
	SnmpOid destFileNameOid = null;
	SnmpOid fileServerOid = null;
	SnmpOid statusOid = null;
	SnmpOid transferStartOid = null;
	SnmpOid restartOpCodeFileOid = null;
	SnmpOid restartControlOid = null;
	
	private String TIMEOUT = "TIMEOUT";
	
	String srcFileName;
	String destFileName;
	/**
	 * The boot file read before the transfer starts, so doFinishingWork can write it back when the
	 * new image is not chosen.
	 */
	String oldBootFileName;
	String ipAddress;
	Action action;

	/**
	 * Copies the firmware file under its destination name and then has the
	 * device load it from the TFTP server through SNMP.
	 */
	public Object run(String ipAddress, String sysObjId, Action action, Map<String, String> commands) throws ArenaException {
		if(sysObjId == null) {
			rootOid = new SnmpOid(".1.3.6.1.4.1.202.30.5");
		}
		else {
			// A non-null sysObjId is used as the root, and the fixed suffixes below are appended
			// to it.
			rootOid = new SnmpOid(sysObjId);
		}

		transferTypeOid = rootOid.createSubOid("4.1.0");
		fileTypeOid = rootOid.createSubOid("4.2.0");
		srcFileNameOid = rootOid.createSubOid("4.3.0");
		destFileNameOid = rootOid.createSubOid("4.4.0");
		fileServerOid = rootOid.createSubOid("4.5.0");
		statusOid = rootOid.createSubOid("4.8.0");
		transferStartOid = rootOid.createSubOid("4.9.0");
		restartOpCodeFileOid = rootOid.createSubOid("5.1.0");
		restartControlOid = rootOid.createSubOid("5.2.0");
		
		this.ipAddress = ipAddress;
		this.action = action;
	    String copyFrom = action.getArg(DDEConstants.COPY_FROM);
		Assert.isNotNull(copyFrom);

		ISnmpHelper helper = SnmpUtils.getInstance().createSnmpHelper(ipAddress, 3000);
		
		srcFileName = action.getArg(DDEConstants.FILE_NAME);
		destFileName = action.getArg("destFilename");

		try {
		    // The current boot file is read first because the value is needed later if the device
		    // should keep its old image.
		    oldBootFileName = helper.get(restartOpCodeFileOid).getValueAsString();
		    log.info("=======Going to set TFTPIPAddress: " + copyFrom + " TFTPPath :" + srcFileName + "=====");		    
		    // The remote file name is set to destFileName, the name the local copy receives below.
		    // The server then holds that file by the time the transfer starts.
		    helper.set(new ISnmpValue[] {
		    		SnmpElementFactory.getInstance().createSnmpValue(transferTypeOid, (byte) 2, Integer.valueOf(2)),		    		
		    		SnmpElementFactory.getInstance().createSnmpValue(fileTypeOid, (byte) 2, Integer.valueOf(1)),	
	    			SnmpElementFactory.getInstance().createSnmpValue(srcFileNameOid, (byte) 4, destFileName),
	    			SnmpElementFactory.getInstance().createSnmpValue(fileServerOid, (byte) 64, copyFrom)});
		    log.info("=======TFTPIPAddress: " + copyFrom + " TFTPPath :" + srcFileName + " set SUCCESFULLY !!" + "=====");
		}
		catch (SnmpException ex) {
		    throw new ConfModelException("FAILED to set TFTPIPAddress or TFTPPath", ex);
		}
		File oldFirmware, newFirmware;
		
		String oldPath = action.getArg("FILE_PATH");
		// Every occurrence of srcFileName in the path is replaced. For example, "/tftp/fw_a.bin"
		// with "fw_a.bin" → "fw_b.bin" gives "/tftp/fw_b.bin". If the folder name also contains
		// srcFileName, it changes too and the folder check below fails.
		String newPath = oldPath.replace(srcFileName, destFileName);
		oldFirmware = new File(oldPath); // source path
		newFirmware = new File(newPath); // destination path

		try {			
			// Canonical paths resolve "..", so a destination name such as "../x.bin" lands in
			// another folder and is refused with an IOException.
			if (!isInSameFolder(oldFirmware, newFirmware)) {
				throw new IOException("Destination file " + destFileName + " is outside the folder of " + srcFileName);
			}
			copyFile(oldFirmware, newFirmware);
		    log.info("=======Going to set AdminStatus: =====");		    
		    
            // The transfer is started only after the copy exists on disk.
            helper.set(SnmpElementFactory.getInstance().createSnmpValue(transferStartOid, (byte) 2, Integer.valueOf(1)));
		} catch(IOException ex){
			String errMsg = "FAILED to make a copy of firmware :";
			log.error(errMsg, ex);
			throw new ConfModelException(errMsg,ex);
		} catch (SnmpTimedoutException ex) {
		    if(log.isWarnEnabled())
		    	log.warn("Admin status has been set to 1, hence there will not be SNMP Operation for some time.", ex);

		} catch (SnmpException ex) {
		    // The copy is removed because the device will not fetch it after the start request
		    // failed.
		    newFirmware.delete();
		    log.error("FAILED to set AdminStatus :", ex);
		    throw new ConfModelException("FAILED to set AdminStatus ", ex);
		}
		
		// The local copy is deleted once polling ends, whatever status came back.
		int statusInt = status(helper);
		newFirmware.delete();
		// Only status 2 goes on to the boot settings; any other value makes run return false.
		if(statusInt != 2) return false;
		
		try {
			// Pauses 10 s before the boot file is written.
			Thread.sleep(10000);
			doFinishingWork(Boolean.parseBoolean(action.getArg("useAfterReboot")), Boolean.parseBoolean(action.getArg("REBOOT_DEVICE")), helper);
		} catch(ConfModelException cfe) {
		    log.info("UPGRADE FAILED, RETURNING FALSE !!", cfe);
		    return false;
		} catch (InterruptedException e) {
		    log.error("Wait for writing restartOpCodeOid failed.", e);
		    Thread.currentThread().interrupt();
		    return false;
		} 
        log.info("UPGRADE SUCCESFUL, RETURNING TRUE !!");
        return true;
	}
	
	/**
	 * Uses a simple loop with timing for check upload status After the status
	 * is changed from Trasfering-in-progress, returns.
	 * 
	 * @param helper
	 *            an instance of ISnmpHelper
	 * @return status code of file upload
	 */
	private int status(ISnmpHelper helper){
	    // Polls every 5 s while status is 1, sleeping even after the status has already changed.
	    // waitIteration is checked after its increment, so polling stops after at most 85 reads
	    // (about 425 s of sleep). If the status is still 1 at that point, it is returned and run
	    // returns false.
	    long timeout = 5000l;
        int maxWaitTime = 84;
	    int waitIteration = 0;
	    int statusInt = 1;
	    try {
	        do {
	            String statusStr = helper.get(statusOid).getValueAsString();
	            if(statusStr != null){
	                statusInt = Integer.parseInt(statusStr);
	            }
	            else
	                statusInt = 3;
	            log.trace("Still copying file...");
	            Thread.sleep(timeout);
	            waitIteration++;
	            log.debug("waitIteration : " + waitIteration);
	            log.debug("maxWaitTime : " + maxWaitTime);
	        } while (statusInt == 1 && waitIteration <= maxWaitTime);
	    }catch(SnmpTimedoutException ex){
            // After a timeout the method waits 35 s and makes one more read. If that read fails or
            // the wait is interrupted, the last value read is kept.
            try {
                Thread.sleep(35000l);
                statusInt = Integer.parseInt(helper.get(statusOid)
                        .getValueAsString());
            } catch (InterruptedException ex1) {
                ;
            } catch (SnmpException ex1) {
                ;
            }
        }catch(SnmpException e){
	        // Any other SNMP error leaves the last value read, or the initial 1 if nothing was
	        // read.
	        log.error("Failed to obtain value through snmp get for device " + ipAddress + " statusOid = .1.3.6.1.4.1.202.30.5.4.8.0 ", e);
	    } catch (InterruptedException e) {
            log.error("Error occurred while waiting for copy status for device " + ipAddress + " (action: " + action.getName() + ")", e);
        } 
	    return statusInt;
	}

    /**
     * Uses the same retry scheme as the transfer stage: 30 attempts, a 30 s sleep after a timeout
     * or error code 22, and an immediate throw for other codes. Each retry writes the boot file
     * again with the same value before the restart.
     */
    private void doFinishingWork(boolean useAfterReboot, boolean reboot, ISnmpHelper helper) throws ConfModelException {
        int count = 0;
        while(count++ < 30){
            try{
                // The new file is chosen only when requested and a destination name exists;
                // otherwise the boot file read at the start is written back.
                if(useAfterReboot && (destFileName != null)){
                    helper.set(SnmpElementFactory.getInstance().createSnmpValue(restartOpCodeFileOid, (byte) 4, destFileName));
                    log.info("===Set destFileName successfully(Use new boot File)!===");
                } else{
                    helper.set(SnmpElementFactory.getInstance().createSnmpValue(restartOpCodeFileOid, (byte) 4, oldBootFileName));
                    log.info("===Set destFileName successfully(Use old boot File)!===");
                }

                if(reboot){
                    // The restart is written after the boot file, so the file choice is already
                    // stored when the restart is requested.
                    helper.set(SnmpElementFactory.getInstance().createSnmpValue(restartControlOid, (byte) 2, Integer.valueOf(2)));
                    log.info("===Set reboot successfully!===");
                }
                return;
            } catch (SnmpTimedoutException ex) {
                log.error("Device may be still setting Admin status", ex);
                try {
                    Thread.sleep(30000);
                } catch (InterruptedException ex1) {
                    Thread.currentThread().interrupt();
                    throw new ConfModelException("Interrupted while waiting for device ", TIMEOUT);
                }
            } catch (SnmpException ex) {
                log.error("Some other Exception - SNMPEXCEPTION", ex);
                if(ex.getSnmpErrorDescriptor().getSnmpErrorCode() != 22) {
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
        log.error("Neither exception not timeout : ");
        throw new ConfModelException("Neither exception not timeout : ", TIMEOUT);
    }

    @SuppressWarnings("unused")
	private String getTftpRoot(){
    	String path = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.tftp.rootDirectory");
    	File f = new File(path);
    	String absolutePath = f.getAbsolutePath(); 
    	System.out.println(absolutePath);
    	if(!f.exists())
    	     f.mkdirs();
    	return path;
    }

	/**
	 * Compares canonical parent folders; a file with no parent, such as a filesystem root, always
	 * gives false.
	 */
	private static boolean isInSameFolder(File source, File target) throws IOException {
		File sourceDir = source.getCanonicalFile().getParentFile();
		File targetDir = target.getCanonicalFile().getParentFile();
		return sourceDir != null && sourceDir.equals(targetDir);
	}

	/**
	 * Streams the file in 1 KB chunks until read signals end of stream, creating or truncating
	 * newFile. It returns true once every byte is written, lets any IOException reach the caller,
	 * and closes both streams in finally even when a step fails.
	 */
	public static boolean copyFile(File oldFile, File newFile) throws IOException{
		InputStream inputStream = null;
		OutputStream outputStream = null;
		boolean result = false;
		try{
			inputStream = new FileInputStream(oldFile);
			outputStream = new FileOutputStream(newFile);
			byte[] buf = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) > 0){
				outputStream.write(buf, 0, len);
			}
			inputStream.close();
			outputStream.close();
			result = true;
		} catch(IOException ex){
			throw ex;
		} finally {
			if(inputStream != null) try { inputStream.close(); } catch(IOException ignored) { }
			if(outputStream != null) try { outputStream.close(); } catch(IOException ignored) { }
		}
		return result;
	}
}
