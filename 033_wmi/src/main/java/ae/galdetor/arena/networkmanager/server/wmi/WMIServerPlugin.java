/*
 * Eclipse plug-in activator for the WMI server bundle. Constructing it stores the instance in a
 * static field that getDefault returns. start logs the plug-in's version, and stop clears the
 * field.
 */
package ae.galdetor.arena.networkmanager.server.wmi;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class WMIServerPlugin extends Plugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "ae.galdetor.arena.networkManager.server.activeMonitor.wmi"; 

	public static final Log LOG = LogFactory.getLog(WMIServerPlugin.class);
	
    // The shared instance
    private static WMIServerPlugin plugin;
	
	/**
	 * The constructor
	 */
	public WMIServerPlugin() {
		// Set in the constructor rather than in start, so the instance that start passes to the
		// version logger below is already this object.
		plugin = this;
	}

	/*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault returns null from the moment stop
		// begins.
		plugin = null;
		super.stop(context);
	}

	public static WMIServerPlugin getDefault() {
		return plugin;
	}

}
