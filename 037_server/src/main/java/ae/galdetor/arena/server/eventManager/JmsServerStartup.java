/*
 * Startup step that asks EventManagerPlugin to start its JMS server.
 */
package ae.galdetor.arena.server.eventManager;

import ae.galdetor.arena.server.startup.ArenaServerStartup;

public class JmsServerStartup extends ArenaServerStartup {

	@Override
	public void start() throws Exception {
		EventManagerPlugin.getDefault().startJmsServer();
		
	}

}
