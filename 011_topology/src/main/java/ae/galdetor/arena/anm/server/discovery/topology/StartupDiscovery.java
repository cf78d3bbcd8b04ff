/*
 * Marks the start of the topology server at server startup. It logs a debug message when enabled,
 * then calls LinkManager.getDefault() and discards its result.
 */
package ae.galdetor.arena.anm.server.discovery.topology;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.topology.element.link.LinkManager;
import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class StartupDiscovery extends ArenaServerStartup {

	@Override
	public void start() throws Exception {		
		if(DiscoveryLog.log.isDebugEnabled())
			DiscoveryLog.log.debug("Topology server started...");
			
		LinkManager.getDefault();
	}

}
