/*
 * OSGi bundle activator for the mapping server: the constructor stores the instance in a static
 * field that getDefault() returns, start logs the plugin version after the framework start, and
 * stop clears the field. LOG is the shared logger the mapping classes write to.
 */
package ae.galdetor.arena.networkManager.server.mapping;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class MappingServerPlugin extends Plugin {
	public static final String PLUGIN_ID = "ae.galdetor.arena.networkManager.server.mapping"; //$NON-NLS-1$
	private static MappingServerPlugin plugin;
	public static Log LOG= LogFactory.getLog(MappingServerPlugin.class);


	public MappingServerPlugin() {
		plugin = this;
	}


	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}


	public static MappingServerPlugin getDefault() {
		return plugin;
	}


}
