/*
 * Startup step that loads the plugin's server managers. On a redundant installation it also starts
 * the redundancy machinery: a listener on the redundant port, jobs monitoring the peer server and
 * the database, and the working flag, which is set only when this node is not the slave.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.redundant.MonitorRedundantJob;
import ae.galdetor.arena.server.redundant.RedundantCommandConstants;
import ae.galdetor.arena.server.redundant.RedundantServer;
import ae.galdetor.arena.server.redundant.RedundantUtil;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class EventServerStartup extends ArenaServerStartup {

	@Override
	public void start() throws Exception {
		EventManagerPlugin.getDefault().getServerManagers();
		if (ArenaServerPlugin.getDefault().isRedundant()) {
			try {
				new RedundantServer(RedundantCommandConstants.REDUNDANT_SERVER_PORT).schedule(300);
			} catch (Exception e) {
				// A failed bind does not stop startup; it is reported as a critical trap from the
				// local IP.
				EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_CRITICAL, "Cannot bind the redundant server to port " + RedundantCommandConstants.REDUNDANT_SERVER_PORT + ".", 0);
			}
			MonitorRedundantJob monitorRedundant = new MonitorRedundantJob();
			monitorRedundant.schedule(300);

			MonitorDBStatusJob monitorDb = new MonitorDBStatusJob();
			monitorDb.schedule(400);
			EventManagerPlugin.getDefault().setShouldWork(!RedundantUtil.isSlave(), "");
		}
	}
}
