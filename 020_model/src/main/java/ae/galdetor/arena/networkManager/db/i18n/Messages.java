package ae.galdetor.arena.networkManager.db.i18n;

import org.eclipse.osgi.util.NLS;

/** Texts of the network-manager models (messages.properties beside this class). */
public class Messages extends NLS {

	private static final String BUNDLE_NAME = "ae.galdetor.arena.networkManager.db.i18n.messages";

	public static String DEVICE_ATTRIBUTE_CONTACT_PERSON;
	public static String DEVICE_ATTRIBUTE_IP_ADDRESS;
	public static String DEVICE_ATTRIBUTE_LOCATION;
	public static String DEVICE_ATTRIBUTE_MAC_ADDRESS;
	public static String DEVICE_ATTRIBUTE_MODEL;
	public static String DEVICE_ATTRIBUTE_NAME;
	public static String DEVICE_ATTRIBUTE_SYSTEM_OID;
	public static String DEVICE_ATTRIBUTE_TYPE;
	public static String DEVICE_ATTRIBUTE_VENDOR;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
