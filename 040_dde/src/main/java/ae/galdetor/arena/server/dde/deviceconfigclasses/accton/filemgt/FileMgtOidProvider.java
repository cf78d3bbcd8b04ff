/*
 * Supplies the device-specific SNMP OID strings for file management. AbstractAcctonFileCopy routes
 * each of its OID lookups through the provider returned by getFileMgtOidProvider(), so each
 * concrete provider must implement all these getters for its device family.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt;

public abstract class FileMgtOidProvider {

	public abstract String getRebootOid();

	public abstract String getFileCopyTftpServerOid();

	public abstract String getFileCopyDestFileNameOid();

	public abstract String getFileCopyDestOperTypeOid();

	public abstract String getFileCopySrcFileNameOid();

	public abstract String getRestartFilenameOid();

	public abstract String getFileCopyActionOid();

	public abstract String getFileCopyFileTypeOid();

	public abstract String getDeleteFileOid();

	public abstract String getFileCopySrcOperTypeOid();

	public abstract String getRetrieveResultOid();

	public abstract String getFileCopyServerInetAddressTypeOid();

	public abstract String getFileTypeOid();

	public abstract String getFileIsStartupOid();

}
