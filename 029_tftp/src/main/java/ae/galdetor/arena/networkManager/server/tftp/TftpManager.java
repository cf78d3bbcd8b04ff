package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.tftp.util.Full;
import ae.galdetor.arena.networkManager.common.tftp.util.Queue;
import ae.galdetor.arena.networkManager.common.tftp.util.TFTPAuthenticator;
import ae.galdetor.arena.networkManager.server.tftp.protocol.TFTPTransfer;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPErrorPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.request.TFTPReadRequest;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * TFTP Server which is assigned a thread and listens for client requests.
 * It authenticates per-client requests against the list of allowed clients
 * and hands accepted requests to a thread pool.
 */
public class TftpManager implements Runnable {

	private Queue clientQueue;
	private DatagramSocket listeningSocket;
	private ThreadPool th_pool;
	private int threadPoolMaxSize;
	private int socketClientsQueueSize;
	private Set<String> uploadFileSet;

	private final String PREFERENCE_MAX_POOL_SIZE = "ae.galdetor.arena.networkManager.tftp.threadPoolMaxSize";
	private final String PREFERENCE_TFTP_PORT = "arena.server.tftp.port";
	private final String default_port = "69";

	static TftpManager NM;
	private static final Log log = TftpLog.log;
	private static boolean socketCreateStatus = false;
	
	
	/**
	 * Creates the single instance on first call. Construction reads plugin preferences and binds
	 * the socket, so TftpPlugin must already be started.
	 */
	public static TftpManager getNetworkManager() throws Exception
	{
		if(NM == null)
			NM = new TftpManager();
		return NM;
	}
	
	private TftpManager() throws Exception{
		// The pool size comes from the preference store. A missing or non-numeric value makes
		// parseInt throw, and no instance is created.
		threadPoolMaxSize = Integer.parseInt(TftpPlugin.getDefault().getPreference(PREFERENCE_MAX_POOL_SIZE));
		socketClientsQueueSize = 5;
		// Falls back to port "69" when the server property is absent.
		int TFTPPort = Integer.parseInt(ArenaServerPlugin.getDefault().getServerProperties().getProperty(PREFERENCE_TFTP_PORT, default_port));
		InetSocketAddress socketAddress = new InetSocketAddress(TFTPPort);
		uploadFileSet = new HashSet<String>();
		init(socketAddress);
	}

	/**
	 * creates the server socket and the thread pool
	 * @param socketAddress inet address to start the server
	 */
	private void init(InetSocketAddress socketAddress)
	{
		try 
		{
			listeningSocket = new DatagramSocket(socketAddress);

			log.info("TFTP Server started at: " + socketAddress.getHostName() + ":" + socketAddress.getPort());

			int maxSockCl = socketClientsQueueSize;
			log.info("Configured to allow " + maxSockCl + " socket clients to be queued.");
			clientQueue = new Queue(maxSockCl);
			th_pool = new ThreadPool(threadPoolMaxSize, clientQueue);
			// Set only after the socket, queue and pool all exist. run() loops only while this is
			// true, so after a failed bind run() returns at once.
			socketCreateStatus = true;
		}
		catch (Exception ioe) 
		{
			log.error("Could not start Server Socket so exiting...", ioe);
			// On failure the instance still exists but has no socket, queue or pool. The emergency
			// trap is the only signal of this.
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_EMERGENCY, "Cannot bind the TFTP client to port " + socketAddress.getPort() + ".", 0);
		}
	}
	
	@Override
	public void run()
	{
		while(socketCreateStatus)
		{
			try
			{
				/*
				 * check if a packet was sent for connection to this server
				 * from a certain address
				 */
				TFTPPacket reqData = new TFTPPacket(TFTPPacket.TFTP_MAX_DATA_LEN);
				// 516 bytes is the 4-byte TFTP header plus a full 512-byte data block.
				DatagramPacket reqPak = reqData.getPacket();
				listeningSocket.receive(reqPak);
				
				byte data[] = reqPak.getData();
				int dataLength = reqPak.getLength();
				// Copies the received bytes into an array of exact length, so the queued packet
				// carries only what arrived and not the rest of the 516-byte buffer.
				byte[] parsedData = new byte[dataLength];
				System.arraycopy(data, 0, parsedData, 0, dataLength);
				reqPak.setData(parsedData);
				reqPak.setLength(dataLength);
				
				TFTPAuthenticator tftpAuth = new TFTPAuthenticator(reqPak.getAddress().getHostAddress());
				// Authenticate the TFTP Client by its IP Address
				List <String> allowedIpList = TftpPlugin.getDefault().getAllowedIps();
				int eventSeverity = Event.SEVERITY_INFORMATION;
				
				if (tftpAuth.isAllowed(allowedIpList)) // Successful!
				{
					TFTPReadRequest request = new TFTPReadRequest(reqData.getPacket());
					InetAddress clientIp = reqPak.getAddress();
					String fileName = request.getFileName();
					if (!uploadFileSet.contains(clientIp.toString() + ";" + fileName))
					{
						uploadFileSet.add(clientIp.toString() + ";" + fileName);
						clientQueue.enqueue(reqPak);
						// With more than 5 requests waiting, each new request adds a worker.
						// ThreadPool.trimPool later removes idle extras above the base size.
						if (clientQueue.getQueueSize() > 5)
						{
							th_pool.raisePoolByOne();
						}
					}
				}
				else // Failed to authenticate
				{
					String errorMessage = "TFTP client '" + tftpAuth.getTFTPClientIP() + 
							"' is not authenticated. -- access denied";
					eventSeverity = Event.SEVERITY_WARNING;
					TFTPTransfer.sendErrorPacket(listeningSocket, reqPak, TFTPErrorPacket.NO_SUCH_USER_ERROR_CODE);
					notifyUser(errorMessage, eventSeverity);
				}
			}
			catch (RuntimeException re)
			{
				// Full signals that the client queue is at capacity. The request is dropped and
				// the loop keeps receiving.
				if ((Object) re instanceof Full)
				{
					log.warn("Discarding socket client since Socket Q limit exceeded: Client <client ID>");
				}
				else
				{
					log.error("Error occured while processing request!", re);
				}
			}
			catch (IOException ioe)
			{
				// An IOException from receive or from sending the error packet ends only this
				// request, not the loop.
				log.info("Client disconnected: " + ioe.getMessage());
			}
			catch (Exception ex)
			{
				log.warn("Problems in accepting this client's ( <client ID> ) request: " + ex.getMessage());			
			}
		}		
	}

	/**
	 * log a message and post it as an event
	 * @param msg a log message
	 * @param eventSeverity the severity of the event to post to the GUI
	 */
	public static void notifyUser(String msg, int eventSeverity)
	{
		log.info(msg);
		EventManager.getInstance().sendTrap(IPUtil.getLocalHostIpForTrap(), eventSeverity, msg, 0);
	}
	
	/**
	 * remove an entry in the server file table once the server 
	 * has stopped uploading the file to the server
	 * @param filename the file name to refresh in the server files table
	 */
	public void clearUploadFileRecord(String filename)
	{
		// The argument must be the composed "address;filename" key used in run(). A bare file name
		// matches nothing.
		uploadFileSet.remove(filename);
	}
}
