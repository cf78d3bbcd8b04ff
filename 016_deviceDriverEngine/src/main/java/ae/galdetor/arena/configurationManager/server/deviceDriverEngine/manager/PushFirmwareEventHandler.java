/*
 * Uploads a firmware or AP image to a device through the device driver engine. handleEvent looks
 * the device up; for file type 7 it compares the image size with free memory from
 * getMemoryFreedInfo. It then writes the bytes under the TFTP root and runs a copy action.
 * fileLockMap, guarded by the class lock, reference-counts each file name so concurrent pushes
 * sharing a name reuse one file, and the last push to finish deletes it. The engine's reply is
 * mapped to the event result or to ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.core.exception.MemoryUnavailableException;
import ae.galdetor.arena.configurationManager.db.model.CMFile;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.OperationalInfo;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushFirmwareEvent;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PushFirmwareEventHandler extends
        AbstractInternalConfigurationEventHandler {
    public static String Push_Firmware_Id;

    /**
     * Maps a file name to the number of pushes currently using it. An entry is removed when its
     * count drops to zero.
     */
    private static Map<String, Integer> fileLockMap;

    @Override
    protected String getHandleableEventId() {

        return Push_Firmware_Id;
    }

    @Override
    protected void handleEvent(SynchronousConfigurationManagerEvent syncEvent)
            throws ConfModelException {
        // Creating the map under the class lock means concurrent first calls build only one map.
        synchronized (PushFirmwareEventHandler.class) {
            if (fileLockMap == null) {
                fileLockMap = new HashMap<String, Integer>();
            }
        }

        syncEvent.setResult(false);
        PushFirmwareEvent event = (PushFirmwareEvent) syncEvent;
        Device device = DeviceDAO.getInstance().getDeviceByIp(
                event.getDeviceId());

        if (device == null) {
            throw new ConfModelException(
                    "cannot got device form db with id: " + event.getDeviceId());
        }
        String errorMsg = "Could not upload firmware to device '"
                + device.getIpaddress() + "'";
        byte[] content = event.getFirmwareContent();
        // Type 7 triggers the memory check and the "copy_image" action; every other type uses
        // "copy_ap_image".
        if (event.getFileType().intValue() == 7) {
            int memoryFreed = 0;               
            // the free memory of these models is not checked here
            if(!(device.getModel().equals("AOS5810-54X") || device.getModel().equals("AOS5810-54T"))){
            	try {               		
                    memoryFreed = getMemoryFreedInfo(device);
                } catch (ArenaException e) {                          
                    log.warn("Unable to get memory details.");
                    memoryFreed = -1; // free memory unknown, skip the size check
                }
                // The free-memory value is compared directly with the byte count. For example, an
                // 8,000,000-byte image against 6,000,000 free throws MemoryUnavailableException.
                if (memoryFreed != -1) {
                    if (content.length > memoryFreed) {
                        throw new MemoryUnavailableException(
                                "File size greater than available memory");
                    }
                }
            }
            
        }
        String name = "";
        // An AP image always uses one fixed name, so concurrent AP image pushes share a file. A later
        // push reuses the file already written and does not write its own bytes.
        if (event.getFileType().intValue() == CMFile.TYPE_AP_IMAGE) {
            name = "apimage-3.tar";
        } else {
            // Two pushes that draw the same number share one file through the counting below.
            final int RANDOM_MAX = 100000;
            int i = (int) Math.floor(Math.random() * RANDOM_MAX);
            name = "uploaded_firmware_file" + i;
        }       

        File file = null;
        synchronized (PushFirmwareEventHandler.class) {
            // The first user writes the file and sets the count to 1; later users only increment
            // it. For example, two AP pushes reach a count of 2, the first to finish drops it to
            // 1, and the second deletes the file.
            if (fileLockMap.get(name) == null) {
                file = this.writeFile(name, content);
                fileLockMap.put(name, 1);
            } else {
                String directory = getTftpRoot();
                File dir = new File(directory).getAbsoluteFile();
                file = new File(dir.getAbsolutePath() + File.separator + name);
                int i = fileLockMap.get(name);
                fileLockMap.put(name, i + 1);
            }
        }

        Action ddeAction = getDDEAction(event.getFileType().intValue() == 7 ? "copy_image"
                        : "copy_ap_image",
                DDEConstants.COPY_FROM, device, file.getName(),
                errorMsg);

        ddeAction.setArg("destFilename", event.getDestFilename());

        // Option 1 sets overwrite and option 0 sets delete; any other value leaves both false.
        boolean overwrite = (event.getOption() == 1) ? true
                : false;
        boolean replace = (event.getOption() == 0) ? true
                : false;
        ddeAction.setArg("overwrite", Boolean
                .toString(overwrite));
        ddeAction.setArg("delete", Boolean
                .toString(replace));
        // Flags go to the engine as the strings "true" or "false".
        ddeAction.setArg("REBOOT_DEVICE", Boolean
                .toString(event.isRebootNow()));
        ddeAction.setArg("useAfterReboot", Boolean
                .toString(event.isUseNextReboot()));
        ddeAction.setArg("ports", event.getPorts());
        ddeAction.setArg("FILE_PATH", file
                .getAbsolutePath());

        checkControllerVersion(device, ddeAction);

        Object uploadResult = null;

        try {
            uploadResult = DeviceDriverEngine.getInstance().executeAction(
                    device.getIpaddress(), device.getSysoid(),
                    Arrays.asList(new Action[] { ddeAction }));

        } catch (ArenaException e) {
            throw new ConfModelException(errorMsg + " due to "
                    + e.getMessage(), e.getErrorCode());
        } finally {
            // Runs even when the action throws, so the count stays balanced and the file is
            // removed by the last user.
            synchronized (PushFirmwareEventHandler.class) {
                int count = fileLockMap.get(name);
                if (count == 1) {
                    file.delete();
                    fileLockMap.remove(name);
                } else {
                    fileLockMap.put(name, count - 1);
                }
            }
            if (uploadResult instanceof AcctonFileCopyStatus) {
                log.debug(errorMsg + "(reason: " + uploadResult
                        + ")");
                throw new ConfModelException(errorMsg + "(reason: " + uploadResult + ")");
            }
        }
        // An exception returned as a value becomes a ConfModelException; a null message is
        // reported as "Unknown reason".
        if(uploadResult instanceof Exception){
        	log.error((Exception)uploadResult);
        	throw new ConfModelException((((Exception)uploadResult).getMessage()==null)?"Unknown reason":((Exception)uploadResult).getMessage());
        }
        // Success means a Boolean true, or any String other than "___NULL". For example, "ok"
        // gives true, while null or false gives failure.
        boolean result = (uploadResult instanceof Boolean && ((Boolean) uploadResult).booleanValue())
                || (uploadResult instanceof String && !"___NULL"
                        .equals(uploadResult));
        if (uploadResult != null && result) {
            syncEvent.setResult(result);
        } else {
            throw new ConfModelException(
                    "could not upload the firmware");
        }
    }

    /**
     * Creates or overwrites the named file under the TFTP root. The stream is always closed, and
     * an IOException from close is ignored.
     */
    private File writeFile(String name, byte[] configurationContent)
            throws ConfModelException {
        
        // write content as a file in the file system.
        String directory = getTftpRoot();
        File dir = new File(directory).getAbsoluteFile();
        File result = new File(dir.getAbsolutePath() + File.separator + name);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(result);
            stream.write(configurationContent);
            stream.flush();

        } catch (FileNotFoundException e) {
            throw new ConfModelException(
                    " could not write the content to file ", e);
        } catch (IOException e) {
            throw new ConfModelException(
                    " could not write the content to file ", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {

                }
            }
        }
        return result;
    }

    /**
     * Runs sysResourceMgmtAction with "get" and parses memoryFreed as an int. A non-numeric value
     * throws NumberFormatException, which the caller's ArenaException handler does not catch.
     */
    @SuppressWarnings("unchecked")
    private int getMemoryFreedInfo(Device device) throws ArenaException {
        Action action = new Action("sysResourceMgmtAction", "get");
        OperationalInfo result = null;

        result = (OperationalInfo) DeviceDriverEngine.getInstance()
                .executeAction(device.getIpaddress(), device.getSysoid(),
                        Arrays.asList(new Action[] { action }));
        return Integer.parseInt(result.getMemoryFreed());

    }

}
