/*
 * Plugin activator for the bundle. The constructor stores the instance that getDefault returns,
 * start logs the plugin's version, and stop clears the field, so getDefault returns null
 * afterwards.
 */
package ae.galdetor.arena.networkManager.server.preferenceManager;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class PreferenceManagerPlugin extends Plugin {
	private static PreferenceManagerPlugin plugin;

	public PreferenceManagerPlugin() {
		plugin = this;
	}

	public void start( BundleContext context ) throws Exception {
		super.start( context );
		PluginVersionIdentifier.loggedPluginsVersion( plugin );
	}

	public void stop( BundleContext context ) throws Exception {
		super.stop( context );
		plugin = null;
	}

	static public PreferenceManagerPlugin getDefault() {
		return plugin;
	}
}
