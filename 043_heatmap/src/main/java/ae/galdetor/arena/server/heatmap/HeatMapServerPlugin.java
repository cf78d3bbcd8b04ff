package ae.galdetor.arena.server.heatmap;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class 
 */
public class HeatMapServerPlugin extends Plugin {

	// The shared instance.
	private static HeatMapServerPlugin plugin;

	/**
	 * Same logger as HeatMapLog.LOG.
	 */
	public static Log log = HeatMapLog.LOG;

	/**
	 * The constructor.
	 */
	public HeatMapServerPlugin() {
		super();
		// The shared instance is set when the framework constructs the plugin.
		plugin = this;

	}

	/**
	 * This method is called when the plug-in is started.
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		log.info("Heat Map Server has started successfully");
	}

	/**
	 * This method is called when the plug-in is stopped.
	 */
	public void stop(BundleContext context) throws Exception {

		super.stop(context);
		// After stop, getInstance returns null until the plugin is constructed again.
		plugin = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static Plugin getInstance() {
		return plugin;
	}

}
