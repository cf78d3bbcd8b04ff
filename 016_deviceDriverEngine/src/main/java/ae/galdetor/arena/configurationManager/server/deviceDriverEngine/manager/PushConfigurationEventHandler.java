/*
 * Pushes configuration bytes to a network device through the device driver engine. handleEvent
 * looks the device up, asks the engine for a target file name, gets device-specific bytes from
 * getEncodedContent, and writes them under the TFTP root with writeFile unless the default bit is
 * set. It then runs a copy action, possibly twice, and maps the engine's reply to the event
 * result. The temporary file is deleted in a finally block, and every failure surfaces as
 * ConfModelException.
 */
package ae.galdetor.arena.configurationManager.server.deviceDriverEngine.manager;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.core.ConfModelException;
import ae.galdetor.arena.configurationManager.event.SynchronousConfigurationManagerEvent;
import ae.galdetor.arena.configurationManager.event.internal.PushConfigurationEvent;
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

public class PushConfigurationEventHandler extends
        AbstractInternalConfigurationEventHandler {

    /**
     * Event id this handler answers to; getHandleableEventId returns whatever this static holds at
     * call time.
     */
    public static String Push_Configuration_Id;

    /**
     * Read once when the handler is created, so later changes to the log level are not seen by the
     * checks below.
     */
    boolean DEBUG = log.isDebugEnabled();

    @Override
    protected String getHandleableEventId() {
        return Push_Configuration_Id;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void handleEvent(SynchronousConfigurationManagerEvent syncEvent)
            throws ConfModelException {
        // The result starts false, so any exception thrown below leaves the event marked as
        // failed.
        syncEvent.setResult(false);
        PushConfigurationEvent event = (PushConfigurationEvent) syncEvent;
        Device device = DeviceDAO.getInstance().getDeviceByIpWithoutRelations(
                event.getDeviceId());

        if (device == null) {
            log.error("Failed to get device from DB with id: "
                    + event.getDeviceId() + " throwing ConfModelException");
            throw new ConfModelException(
                    "cannot got device form db with id: " + event.getDeviceId());
        }
        final int RANDOM_MAX = 100000;
        // Gives a suffix from 0 to 99999; for example, Math.random() of 0.4237 gives 42370.
        int randomNumber = (int) Math.floor(Math.random() * RANDOM_MAX);
        // Bit 0x800 marks a default configuration. A flag of 0x801 sets isDefault, but because it
        // is not exactly 1 it is treated as startup below.
        boolean isDefault = (event.getFlag() & 0x800) != 0;
        String name = null;
        File file = null;

        Action uniqueFileNameDdeAction = new Action(
                "actionCheckConfigFileName", "set");
        // This is exact equality, so only flag value 1 selects running config; flag 3 selects
        // startup here.
        if (event.getFlag() == 1) {
            uniqueFileNameDdeAction.setArg("config_file_type",
                    DDEConstants.RUNNING_CONFIG);
        } else {
            uniqueFileNameDdeAction.setArg("config_file_type",
                    DDEConstants.STARTUP_CONFIG);
        }

        String uniqueFileName;
        try {
            uniqueFileName = (String) DeviceDriverEngine
                    .getInstance()
                    .executeAction(
                            device.getIpaddress(),
                            device.getSysoid(),
                            Arrays.asList(
                                    new Action[] { uniqueFileNameDdeAction }));
        } catch (ArenaException e) {
            if (log.isInfoEnabled()) {
                log.info("Failed to get unique file name from dde for device "
                        + device.getIpaddress() + " sysoid "
                        + device.getSysoid());
            }
            // A missing name is not fatal; the random fallback name is used further down.
            uniqueFileName = null;
        }

        byte[] content = getEncodedContent(device, event
                .getConfigurationContent());

        // When isDefault is set, name and file both stay null and are passed to getDDEAction as
        // nulls.
        if (uniqueFileName == null) {
            // a default configuration is not written to a file
            if (!isDefault) {
                name = "uploaded_configuration_file" + randomNumber;
                file = this.writeFile(name, content);
            }
        } else {
            // a default configuration is not written to a file
            if (!isDefault) {
                name = uniqueFileName;
                file = this.writeFile(name, content);
            }
        }

        String errorMsg = "could not upload configuration to device : "
                + device.getIpaddress();
        Action ddeAction = getDDEAction(
                DDEConstants.ACTION_COPY_CONFIG_FILE,
                DDEConstants.COPY_FROM,
                device,
                event.getFlag(),
                name,
                (file == null) ? null : file.getAbsolutePath(),
                errorMsg);
        // With no file name on the event, the destination follows the same flag == 1 rule as the
        // config file type.
        if (event.getFilename() == null) {
            if (event.getFlag() == 1) {
                ddeAction.setArg("destFilename", "running-config");
            } else {
                ddeAction.setArg("destFilename", "startup-config");
            }
        } else {
            ddeAction.setArg("destFilename", event.getFilename());
        }

        checkControllerVersion(device, ddeAction);

        Object uploadResult = null;
        Boolean status = false;

        try {
            uploadResult = DeviceDriverEngine.getInstance().executeAction(
                    device.getIpaddress(), device.getSysoid(),
                    Arrays.asList(new Action[] { ddeAction }));
            // The engine can hand back an exception as a return value instead of throwing it, so
            // this is checked first.
            if (uploadResult instanceof ArenaException) {
                ArenaException ex = (ArenaException) uploadResult;
                log.error("Ubnable to upload the configuration due to the following error :"
                        + ex.getMessage());
                throw new ConfModelException(ex.getMessage());
            }

            // A String reply counts as success only when it equals the destination name, for
            // example "startup-config".
            if (uploadResult instanceof String) {
                String fileName = ddeAction.getArg("destFilename");
                if (((String) uploadResult).equals(fileName)) {
                    status = Boolean.TRUE;
                }
            } else if (uploadResult instanceof Boolean) {
                status = (Boolean) uploadResult;
            }

            if (DEBUG) {
                log.debug("Value from DDE " + uploadResult);
            }

            // When bits 1 and 2 are both set (for example flag 3), a second copy is built from the
            // same arguments and run after the first succeeds. Its result replaces status; any
            // result other than a Boolean counts as failure.
            if (status
                    && (event.getFlag() & 1) != 0
                    && (event.getFlag() & 2) != 0) {
                ddeAction = getDDEAction(
                        DDEConstants.ACTION_COPY_CONFIG_FILE,
                        DDEConstants.COPY_FROM,
                        device,
                        event.getFlag(),
                        name,
                        (file == null) ? null : file.getAbsolutePath(),
                        errorMsg);
                Object secondResult = DeviceDriverEngine.getInstance()
                        .executeAction(
                                device.getIpaddress(),
                                device.getSysoid(),
                                Arrays.asList(new Action[] { ddeAction }));
                status = (secondResult instanceof Boolean) ? (Boolean) secondResult
                        : Boolean.FALSE;
            }

            if (DEBUG) {
                log.debug("Value from DDE " + status);
            }
        } catch (ArenaException e) {
            log.error("Exception caught while uploading " + e);
            // The engine's error code is carried over into the ConfModelException.
            throw new ConfModelException(errorMsg + " due to "
                    + e.getMessage(), e.getErrorCode());
        } finally {
            // Runs on success and on failure; default pushes wrote no file, so none is deleted.
            if (!isDefault) {
                file.delete();
            }
            // A copy-status reply is treated as a failure. Throwing from finally replaces any
            // exception already propagating from the try.
            if (uploadResult instanceof AcctonFileCopyStatus) {
                String failMsg = errorMsg + "\n" + "(reason: "
                        + uploadResult + ")";
                log.debug(failMsg);
                throw new ConfModelException(failMsg);
            }
        }
        // The null check guards against a missing status value.
        if (status != null && status) {
            if (DEBUG) {
                log.debug("setting result in the event " + status);
            }
            // Only a true status reaches here, so the event result becomes true.
            syncEvent.setResult(status);
        } else {
            log.error("Uploading Action passed back -> " + status);
            throw new ConfModelException("could not upload the configuraton");
        }
    }

    /**
     * Runs the engine's config_encoding action with the raw bytes under "bytes". Any Throwable,
     * including a failed cast of the reply, falls back to returning the bytes unchanged.
     */
    private byte[] getEncodedContent(Device device,
            byte[] configurationContent) {
        try {
            Action encodingAction = new Action("config_encoding");
            Map<String, Object> args = new HashMap<String, Object>(1);
            args.put("bytes", configurationContent);
            encodingAction.setArgs(args);
            return (byte[]) DeviceDriverEngine.getInstance().executeAction(
                    device.getIpaddress(), device.getSysoid(),
                    Arrays.asList(new Action[] { encodingAction }));
        } catch (Throwable e) {
            if (log.isDebugEnabled()) {
                log
                        .debug("encodeing is default of device "
                                + device.getIpaddress() + " sysoid "
                                + device.getSysoid());
            }
        }
        return configurationContent;
    }

    /**
     * Creates or overwrites the file under the TFTP root and returns it. The stream is always
     * closed, and an IOException from close is ignored so it cannot mask the written result.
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
}
