/*
 * Server startup hook that starts discovery through the plugin's shared instance; any Exception,
 * including a missing shared instance, is logged and not rethrown.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StartupDiscovery extends ArenaServerStartup {
	private static final Log log = LogFactory.getLog(StartupDiscovery.class);

	public void start() throws Exception {
		try{
			DiscoveryPlugin.getDefault().startDiscovery();
		} catch (Exception e) {
			log.error("Discovery Manager Startup failed!",e);
		}
	}
}
