/*
 * Holds string keys for file-copy, firmware, reboot and file-type settings that the device
 * configuration code looks up by name. Each constant's value is exactly its own name.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.util;

/**
 * Any class that implements this interface can use these keys without qualifying them.
 */
public interface PropertyConstant {
    public final static String fileCopySrcOperTypeOid = "fileCopySrcOperTypeOid";
    public final static String fileCopySrcFileNameOid = "fileCopySrcFileNameOid";
    public final static String fileCopyDestOperTypeOid = "fileCopyDestOperTypeOid";
    public final static String fileCopyDestFileNameOid = "fileCopyDestFileNameOid";
    public final static String fileCopyTftpServerOid = "fileCopyTftpServerOid";
    public final static String fileCopyActionOid = "fileCopyActionOid";
    public final static String fileCopyFileTypeOid = "fileCopyFileTypeOid";
    public final static String fileCopyStatusOid = "fileCopyStatusOid";
    public final static String firmwareRestartFileNameOid = "firmwareRestartFileNameOid";
    public final static String rebootOid = "rebootOid";
    public final static String fileIsStartupOid = "fileIsStartupOid";
    public final static String fileTypeOid = "fileTypeOid";
    public final static String fileCopyServerInetAddressTypeOid = "fileCopyServerInetAddressTypeOid";
    public final static String fileCopyTftpErrMsgOid = "fileCopyTftpErrMsgOid";
    /**
     * This key ends in "OidType" rather than "Oid", so lookups must use this exact spelling.
     */
    public final static String fileServerIpOidType = "fileServerIpOidType";
    public final static String deleteFileOid = "deleteFileOid";


}
