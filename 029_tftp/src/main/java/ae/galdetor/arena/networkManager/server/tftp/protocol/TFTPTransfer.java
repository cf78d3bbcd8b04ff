package ae.galdetor.arena.networkManager.server.tftp.protocol;

import ae.galdetor.arena.networkManager.server.tftp.TftpLog;
import ae.galdetor.arena.networkManager.server.tftp.TftpPlugin;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPDataPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPErrorPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.request.TFTPRequest;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;

import org.apache.commons.logging.Log;

/**
 * The abstract implementation of the file transfer, which handles the main
 * functionality for the upload and download operations.
 */

public abstract class TFTPTransfer {

	private static final Log log = TftpLog.log;

	/** Socket used for sending and receiving UDP Datagrams */
	protected DatagramSocket socket = null;

	/** Request (read or write) sent by the client */
	protected TFTPRequest request = null;

	/** Data packet (used for sending and receiving information) */
	protected TFTPDataPacket dataPacket;
	
	/** The request packet received by the TFTP server */
	protected DatagramPacket requestPacket;

	/** The IP address of the client side. This is used for sending response packet */
	protected InetAddress clientIP = null;

	/** The port of the client side. This is used for sending response packet */
	protected int clientPort = -1;

	/** Simply a short text showing the result of the file transfer */
	protected String eventMessage;

	protected final int headerSize = 4;
	/** The maximum size of the file fragment (to be exported in a packet) */
	protected final int transferFragmentSize = 512;

	/** The directory that is served by the TFTP server */
	protected String rootDirectory;

	protected final int MAX_TIMEOUT = 3000;
	protected final int MAX_RETRY = 6;
	
	/**
	 * Creates a new TFTPTransfer instance that handles the file transfer
	 * @param requestPacket the packet containing the request of the transfer initiator.
	 */
	public TFTPTransfer(DatagramPacket requestPacket) {
		try {
			socket = new DatagramSocket();
			clientIP = requestPacket.getAddress();
			clientPort = requestPacket.getPort();
			this.requestPacket = requestPacket;
			rootDirectory = TftpPlugin.getTftpRoot();
		} catch (SocketException se) {
			log.error("Could not create datagram socket!", se);
		}
	}

	/**
	 * Performs the file transfer
	 * 
	 * @return true if completed successfully. If any exception or error occurs, the
	 * method will return false.
	 */
	public abstract boolean transfer();
	
	
	/**
	 * Simply a short text showing the result of the file transfer
	 */
	public String getEventMessage() {
		return eventMessage;
	}

	/**
	 * Sends an error message to a TFTP client. Besides the error message, this
	 * method also sends the proper error code as part of the packet header.
	 * 
	 * @param socket
	 *            the socket that will be used for transmitting the UDP
	 *            datagrams
	 * @param packet
	 *            the packet received from the TFTP client
	 */
	public static void sendErrorPacket(DatagramSocket socket,
			DatagramPacket packet, String errorMsg, int errorCode) {
		try {
			TFTPErrorPacket ErrorPacket = new TFTPErrorPacket(errorCode,
					errorMsg);
			socket.send(ErrorPacket.getPacket(packet.getAddress(),
					packet.getPort(), ErrorPacket.length()));
		} catch (IOException e) {
			log.error("Could not send error packet: "
					+ TFTPErrorPacket.getErrorMessage(errorCode));
		}
	}

	/**
	 * Sends an error message to a TFTP client with a predefined error message
	 * that corresponds the given error-code
	 */
	public static void sendErrorPacket(DatagramSocket socket,
			DatagramPacket packet, int errorCode) {
		sendErrorPacket(socket, packet, TFTPErrorPacket
				.getErrorMessage(errorCode), errorCode);
	}

	/**
	 * Checks the validity of the request packet.
	 * 
	 * @return the error code associated with the occurred error, if any.
	 */
	public abstract int getErrorCode();

	/** Performs necessary cleansing when operation completes */
	public void close() {
		try {
			socket.close();
		} catch (Throwable e) {
			log.error("Could not close socket", e);
		}
	}
}
