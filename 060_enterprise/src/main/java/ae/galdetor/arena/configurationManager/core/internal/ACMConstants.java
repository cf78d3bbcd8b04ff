package ae.galdetor.arena.configurationManager.core.internal;

/**
 * Constants shared by the configuration manager: the actions a firmware status event reports.
 */
public class ACMConstants {

	public static final String FIRMWARE_DOWNLOAD_ACTION = "firmwareDownload";
	public static final String FIRMWARE_UPLOAD_ACTION = "firmwareUpload";
}
