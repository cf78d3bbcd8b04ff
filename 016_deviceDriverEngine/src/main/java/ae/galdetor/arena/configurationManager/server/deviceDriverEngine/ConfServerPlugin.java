package ae.galdetor.arena.configurationManager.server.deviceDriverEngine;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.server.ArenaServerPlugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Activator of the configuration manager's device driver engine bundle
 * ("ae.galdetor.arena.configurationManager.server.deviceDriverEngine").
 */
public class ConfServerPlugin extends Plugin {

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
	 * The address the server is bound to (arena.server.ipaddress of server.properties), or null
	 * when the server plug-in is not running.
	 */
	public static String getServerBindIP() {
		ArenaServerPlugin server = ArenaServerPlugin.getDefault();
		return server == null ? null : server.getServerIPAddress();
	}
}
