/*
 * Sets the discovery manager's name to "subnet discovery" and logs completion when discovery
 * stops; all other behavior comes from DiscoveryManager.
 */
package ae.galdetor.arena.anm.server.discovery.engine.element.subnet;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryManager;

import org.apache.commons.logging.Log;

/**
 * This class discovers subnet in a network
 */
public class SubnetDiscoveryManager extends DiscoveryManager {

    private static final Log log = DiscoveryLog.log;

	public SubnetDiscoveryManager() {
		super("subnet discovery");
	}

	@Override
	public void discoveryStopped() {
		log.info("subnet discovery complete");
	}
}
