/*
 * Starts the TFTP server by getting the shared manager, whose first creation opens the listening
 * socket and worker pool, then running its receive loop on a new thread.
 */
package ae.galdetor.arena.networkManager.server.tftp;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

import org.apache.commons.logging.Log;

/**
 * start the TFTP server
 *
 */
public class TftpServerStartup extends ArenaServerStartup
{
	private static TftpManager NM;
	private static Log log = TftpLog.log;

	public void start() throws Exception {
		
		log.info("Starting TFTP Server on port 69...");
		NM = TftpManager.getNetworkManager();
		// The manager's run loop blocks on receives, so it gets its own thread and start() can
		// return.
		new Thread(NM).start();	
	}

}
