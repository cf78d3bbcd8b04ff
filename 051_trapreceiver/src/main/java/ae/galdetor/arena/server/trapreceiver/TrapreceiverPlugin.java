/*
 * Plugin activator that keeps its instance in a static field for getDefault and logs the plugin
 * version on start. The field is set on construction and cleared on stop, so getDefault returns
 * null after stop.
 */
package ae.galdetor.arena.server.trapreceiver;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import java.io.File;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class TrapreceiverPlugin extends Plugin {

	/** The plugin. */
	private static TrapreceiverPlugin plugin;

	/**
	 * Relative directory paths ending in the platform separator, so file names can be appended
	 * directly.
	 */
	public static final String TDF_LOCATION = "trapd" + File.separator;
	public static final String MIB_LOCATION = "mibs" + File.separator;

	/**
	 * Constructor.
	 */
	public TrapreceiverPlugin() {
		plugin = this;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static TrapreceiverPlugin getDefault() {
		return plugin;
	}
}
