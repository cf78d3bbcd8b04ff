package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.networkManager.common.tftp.util.Queue;
import ae.galdetor.arena.networkManager.server.tftp.protocol.TFTPDownload;
import ae.galdetor.arena.networkManager.server.tftp.protocol.TFTPTransfer;
import ae.galdetor.arena.networkManager.server.tftp.protocol.TFTPUpload;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPErrorPacket;
import ae.galdetor.arena.networkManager.server.tftp.protocol.packet.TFTPPacket;

import java.io.IOException;
import java.net.DatagramPacket;

import org.apache.commons.logging.Log;

/**
 * WorkerThread spawned by the Thread Pool for each request execution
 */
public class WorkerThread extends Thread 
{

	private static int count = 0;
	private String ID = null;
	private int used;
	private boolean stopFlag = false;
	private Queue queue;
	private ThreadPool TP;
	private long timeWorked;
	private long timeIdle;
	private static final Log log = TftpLog.log;

	/**
	 * creates and starts a worker
	 * @param queue the request queue
	 * @param TP the Thread Pool which contains this worker
	 */
	public WorkerThread(Queue queue, ThreadPool TP) 
	{
		// The thread name takes count before the increment and ID takes it after, so thread "0"
		// has ID "1".
		super(TP, null, String.valueOf(count++));
		ID = String.valueOf(count);
		this.queue = queue;
		this.TP = TP;
		// The worker starts itself. ThreadPool never calls start().
		start();
	}

	public String getID() 
	{
		return ID;
	}

	/**
	 * take requests from the queue and process them until stopped
	 */
	public void run()
	{
		// The flag is checked only between requests, so a stop takes effect after the current
		// dequeue and processing return.
		while(!stopFlag)
		{
			log.info("Thread #" + ID + " waiting. ....");
			try
			{
				// Registers as idle before blocking in dequeue and unregisters right after. The
				// pool's idle count is therefore the number of workers waiting for a request.
				joinIdleGroup();
				long start = System.currentTimeMillis();
				DatagramPacket packet = (DatagramPacket)queue.dequeue();
				long stop = System.currentTimeMillis();
				quitIdleGroup();
				timeIdle += (stop - start);
				processRequest(packet);
				timeWorked += (System.currentTimeMillis() - stop);
				used++;
			}
			catch (Exception ex)
			{
				log.warn("Error!", ex);
			}
		}
	}

	/**
	 * process client request and run the corresponding command e.g. upload or download
	 * @param reqPak the request packet
	 */
	private void processRequest(DatagramPacket reqPak)  throws IOException
	{
		TFTPTransfer tftp = null;
		try
		{
			TFTPPacket packet = new TFTPPacket (reqPak);
			int opCode = packet.getOperationCode();
			// Named from the server's side: a read request (opcode 1) means the server sends a
			// file, and a write request (opcode 2) means it receives one.
			if (opCode == TFTPPacket.TFTP_RRQ) // read request
			{
				tftp = new TFTPUpload(reqPak);
			}
			else if (opCode == TFTPPacket.TFTP_WRQ) // write request
			{
				tftp = new TFTPDownload(reqPak);
			}
			
			if (tftp != null)
			{
				try 
				{
					boolean successful = tftp.transfer();
					if (!successful)
						TftpManager.notifyUser("TFTP client failed to transfer file: " + TFTPErrorPacket.getErrorMessage(tftp.getErrorCode()), Event.SEVERITY_WARNING);
					else
						TftpManager.notifyUser(tftp.getEventMessage(), Event.SEVERITY_INFORMATION);
				} 
				finally
				{
					// The transfer is closed even when transfer() or notifyUser throws.
					tftp.close();
				}
			}
			else
			{
				// Any other opcode is reported as TFTP error 4, illegal TFTP operation.
				TftpManager.notifyUser("TFTP client failed: " + TFTPErrorPacket.getErrorMessage(4) + "(" + 4 + ")",
						Event.SEVERITY_ERROR);
			}
		}
		catch (Exception e)
		{	
			log.error("Client failed to transfer file!", e);
		}
	}

	/**
	 * set the stopflag to true
	 * worker will stop next time flag checked
	 */
	public void stopWorker()
	{
		stopFlag=true;
	}

	public String toString() 
	{
		StringBuilder sb = new StringBuilder("Thread # ");
		sb.append(ID).append(" \nUsage :\t")
		.append(" Time Idle   : ").append(timeIdle).append(" ms")
		.append(" Time Worked : ").append(timeWorked).append(" ms")
		.append(" No of jobs  : ").append(used);
		return sb.toString();
	}

	private void joinIdleGroup()
	{
		TP.signInIdlePool(ID);
	}

	private void quitIdleGroup()
	{
		TP.signOutIdlePool(ID);
	}

	public synchronized long getTimeIdle() 
	{
		return timeIdle;
	}

	public synchronized long getTimeWorked() 
	{
		return timeWorked;
	}

	public synchronized int getJobsDone()
	{
		return used;
	}
}
