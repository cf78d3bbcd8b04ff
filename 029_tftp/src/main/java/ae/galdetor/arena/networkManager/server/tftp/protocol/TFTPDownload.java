package ae.galdetor.arena.networkManager.server.tftp.protocol;

import ae.galdetor.arena.common.filesystem.ArenaFile;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;
import ae.galdetor.arena.networkManager.server.tftp.TftpLog;
import ae.galdetor.arena.networkManager.server.tftp.TftpManager;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPAckPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPDataPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPErrorPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPOperAckPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.request.TFTPWriteRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;

/**
 * Handles the upload operation.
 */

public class TFTPDownload extends TFTPTransfer {

	private static final Log log = TftpLog.log;

	private File downloadDirectory;

	private String filename;

	private boolean overwrite;

	private final String PREFERENCE_OVERWRITE = "ae.galdetor.arena.networkManager.tftp.overwriteFiles";
	
	private int negotiatePacketSize = 0;

	private boolean saved = false;

	/**
	 * Creates a new TFTPDownload instance that handles the file transfer
	 * between the TFTP client and server
	 * 
	 * @param requestPacket
	 *            the write request packet sent by the TFTP client.
	 */
	public TFTPDownload(DatagramPacket requestPacket) {
		super(requestPacket);

		this.request = new TFTPWriteRequest(requestPacket);

		prepareFilePath();

		overwrite = Boolean.parseBoolean(NetworkmanagerPreferenceKeyDAO
				.getInstance().getNetworkmanagerPreference(PREFERENCE_OVERWRITE));
	}

	/**
	 * Receives the file sent by the client and saves it.
	 * 
	 * @param overwrite
	 *            true if the existing file (with the same name) will be
	 *            overwritten during the transfer
	 */
	public void receive(boolean overwrite) {
		log.info("Client attempts to send file '" + request.getFileName()
				+ "'... ");

		int errorCode;
		if ((errorCode = getErrorCode()) != -1) {
			sendErrorPacket(socket, requestPacket, errorCode);
			return;
		}

		Vector<byte[]> fileFragmentList = new Vector<byte[]>();
		int realPackLength = 0;
		int blkNum = 0;
		try {
			String packetSize = null;
			if (request.geNegotiateLengthIntOfIntValue() != 0) {
				packetSize = request.getNegotiateLengthOfStringValue();
				TFTPOperAckPacket operAck = new TFTPOperAckPacket(packetSize
						.length());
				operAck.setPacketSize(packetSize);
				negotiatePacketSize = request.geNegotiateLengthIntOfIntValue();
				dataPacket = new TFTPDataPacket(negotiatePacketSize
						+ headerSize);
				log.info("use negotiate packet length " + packetSize);
				socket.send(operAck.getPacket(clientIP, clientPort, operAck
						.getData().length));
			} else {
				dataPacket = new TFTPDataPacket();
				negotiatePacketSize = 512;
				packetSize = String.valueOf(negotiatePacketSize);
				
				TFTPAckPacket ackPacket = new TFTPAckPacket();
				ackPacket.setBlockNumber(0);
				
				log.info("use default packet length " + packetSize);
				socket.send(ackPacket.getPacket(clientIP, clientPort, ackPacket
						.getData().length));
			}

			DatagramPacket receivedPacket = dataPacket.getPacket();

			log.info("operation ACK sent. Downloading...");

			socket.setSoTimeout(MAX_TIMEOUT);
			int retry;
			while (true) {
				TFTPAckPacket ackPacket = new TFTPAckPacket();
				retry = 0;
				while (retry < MAX_RETRY) {
					try {
						socket.receive(receivedPacket);
						dataPacket = new TFTPDataPacket(receivedPacket);
						log.debug("receive packet number "
								+ dataPacket.getBlockNumber());
						break;
					} catch (SocketTimeoutException e) {
						retry++;
						if (retry == MAX_RETRY) {
							log.warn("tftp timeout " + clientIP
									+ "cannot wait more");
							throw e;
						}
						log.warn("tftp timeout " + clientIP + " packet "
								+ ackPacket.getBlockNumber()
								+ ", sending ack once more. total times: "
								+ retry);
						ackPacket.setBlockNumber(blkNum);
						socket.send(ackPacket.getPacket(clientIP, clientPort,
								ackPacket.getData().length));
					}
				}

				// A repeated block means our ack was lost: ack it again only
				if (!fileFragmentList.isEmpty()
						&& dataPacket.getBlockNumber() == blkNum) {
					ackPacket.setBlockNumber(blkNum);
					socket.send(ackPacket.getPacket(clientIP, clientPort,
							ackPacket.getData().length));
					continue;
				}

				// Send the ack
				blkNum = dataPacket.getBlockNumber();
				ackPacket.setBlockNumber(blkNum);
				socket.send(ackPacket.getPacket(clientIP, clientPort, ackPacket
						.getData().length));
				log.debug("send packet " + blkNum + " ack.");

				// Payload length without the header
				realPackLength = receivedPacket.getLength() - 4;

				// Extract the useful data
				byte[] fileFragment = new byte[realPackLength];
				System.arraycopy(dataPacket.getData(), 4, fileFragment, 0,
						realPackLength);

				// Add to the packets
				fileFragmentList.add(fileFragment);

				log.debug("Fragment " + dataPacket.getBlockNumber()
						+ " received and aknowledged" + " - size: "
						+ realPackLength + " bytes");

				// A fragment shorter than the packet size is the last one
				if (realPackLength < negotiatePacketSize) {
					save(fileFragmentList, realPackLength, overwrite);
					break;
				} else
					if (!socket.isConnected())
						continue;
					else
						break;
			}
		} catch (SocketException se) {
			log.error("Could not set time out on receiving packets", se);
		} catch (IOException ioe) {
			log.error("Error while receiving file", ioe);
		}
	}

	/**
	 * Gathers the individual fragments of the file that is being transfered and
	 * writes them to the output file in the directory represented by the
	 * <code>downloadDirectory</code> variable.
	 * 
	 * @param fileFragmentList
	 * @param lastFragmentSize
	 *            the size of the last packet (in bytes). If this value is less
	 *            than the packet size, it means that the last packet has been
	 *            received.
	 * 
	 * @param overwrite
	 *            if this flag is set to true, the existing file (that has the
	 *            same name) gets overwritten by the new one. Otherwise, the
	 *            current time-stamp is added to the file name in order to avoid
	 *            the conflict.
	 */
	private void save(Vector<byte[]> fileFragmentList, int lastFragmentSize,
			boolean overwrite) {
		byte[] fileContents = gatherFileFragments(fileFragmentList,
				lastFragmentSize);

		String writeMode; // To be logged on disk (in the log file)

		if (log.isInfoEnabled())
			log.info("Saving " + filename + " (overwrite mode enabled: "
					+ overwrite + "; download directory: "
					+ downloadDirectory.getAbsolutePath() + "; file name: "
					+ filename + ")...");

		// Add the time stamp to the filename if necessary.
		if (!overwrite) {
			writeMode = "(time stamp added to filename)";
			filename = addTimeStamp(filename);
		} else
			writeMode = "(overwrite mode enabled)";

		try {
			if (log.isDebugEnabled())
				log.debug("File size: " + fileContents.length + " bytes");
			File uploadedFile = ArenaFile.create(downloadDirectory, filename,
					fileContents);

			// Ok, all is good ...
			eventMessage = "TFTP Client '" + clientIP.getHostAddress()
					+ "' successfully uploaded file '" + filename + "'.";
			saved = true;

			log.info("Uploaded file size (as saved on disk): "
					+ uploadedFile.length() + " bytes " + writeMode);

		} catch (FileNotFoundException fnfe) {// Oops! something went wrong while
			// saving the file!
			log.error("No such a file!", fnfe);

		} catch (IOException ioe) {
			log.error("Could not write file contents", ioe);
		} catch (SecurityException e) {
			log.error("Cannot write file!", e);
		} catch (RuntimeException e) {
			log.error("Problem occurred while writing file!", e);
		} catch (Exception e) {
			log.error("Unexpected error occurred while saving file!", e);
		}
	}

	/**
	 * Gathers the fragments of the file (that gets uploaded) into a single byte
	 * array.
	 * 
	 * @param fileFragmentList
	 * @param lastFragmentSize
	 *            the size of the last packet (in bytes). If this is less than
	 *            the packet size, it means that the last packet has been
	 *            received.
	 * @return a byte array representing the contents in the package(s) sent by
	 *         the client. The returned value specifies the file contents that
	 *         will be saved on disk when operation completes.
	 */
	private byte[] gatherFileFragments(Vector<byte[]> fileFragmentList,
			int lastFragmentSize) {
		// Copy the fragments into the fileContentsBuffer
		int filesize = (fileFragmentList.size() - 1) * negotiatePacketSize
				+ lastFragmentSize;

		if (log.isInfoEnabled())
			log.info("Gathering fragments... " + "file size: " + filesize
					+ " bytes");

		byte[] fileContentsBuffer = new byte[filesize];
		int fragmentOffset = 0;

		for (int i = 0; i < fileFragmentList.size(); i++) {
			byte[] fileFragment = fileFragmentList.elementAt(i);
			int fragmentSize = fileFragment.length;

			System.arraycopy(fileFragment, 0, fileContentsBuffer,
					fragmentOffset, fragmentSize);

			fragmentOffset += fragmentSize;

			if (log.isDebugEnabled())
				log.debug("Fragment " + i + " has been appended (size: "
						+ fragmentSize + ")");
		}

		if (log.isInfoEnabled())
			log.info("Fragments gathering completed.");

		return fileContentsBuffer;
	}

	/**
	 * Constructs the file path using client's request. Note that the file path
	 * provided by the client is always relative to the download directory
	 */
	private void prepareFilePath() {
		filename = request.getFileName();
		filename = formatFilepath(filename);

		int sepIndex = filename.lastIndexOf(File.separator);

		if (sepIndex == -1)
			downloadDirectory = new File(rootDirectory);
		else {
			downloadDirectory = new File(rootDirectory + File.separator
					+ filename.substring(0, sepIndex));
			filename = filename.substring(sepIndex + 1);
		}
	}

	/**
	 * Formats the given file path
	 * 
	 * @param filepath
	 *            a string representing the full path of the file which is
	 *            requested to be transfered.
	 * @return a properly formatted file path (according to the underlying
	 *         operating system, or platform)
	 */
	public String formatFilepath(String filepath) {
		// Convert multiple separators into a single one
		filepath = filepath.replaceAll("[/\\\\]+", "\\" + File.separator);

		// If the string starts with a dir separator, remove it
		if (filepath.startsWith(File.separator))
			filepath = filepath.substring(1);

		return filepath;
	}

	/**
	 * Adds the time stamp to the specified file name. Since the new file is a
	 * copy of the existing one (which has the file path specified as the
	 * parameter), this routine put the time stamp into the file name in the
	 * following way: <br>
	 * 
	 * <code>filename.extension</code> will be transformed into <code>
	 * filename[time_stamp].extension</code>
	 * 
	 * @param filename
	 *            the file name to which the time stamp is appended
	 * @return the file name on which the time stamp is appended
	 */
	private String addTimeStamp(String filename) {
		int dotIndex = filename.lastIndexOf('.');

		String fileVersion = String.valueOf(new Date().getTime());

		if (dotIndex == -1)
			filename += fileVersion;
		else {
			String fileExtension = filename.substring(dotIndex);
			filename = filename.substring(0, dotIndex) + fileVersion
					+ fileExtension;
		}

		return filename;
	}

	/**
	 * Checks the validity of the request packet.
	 * 
	 * @return -1 if there is no error in the request packet. Otherwise, the
	 *         error code associated with the occurred error.
	 */
	@Override
	public int getErrorCode() {
		int errorCode = -1;
		try {
			if (isWithinRootDirectory(downloadDirectory))
				return errorCode;
			else
				return TFTPErrorPacket.ACCESS_DENIED_ERROR_CODE;
		} catch (SecurityException e) {
			log.error("Security error occured while verifying file path!", e);
		} catch (IOException e) {
			log.error("I/O error occured while verifying file path!", e);
		}
		return TFTPErrorPacket.ACCESS_DENIED_ERROR_CODE;
	}

	/** Checks whether the given directory is the served root or lies below it */
	private boolean isWithinRootDirectory(File directory) throws IOException {
		String root = new File(rootDirectory).getCanonicalPath();
		String path = directory.getCanonicalPath();
		String rootPrefix = root.endsWith(File.separator) ? root : root
				+ File.separator;
		return path.equals(root) || path.startsWith(rootPrefix);
	}

	@Override
	public boolean transfer() {
		this.receive(overwrite);
		try{
			TftpManager manager = TftpManager.getNetworkManager();
			if(manager!=null)
			manager.clearUploadFileRecord(clientIP.toString()+";"+request.getFileName());
		}catch(Exception e)
		{
			log.warn("cannot clear tftp load record");
		}
		if(getErrorCode()==-1 && saved)
			return true;
		else
			return false;
	}
}
