package ae.galdetor.arena.configurationManager.server;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.configurationManager.server.log.ServerLog;
import ae.galdetor.arena.server.ArenaServerPlugin;

import java.net.InetAddress;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the configuration manager's server bundle
 * ("ae.galdetor.arena.configurationManager.server"): the shared instance whose bundle names the
 * ".handlers" extension point, the log, and the address the traps of the configuration manager
 * come from.
 */
public class ConfServerPlugin extends Plugin {

	public static final Log log = ServerLog.LOG;

	private static ConfServerPlugin instance;

	public ConfServerPlugin() {
		super();
		instance = this;
	}

	public static ConfServerPlugin getInstance() {
		return instance;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(this);
	}

	/**
	 * The server's address (arena.server.ipaddress), or this host's address when the server
	 * plug-in is not running.
	 */
	public static String getTrapSource() {
		ArenaServerPlugin server = ArenaServerPlugin.getDefault();
		if (server != null) {
			return server.getServerIPAddress();
		}
		try {
			return InetAddress.getLocalHost().getHostAddress();
		} catch (Exception e) {
			log.error("could not get the local ip", e);
			return "127.0.0.1";
		}
	}
}
