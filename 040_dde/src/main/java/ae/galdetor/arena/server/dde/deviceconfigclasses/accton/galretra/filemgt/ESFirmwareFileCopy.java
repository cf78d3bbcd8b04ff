/*
 * Copies firmware to or from a Galretra device over SNMP and picks the file names on both ends.
 * init turns on CPE mode when a "ports" argument is present. That mode changes the default file
 * type to 8, adds a ports parameter, and reads the result from a CPE-specific OID. getFilename
 * supplies the names. A non-upload source is the restart image name read from the device.
 * Destinations get a random name, or one reconciled with the images listed on the device, which
 * can mean deleting one first. The chosen name is kept in `destFilename` and returned by
 * getCopyResult on success.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.dde.DDEConstants;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.configurationManager.enterprise.deviceInfo.FileInfo;
import ae.galdetor.arena.server.dde.DeviceDriverEngine;
import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.AcctonFileCopyStatus;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ESFirmwareFileCopy extends ESFileCopyMgt {

    public final int firmwareFileType = 1;

    public final int cpeFileType = 8;

    /**
     * Appended to `sysObjId` to form the OID that receives the CPE port list.
     */
    public final String fileCopyOamPorts = ".1.24.1.13.0";

    /**
     * Appended to `sysObjId` to form the result OID read in CPE mode.
     */
    private String oamResultOid = ".1.24.1.14.1.2";

    /**
     * Assigned by getRestartFirmwareName or getDestFirmwareImage and returned as the success
     * result; stays null if neither has run.
     */
    private String destFilename = null;

    private boolean isCPE = false;

    private String cpePorts;

    @Override
    protected Object getCopyResult(Enum<AcctonFileCopyStatus> status) {

        // A failing status is returned, not thrown, as an ArenaException carrying the status text;
        // either success status yields `destFilename`.
        return !status.equals(AcctonFileCopyStatus.fileCopySuccess)
                && !status.equals(AcctonFileCopyStatus.fileCopySuccessEs4626F) ?
                new ArenaException(status.toString()) : destFilename;


    }

    @Override
    protected void init() {
        super.init();
        cpePorts = action.getArg("ports");
        // Any "ports" value, even an empty string, turns on CPE mode.
        isCPE = cpePorts != null;
    }

    @Override
    protected void addTransferParameters() {
        super.addTransferParameters();
        if (isCPE) {
            addParameter(new StringBuilder(String.valueOf(sysObjId)).append(fileCopyOamPorts).toString(), (byte) 4, cpePorts);
        }
    }


    @Override
    protected String getFileCopyOperationType(boolean source) {
        String opType = super.getFileCopyOperationType(source);
        // Used only when the parent gives no type: 8 for CPE, otherwise `firmwareFileType`.
        return opType == null ? isCPE ? String.valueOf(cpeFileType) : String.valueOf(firmwareFileType)
                : opType;
    }

    @Override
    protected String getFilename(boolean source) {
        // Upload source is the action's file name, non-upload source is the device's restart
        // image, and every destination goes through getDestFirmwareImage.
        return upload && source ? action.getArg(DDEConstants.FILE_NAME)
                : !upload && source ? getRestartFirmwareName()
                : getDestFirmwareImage();
    }

    protected String getRestartFirmwareName() {
        try {
            // Only this success path records the name in `destFilename`.
            destFilename = String.valueOf(SnmpHelper.get(snmp, getRestartFilenameOid(), true));
            return destFilename;
        } catch (SnmpException e) {
            // On SNMP failure the driver commands are looked up by the device's sysObjId, with
            // "debug.bix" as the last fallback.
            String imageName = commands.get(sysObjId);
            if (imageName == null) {
                log.error("Incomplete driver commands! The default image name "
                        + "should be specified. Device: " + ipAddress);
                imageName = "debug.bix";
            }
            return imageName;
        }

    }

    /**
     * When not uploading, the destination name is 'firmware' followed by a random number.
     * When uploading, the name is taken from the action and adjusted against the firmware
     * images already on the device (overwrite or replace the non-startup image).
     *
     * @return destination file name
     */
    private String getDestFirmwareImage() {
        if (!upload) {
            // Math.random() is below 1, so i runs from 0 to 99999; 0.4213 gives 42130 and the name
            // "firmware42130".
            int i = (int) Math.floor(Math.random() * 100000.0);
            destFilename = new StringBuilder("firmware").append(i).toString();
            return destFilename;
        }

        // Without a "destFilename" argument the field is left null and null is returned.
        if ((destFilename = action.getArg("destFilename")) != null) {
            try {
                Map<String, Boolean> firmwares = getFirmwares();
                // With exactly one image on the device, only a name clash is handled, by adding
                // "Copy"; the flags are not read.
                if (firmwares.size() == 1) {
                    if (firmwares.entrySet().iterator().next().getKey().equals(destFilename)) {
                        destFilename += "Copy";
                    }
                } else {
                    boolean overwrite = Boolean.parseBoolean(action.getArg("overwrite"));
                    boolean replace = Boolean.parseBoolean(action.getArg("delete"));

                    if (overwrite || replace) {
                        String imageName = null, runningImageName = null;

                        // If several images share a startup state, the last one iterated wins, and
                        // HashMap order is unspecified.
                        for (Map.Entry<String, Boolean> firmwareEntry : firmwares.entrySet()) {
                            if (!firmwareEntry.getValue()) {
                                imageName = firmwareEntry.getKey();
                            } else {
                                runningImageName = firmwareEntry.getKey();
                            }
                        }

                        // Example: images {A startup, B not}, target "A", delete=true: B is
                        // deleted and the name becomes "ACopy". With overwrite=true the target
                        // becomes "B" instead; overwrite wins when both flags are set.
                        if (!destFilename.equals(imageName)) {
                            if (overwrite) {
                                destFilename = imageName;
                            } else { // replace
                                delete(imageName);
                                destFilename = formatDestinationFileName(destFilename, runningImageName);
                            }
                        }
                    } else {
                        // Neither flag given: the name is cleared and `abort` is set.
                        destFilename = "";
                        abort = true;
                    }
                }
            } catch (ArenaException e) {
                log.info("Failed to retrieve IOS names from device " + ipAddress + " error was: " + e);
            } catch (Exception e) {
                log.info("Failed to retrieve IOS names from device " + ipAddress + " error was: " + e);
            }
        }
        return destFilename;
    }

    protected String formatDestinationFileName(String destFilename, String runningImageName) {
        // "Copy" is added only when the name equals the running image name passed in.
        if (destFilename.equals(runningImageName)) {
            destFilename += "Copy";
        }
        return destFilename;
    }

    private Map<String, Boolean> getFirmwares()
            throws ArenaException, Exception {

        List<Action> fileActions = new ArrayList<>();
        Action fileAction = new Action("actionFileMgmt", "get");
        fileActions.add(fileAction);
        // Runs a separate file-management "get" action on the same device through the engine and
        // casts the result to FileInfo.
        FileInfo info = (FileInfo) DeviceDriverEngine.getInstance().executeAction(ipAddress, sysObjId, fileActions);

        Map<String, Boolean> firmwares = new HashMap<>();
        for (FileInfo subInfo : info.getInstances()) {
            // Only instances with file type "2" are kept. Each name maps to true when its startup
            // flag is "1", and a repeated name keeps the last entry.
            if ("2".equals(subInfo.getFileInfoFileType())) {
                firmwares.put(FileInfo.getName(subInfo.getFileInfoFileName()),
                        "1".equals(subInfo.getFileInfoIsStartUp()));
            }
        }
        return firmwares;
    }

    @Override
    protected String getRetrieveResultOid() {
        return isCPE ? new StringBuilder(String.valueOf(sysObjId)).append(oamResultOid).toString() : super.getRetrieveResultOid();
    }

    @Override
    protected boolean isCPE() {
        return isCPE;
    }
}
