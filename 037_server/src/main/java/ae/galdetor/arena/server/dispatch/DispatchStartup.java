/*
 * Starts the cluster's dispatch jobs when the server runs as a cluster and does nothing otherwise.
 * The two socket servers, the monitor and, when a mainService address is configured, NotifyClient
 * are scheduled 10 ms apart in that order. Any exception here sends a critical trap and is logged
 * rather than thrown.
 */
package ae.galdetor.arena.server.dispatch;

import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.db.model.Event;
import ae.galdetor.arena.server.ArenaServerPlugin;
import ae.galdetor.arena.server.eventManager.EventManager;
import ae.galdetor.arena.server.eventManager.EventManagerPlugin;
import ae.galdetor.arena.server.redundant.RedundantUtil;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DispatchStartup extends ArenaServerStartup {
	private static Log log = LogFactory.getLog(DispatchStartup.class);

	@Override
	public void start() throws Exception {
		try {
			if (!ArenaServerPlugin.getDefault().isCluster()) {
				return;
			}

			// A failed port bind is reported inside the constructor and does not reach the catch
			// below.
			DispatchServerEventServer dispatchServer = new DispatchServerEventServer();
			dispatchServer.schedule(10);
			log.info("dispatch server event server scheduled");

			DispatchClientEventServer dispatchClient = new DispatchClientEventServer();
			dispatchClient.schedule(20);
			log.info("dispatch client event server scheduled");

			MonitorDispatchServerJob monitor = new MonitorDispatchServerJob();
			monitor.schedule(30);
			log.info("montor dispatch server scheduled");

			String mainIp = ArenaServerPlugin.getDefault().getFeatureServerIP("mainService");
			if (!StringUtil.isEmpty(mainIp)) {
				NotifyClient.getInstance().schedule(40);
				log.info("notify client scheduled");

				String slaveIP = RedundantUtil.getSlaveIP();
				log.info("main ip: " + mainIp + " slave ip :" + slaveIP);
				// When the mainService address equals the slave address, the event manager is told
				// not to work; otherwise the flag is left as it is and only logged.
				if (mainIp.equals(slaveIP)) {
					EventManagerPlugin.getDefault().setShouldWork(false, "");
					log.info("set should work false");
				} else {
					log.info("set should work true");
				}
			}

		} catch (Exception e) {
			EventManager.getInstance().sendTrap(IPUtil.getLocalHostIp(), Event.SEVERITY_CRITICAL,
					"Failed to start cluster.", 0);
			log.error("dispatch startup failed", e);
		}

	}

}
