/*
 * Maps the numeric copy-result codes read back from a device to named statuses whose toString
 * gives a readable message. There are two code tables: the file-copy codes (isCPE false) and the
 * OAM codes (isCPE true). The OAM codes reuse the numbers 1 to 12, so a lookup needs both the
 * number and the flag. Any code not listed resolves to fileCopyError.
 */
package ae.galdetor.arena.server.dde.deviceconfigclasses.accton.filemgt;

public enum AcctonFileCopyStatus {
	fileCopyTftpUndefError(1, false, "Tftp undefined"), 
	fileCopyTftpFileNotFound(2, false, "Tftp file not found"), 
	fileCopyTftpAccessViolation(3, false, "Tftp Access violation"), 
	fileCopyTftpDiskFull(4, false, "Tftp disk is full"), 
	fileCopyTftpIllegalOperation(5, false, "Illegal Tftp operation"), 
	fileCopyTftpUnkownTransferId(6, false, "Tftp error :Unknnown transfer Id"), 
	fileCopyTftpFileExisted(7, false, "Tftp error: file existed"), 
	fileCopyTftpNoSuchUser(8, false, "Tftp error: No such user"), 
	fileCopyTftpTimeout(9, false, "Tftp error timeout"), 
	fileCopyTftpSendError(10, false, "Tftp send error"), 
	fileCopyTftpReceiverError(11,false, "Tftp recieve error"), 
	fileCopyTftpSocketOpenError(12, false,
			"Tftp error: open socket failed"), 
	fileCopyTftpSocketBindError(13, false, "Tftp error: socket bind failed"), 
	fileCopyTftpUserCancel(14, false, "Tftp error: user calnceled"), 
	fileCopyTftpCompleted(15,false, "Tftp operation completed"), 
	fileCopyParaError(16, false, "Copy parameter failed"), 
	fileCopyBusy(17, false, "Copy operation is busy"), 
	fileCopyUnknown(18, false, "Unknown copy"), 
	fileCopyReadFileError(19, false, "Copy error: Read file failed"), 
	fileCopySetStartupError(20, false, "Copy set startup error"), 
	fileCopyFileSizeExceed(21, false, "Copy error: file size exceed"), 
	fileCopyMagicWordError(22, false, "Copy magic word error"), 
	fileCopyImageTypeError(23, false, "Copy image type error"), 
	fileCopyHeaderChecksumError(24, false, "Copy header checksum error"), 
	fileCopyImageChecksumError(25, false, "Copy image checksum error"), 
	fileCopyWriteFlashFinish(26, false, "Wirte flash finish"), 
	fileCopyWriteFlashError(27, false, "Write flash error"), 
	fileCopyWriteFlashProgramming(28, false, "Write flash programming"), 
	fileCopyError(29, false, "File copy failed"), 
	fileCopySuccess(30, false, "File copy has been successfully done"), 
	fileCopyCompleted(31, false, "File copy operation completed"), 
	fileCopySuccessEs4626F(32,false, "File copy has been successfully done"), 
	fileCopyFileNotFound(41, false, "File not found"), 
	fileCopyServerPermissionDenied(42, false, "Server permission denied"), 
	fileCopyStorageFull(43, false, "Storage full"), 
	fileCopyConnectError(44, false, "Connection error"), 
	fileCopyServerNotInService(45, false, "Server not in service"), 
	fileCopyDataConnectionOpenError(46,false, "Data connection open error"), 
	fileCopyLogInError(47, false, "Login error"), 
	fileCopyInvalidFileName(48, false, "Onvalid file name"), 
	fileCopyServerNotAcceptProvidedCiphers(49,false, "Server not accept providedCiphers"), 
	fileCopyServerNotSupportFtps(50, false, "Server do not support FTPS"), 
	fileCopyFileUnavailable(51, false, "File unavailable"), 
	fileCopyUnclassifiedError(52, false, "Unclassified error"), 
	fileCopyTimeout(53, false, "Time out"), 
	fileCopyProjectIdError(54, false, "Project id error"), 
	fileCopyFileNumExceed(55, false, "File number exceed"), 
	fileCopySameVersion(56, false, "The image have the same version"), 
	/**
	 * The OAM entries use the two-argument constructor, so their message is the constant name.
	 */
	oamSuccess(1, true), 
	oamStatusUnknown(2, true), 
	oamTransmissionTerminated(3, true), 
	oamTerminatedByPeer(4, true), 
	oamTimeout(5, true), 
	oamResourceNotAvailable(6, true), 
	oamFileFormatNotSupported(7, true), 
	oamChecksumError(8, true), 
	oamWriteFlashError(9, true), 
	oamLinkDown(10, true),
	oamUpgradeFailed(11,true),
	oamDownloadFailed(12,true);

	private int status;
	/**
	 * The constructors always overwrite this default.
	 */
	private boolean isCPE = false;
	private String statusMsg;

	private AcctonFileCopyStatus(int status, boolean isCPE) {
		this.status = status;
		this.isCPE = isCPE;
		this.statusMsg = this.name();
	}

	private AcctonFileCopyStatus(int status, boolean isCPE, String statusMsg) {
		this.status = status;
		this.isCPE = isCPE;
		this.statusMsg = statusMsg;
	}

	public int getStatus() {
		return status;
	}

	public String getStatusMsg() {
		return statusMsg;
	}

	/**
	 * Logging a status prints its message rather than the constant name.
	 */
	public String toString() {
		return this.statusMsg;
	}

	/**
	 * Scans the values in declaration order and returns the first entry whose code and flag both
	 * match. For example, (30, false) gives fileCopySuccess, but (30, true) gives fileCopyError,
	 * since no OAM entry has code 30.
	 */
	public static Enum<AcctonFileCopyStatus> valueOf(int status, boolean isCPE) {
		for (AcctonFileCopyStatus currentStatus : values())
			if (currentStatus.status == status && currentStatus.isCPE == isCPE)
				return currentStatus;
		return fileCopyError;
	}
}
