/*
 * Exposes localized text as public static strings that the Eclipse NLS initializer fills from the
 * messages bundle when the class first loads.
 */
package ae.galdetor.arena.configurationManager.event;

import org.eclipse.osgi.util.NLS;

/**
 * Defines and holds the string localization
 */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "ae.galdetor.arena.configurationManager.event.messages"; //$NON-NLS-1$

	private Messages() {
	}
	/**
	 * Each field name must match a key in that bundle.
	 */
	public static String DOWNLOAD_FILE;
	public static String UPLOAD_FILE;
	public static String SCHEDULE_UPLOAD_FILE;
	public static String REBOOT_AP;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
