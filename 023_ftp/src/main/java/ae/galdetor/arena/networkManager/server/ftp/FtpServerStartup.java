/*
 * Launches the FTP server through FtpManager when the arena server startup calls start.
 */
package ae.galdetor.arena.networkManager.server.ftp;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class FtpServerStartup extends ArenaServerStartup {
	public FtpServerStartup() {

	}

	@Override
	public void start() throws Exception {
		try {
			FtpManager.getInstance().run();
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
