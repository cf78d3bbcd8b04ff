package ae.galdetor.arena.networkManager.server.tftp.protocol.packet;

import java.net.DatagramPacket;

/**
 * Layout is the opcode at 0, the error code at 2, then the message from offset 4 ending in a zero
 * byte.
 */
public class TFTPErrorPacket extends TFTPPacket {

	/**
	 * Error code for "Not defined".
	 *
	 * This will be paired with the error message,
	 * <code>NOT_DEFINED_ERROR_MESSAGE</code>.
	 */
	public static final int NOT_DEFINED_ERROR_CODE = 0;
	public static final String NOT_DEFINED_ERROR_MESSAGE = "Not defined, see error message (if any).";

	/**
	 * Error code for "File not found".
	 *
	 * This will be paired with the error message,
	 * <code>NOT_FOUND_ERROR_MESSAGE</code>.
	 */
	public static final int NOT_FOUND_ERROR_CODE = 1;
	public static final String NOT_FOUND_ERROR_MESSAGE = "File not found.";

	/**
	 * Error code for "Access violation".
	 *
	 * This will be paired with the error message
	 * <code>ACCESS_DENIED_ERROR_MESSAGE</code>.
	 */
	public static final int ACCESS_DENIED_ERROR_CODE = 2;
	public static final String ACCESS_DENIED_ERROR_MESSAGE = "Access violation.";

	/**
	 * Error code for "Disk full or allocation exceeded".
	 *
	 * This will paired with the error message
	 * <code>DISK_FULL_ERROR_MESSAGE</code>.
	 */
	public static final int DISK_FULL_ERROR_CODE = 3;
	public static final String DISK_FULL_ERROR_MESSAGE = "Disk full or allocation exceeded.";

	/**
	 * Error code for "Illegal TFTP operation".
	 *
	 * This will be paired with the error message
	 * <code>ILLEGAL_OPERATION_ERROR_MESSAGE</code>.
	 */
	public static final int ILLEGAL_OPERATION_ERROR_CODE = 4;
	public static final String ILLEGAL_OPERATION_ERROR_MESSAGE = "Illegal Operation.";

	/**
	 * Error code for "Unknown transfer ID".
	 *
	 * This will be paired with the error message
	 * <code>UNKNOWN_TRANSFER_ERROR_MESSAGE</code>.
	 */
	public static final int UNKNOWN_TRANSFER_ERROR_CODE = 5;
	public static final String UNKNOWN_TRANSFER_ERROR_MESSAGE = "Unknown transfer ID.";

	/**
	 * Error code for "File already exists".
	 *
	 * This will be paired with the error message
	 * <code>FILE_EXISTS_ERROR_MESSAGE</code>.
	 */
	public static final int FILE_EXISTS_ERROR_CODE = 6;
	public static final String FILE_EXISTS_ERROR_MESSAGE = "File already exists.";

	/**
	 * Error code for "No such user".
	 *
	 * This will be paired with the error message
	 * <code>NO_SUCH_USER_ERROR_MESSAGE</code>.
	 */
	public static final int NO_SUCH_USER_ERROR_CODE = 7;
	public static final String NO_SUCH_USER_ERROR_MESSAGE = "No such user.";

	/**
	 * Allocates and sets up a new error packet with the given error
	 * number and its corresponding error message.
	 *
	 * @param errNumber the error code.
	 * @param message the message associated with his packet.
	 */
	public TFTPErrorPacket(int errNumber, String message)
	{
	 // 2 opcode bytes, 2 code bytes, the message, then 1 terminator; "File not found." (15 chars)
	 // gives a 20-byte packet.
	 super(5 + message.getBytes().length);
	 setOperationCode();
	 setErrorNumber(errNumber);
	 // The message starts at offset 4, right after the header, which is where getErrorMessage()
	 // reads it back.
	 setString(message, 4);
	}

	/**
	 * Sets this packet"s operation code.
	 */
	private void setOperationCode()
	{
	 setInt(TFTP_ERROR, 0);
	}

	/**
	 * Sets this packet"s error number.
	 */
	private void setErrorNumber(int number)
	{
	 setInt(number, 2);
	}

	/**
	 * Gets this packet"s error number.
	 */
	public int getErrorNumber()
	{
	 return getInt(2);
	}

	/**
	 * Gets this packet"s error message.
	 */
	public String getErrorMessage()
	{
	 // Reads up to the first zero byte or the end of the array, so a wrapped datagram without a
	 // terminator yields everything to the end of its buffer.
	 return getString(4);
	}

	/**
	 * Wraps this packet around <code>pack</code>"s byte array.
	 *
	 * @param pack an existing datagram.
	 */
	public TFTPErrorPacket(DatagramPacket pack)
	{
	 super(pack);
	}

	/**
	 * Gets an error message given its corresponding error number.
	 *
	 * @param errorCode the error number.
	 * @return the error message.
	 */
	public static String getErrorMessage(int errorCode)
	{
	 String errorMessage = null;

	 // Maps a code to the fixed text declared above; the codes 0 to 7 follow the standard TFTP
	 // error numbering.
	 switch(errorCode) {

	 	case NOT_DEFINED_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.NOT_DEFINED_ERROR_MESSAGE;
	          break;

	 	case NOT_FOUND_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.NOT_FOUND_ERROR_MESSAGE;
	          break;

	        case ACCESS_DENIED_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.ACCESS_DENIED_ERROR_MESSAGE;
	          break;

	        case DISK_FULL_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.DISK_FULL_ERROR_MESSAGE;
	          break;

	        case FILE_EXISTS_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.FILE_EXISTS_ERROR_MESSAGE;
	          break;

	        case ILLEGAL_OPERATION_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.ILLEGAL_OPERATION_ERROR_MESSAGE;
	          break;

	        case UNKNOWN_TRANSFER_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.UNKNOWN_TRANSFER_ERROR_MESSAGE;
	          break;

	        case NO_SUCH_USER_ERROR_CODE:
	          errorMessage = TFTPErrorPacket.NO_SUCH_USER_ERROR_MESSAGE;
	          break;

	        // Any code outside 0 to 7 gets the unknown-transfer-ID message, so the result is never
	        // null.
	        default:
	          errorMessage = TFTPErrorPacket.UNKNOWN_TRANSFER_ERROR_MESSAGE;
	          break;
	    }

	    return errorMessage;
	}
}
