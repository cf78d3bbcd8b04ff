package ae.galdetor.arena.common.exception.connection;

import ae.galdetor.arena.common.util.ArenaMessagesUtil;

/**
 * Texts and error codes of the device connection and device driver errors, read from
 * messages.properties beside this class.
 */
public class Messages extends ArenaMessagesUtil {

	private static final String BUNDLE_NAME = "ae.galdetor.arena.common.exception.connection.messages"; //$NON-NLS-1$

	public static String ActionNotSupportedException_ErrorMessage;
	public static String ActionNotSupportedException_ErrorCode;
	public static String ArenaIOException_ErrorMessage;
	public static String CanotExecuteActionException_ErrorMessage;
	public static String CanotExecuteActionException_ErrorCode;
	public static String ConnectionClosedException_ErrorMessage;
	public static String ConnectionFailedException_ErrorMessage;
	public static String AuthenticationFailedException_ErrorMessage;
	public static String DriverPathException_ErrorMessage;
	public static String DriverPathException_ErrorCode;
	public static String GvrpEnabledException_ErrorMessage;
	public static String GvrpEnabledException_ErrorCode;
	public static String IncorrectProfileException_ErrorMessage;
	public static String IncorrectProfileException_ErrorCode;
	public static String InvalidPortNoException_ErrorMessage;
	public static String InvalidPortNoException_ErrorCode;
	public static String LinksysSRW2024Exception_ErrorMessage;
	public static String LinksysSRW2024Exception_ErrorCode;
	public static String LoadDriverException_ErrorMessage;
	public static String LoadDriverException_ErrorCode;
	public static String MaxVlanException_ErrorMessage;
	public static String MaxVlanException_ErrorCode;
	public static String NoSshFactoryException_ErrorMessage;
	public static String NoSshFactoryException_ErrorCode;
	public static String NoSysOidException_ErrorMessage;
	public static String NoSysOidException_ErrorCode;
	public static String NoTelnetFactoryException_ErrorMessage;
	public static String NoTelnetFactoryException_ErrorCode;
	public static String SshDisconnectException_ErrorMessage;
	public static String TelnetDisconnectException_ErrorMessage;
	public static String TelnetTimeoutExceptionMessage;
	public static String TelnetTimeoutExceptionMessage_ErrorCode;
	public static String UnreachableDeviceException_ErrorMessage;
	public static String UnreachableDeviceException_ErrorCode;
	public static String VlanAlreadyPresentException_ErrorMessage;
	public static String VlanAlreadyPresentException_ErrorCode;
	public static String banwidthExcessException_ErrorMessage;
	public static String banwidthExcessException_ErrorCode;
	public static String TFTP_PROBLEM;

	static {
		initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
