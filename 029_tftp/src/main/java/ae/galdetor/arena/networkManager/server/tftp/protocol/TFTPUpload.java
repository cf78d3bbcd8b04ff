package ae.galdetor.arena.networkManager.server.tftp.protocol;

import ae.galdetor.arena.networkManager.server.tftp.TftpLog;
import ae.galdetor.arena.networkManager.server.tftp.TftpManager;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPAckPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPDataPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPErrorPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPOperAckPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.request.TFTPReadRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.SocketTimeoutException;

import org.apache.commons.logging.Log;

/**
 * Handles the upload operation.
 */

public class TFTPUpload extends TFTPTransfer {

	private static final Log log = TftpLog.log;

	/** The file which is requested to be uploaded by the client */
	private File sourceFile;

	private int negotiatePacketSize = 0;
	
	/**
	 * Creates a new TFTPUpload instance that handles the file transfer
	 * 
	 * @param requestPacket
	 *            the read request packet sent by the TFTP client.
	 */
	public TFTPUpload(DatagramPacket requestPacket) {
		super(requestPacket);
	}

	
	/**
	 * Starts sending the file that is requested by the client. 
	 * If everything goes well, the client will continue
	 * to receive TFTP message until the file transfer 
	 * gets completed. If the specified filename can-not
	 * be found on the server disk, an error message will
	 * be sent back to the client. 
	 * 
	 * Yet other type of exceptions may occur during 
	 * the transfer. When this happens, the client will
	 * be notified with an error message.
	 *
	 */
	public boolean send()
	{
		request = new TFTPReadRequest(requestPacket);

		log.info("Client attempts to download file '" + request.getFileName()+"'...");
		
		sourceFile = new File(rootDirectory + File.separator + request.getFileName());

		//To be returned at the end of the method.
		//This variable shows whether the requested
		//file is on the TFTP Server
		boolean fileFound;

		//The FileInputStream object is used
		//for loading the contents of the file
		//which is requested by the client.
		FileInputStream fileInput=null; 

		//If the file exists, starts transmitting.
		//Otherwise, returns an error packet to the
		//client.
		if(sourceFile.exists() && sourceFile.isFile() && sourceFile.canRead() && isInRootDirectory())
		{
			log.info("Download started.");

			TFTPOperAckPacket operAck = null; 
			if (request.geNegotiateLengthIntOfIntValue() != 0){
				String packetSize = request.getNegotiateLengthOfStringValue();
				operAck = new TFTPOperAckPacket(packetSize.length());
				negotiatePacketSize = request.geNegotiateLengthIntOfIntValue();
				operAck.setPacketSize(packetSize);
			}else{
				negotiatePacketSize = 512;
			}
			
			try{
				fileInput = new FileInputStream(sourceFile); 
				
			}catch(FileNotFoundException e){
				int errorCode = getErrorCode();
				sendErrorPacket(socket, requestPacket,
						errorCode == 0 ? e.getMessage() : TFTPErrorPacket.getErrorMessage(errorCode),
						errorCode);
				log.error("TFTP Server failed to open file '" + sourceFile.getName() + "'!");
				eventMessage = "TFTP Client '" + clientIP.getHostAddress() + 
								"' could not download file '" + request.getFileName() + ".";
				return false;
			}
			
			
			int blkNum = 1;
			int packetSize = negotiatePacketSize;
			try
			{
				if (operAck != null){
					socket.send(operAck.getPacket(clientIP, clientPort, operAck.getData().length));
					log.info("use negotiate packet length " + negotiatePacketSize);
				}else{
					log.info("use default packet length 512");
				}
				DatagramPacket receivedPacket = new DatagramPacket(new byte[4], 4);
				socket.setSoTimeout(MAX_TIMEOUT);
				// A file that fills its last block, or an empty file, ends with an empty block
				while(fileInput.available()>0 || packetSize == negotiatePacketSize)
				{
					dataPacket = new TFTPDataPacket(negotiatePacketSize + headerSize);
					dataPacket.setBlockNumber(blkNum);
					packetSize = Math.max(fileInput.read(dataPacket.getData(), headerSize, negotiatePacketSize), 0);
					socket.send(dataPacket.getPacket(clientIP,clientPort,packetSize + headerSize));
					if (log.isDebugEnabled())
						log.debug("Block " + blkNum + " sent. Packet Size: " + (packetSize + headerSize));
						
					int packetNumberUnMatch = 0;
					int retry = 0;
					while(retry < MAX_RETRY){
						try{
							socket.receive(receivedPacket);
							TFTPAckPacket ack = new TFTPAckPacket(receivedPacket);
							if (ack.getBlockNumber() != blkNum){
								log.warn("recevie unmatch packet "  + ack.getBlockNumber() + " waiting " + blkNum);
								packetNumberUnMatch++;
								if (packetNumberUnMatch == 5){
									throw new SocketTimeoutException();
								}
								continue;
							}
							if (log.isDebugEnabled())
								log.debug("Block " + blkNum + " acknowledged");
	
							break;
						}catch(SocketTimeoutException e){
							packetNumberUnMatch = 0;
							retry++;
							if (retry == MAX_RETRY)
								throw e;
							log.warn("receive " + blkNum + " ack packet Timeout, send data packet one more. total times : " + retry);
							socket.send(dataPacket.getPacket(clientIP,clientPort,packetSize + headerSize));
						}
					}
					
					blkNum++;

					if (blkNum > 0xffff)
					    blkNum = 0;
				}
						
				log.info("Transfer complete.");
				
				eventMessage = "TFTP Client '" + clientIP.getHostAddress() + 
								"' successfully downloaded file '" + request.getFileName() + "'.";
			}
			catch(Exception e)
			{
				int errorCode; //error code associated with the problem
				sendErrorPacket(socket, requestPacket,
						(errorCode = getErrorCode()) == 0? e.getMessage():
							TFTPErrorPacket.getErrorMessage(errorCode),
							errorCode);

				//Notify the administrator regarding the occurred error
				log.error("TFTP Server failed to send file '" + sourceFile.getName() + "'!, blk number =" + blkNum);

				eventMessage = "TFTP Client '" + clientIP.getHostAddress() + 
								"' could not download file '" + request.getFileName() + ".";
				
			}
			fileFound = true;
		}else //The file was not found on the server or cannot be served
		{
			fileFound = false;
			sendErrorPacket(socket, requestPacket, TFTPErrorPacket.NOT_FOUND_ERROR_CODE);
			
			eventMessage = "TFTP Client '" + clientIP.getHostAddress() + 
							"' could not download file '" + request.getFileName() + ".";
		}

		try{ //This should always get executed
			fileInput.close();
		}catch(Exception e){}


		//The return value shows whether the
		//requested file was on the server 
		//or not
		return fileFound;
	}

	/** Checks whether the requested file resides in the served root directory */
	private boolean isInRootDirectory() {
		try {
			if (rootDirectory == null)
				return false;
			String root = new File(rootDirectory).getCanonicalPath();
			String rootPrefix = root.endsWith(File.separator) ? root : root
					+ File.separator;
			return sourceFile.getCanonicalPath().startsWith(rootPrefix);
		} catch (IOException e) {
			return false;
		} catch (SecurityException e) {
			return false;
		}
	}
	
	/**
	 * Checks the validity of the request packet.
	 * 
	 * @return 0 if there is no error in the request packet. Otherwise, the
	 *         error code associated with the occurred error.
	 */
	@Override
	public int getErrorCode() {
		int errorCode = 0;
		if(!sourceFile.exists())
		{
			errorCode = TFTPErrorPacket.NOT_FOUND_ERROR_CODE; //File not found
		}
		else
		{
			//Check if the file is accessible
			if (!sourceFile.canRead())
				errorCode = TFTPErrorPacket.ACCESS_DENIED_ERROR_CODE; //Read access denied
		}

		return errorCode;
	}

	@Override
	public boolean transfer() {
		boolean result = this.send();
		try{
			TftpManager manager = TftpManager.getNetworkManager();
			if(manager!=null)
			manager.clearUploadFileRecord(clientIP.toString()+";"+request.getFileName());
		}catch(Exception e)
		{
			log.warn("cannot clear tftp load record");
		}
		return result;
	}
	
}
