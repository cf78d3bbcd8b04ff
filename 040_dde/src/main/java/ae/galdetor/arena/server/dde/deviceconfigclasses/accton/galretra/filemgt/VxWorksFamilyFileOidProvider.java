/*
 * Supplies the SNMP OIDs used for file copy, deletion, reboot and file listing on this device
 * family. Each getter first looks for an override under its PropertyConstant key in the driver
 * `commands` map. Without one, it appends a fixed suffix to the device's sysObjectID string. The
 * map is stored by reference, so the entries present when a getter runs are the ones used.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.galretra.filemgt;

import ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt.FileMgtOidProvider;
import ae.galdetor.arena.server.dde.deviceconfigclasses.util.PropertyConstant;

import java.util.Map;

public class VxWorksFamilyFileOidProvider extends FileMgtOidProvider {
    protected Map<String, String> commands;

    protected String sysoid;

    /**
     * Neither argument is copied or checked. A null `commands` map fails on the first getter call,
     * and a null `sysOid` becomes the text "null" in the defaults.
     */
    public VxWorksFamilyFileOidProvider(Map<String, String> commands, String sysOid) {
    	this.commands = commands;
    	this.sysoid = sysOid;
    }

    @Override
    public String getFileCopySrcOperTypeOid() {
    	String oid = commands.get(PropertyConstant.fileCopySrcOperTypeOid);
        // Example: with no override and sysOid "S", the result is "S.1.24.1.1.0"; the other
        // getters follow the same pattern with their own suffix.
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.1.0").toString();
    }

    @Override
    public String getFileCopyDestFileNameOid() {
    	String oid = commands.get(PropertyConstant.fileCopyDestFileNameOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.4.0").toString();
    }

    @Override
    public String getFileCopySrcFileNameOid() {
    	String oid = commands.get(PropertyConstant.fileCopySrcFileNameOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.2.0").toString();
    }

    @Override
    public String getFileCopyDestOperTypeOid() {
    	String oid = commands.get(PropertyConstant.fileCopyDestOperTypeOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.3.0").toString();
    }

    @Override
    public String getFileCopyTftpServerOid() {
    	String oid = commands.get(PropertyConstant.fileCopyTftpServerOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.6.0").toString();
    }

    @Override
    public String getFileCopyActionOid() {
    	String oid = commands.get(PropertyConstant.fileCopyActionOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.8.0").toString();
    }


    @Override
    public String getFileCopyFileTypeOid() {
    	String oid = commands.get(PropertyConstant.fileCopyFileTypeOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.5.0").toString();
    }


    @Override
    public String getRetrieveResultOid() {
    	// The override key here is fileCopyStatusOid, not one named after this method.
    	String oid = commands.get(PropertyConstant.fileCopyStatusOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.9.0").toString();
    }

    @Override
    public String getRestartFilenameOid() {
    	// The override key here is firmwareRestartFileNameOid.
    	String oid = commands.get(PropertyConstant.firmwareRestartFileNameOid);
    	return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.7.1.0").toString();
    }

    @Override
    public String getRebootOid()  {
    	String oid = commands.get(PropertyConstant.rebootOid);
    	// The default shares the ".1.7" prefix with the restart filename OID, ending in 3 instead
    	// of 1.
    	return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.7.3.0").toString();
    }

    @Override
    public String getDeleteFileOid() {
    	String oid = commands.get(PropertyConstant.deleteFileOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.2.1.1.7.0").toString();
    }

    @Override
    public String getFileCopyServerInetAddressTypeOid() {
    	String oid = commands.get(PropertyConstant.fileCopyServerInetAddressTypeOid);
        return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.1.20.0").toString();
    }

    @Override
    public String getFileIsStartupOid() {
    	String oid = commands.get(PropertyConstant.fileIsStartupOid);
    	// Unlike the defaults above, this default and the one in getFileTypeOid have no trailing
    	// ".0".
    	return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.2.1.1.4").toString();
    }

    @Override
    public String getFileTypeOid() {
    	String oid = commands.get(PropertyConstant.fileTypeOid);
    	return oid != null ? oid : new StringBuilder(String.valueOf(sysoid)).append(".1.24.2.1.1.3").toString();
    }
}
