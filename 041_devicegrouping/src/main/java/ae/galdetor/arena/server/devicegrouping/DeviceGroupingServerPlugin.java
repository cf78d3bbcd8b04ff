/*
 * Eclipse plugin activator for the device grouping server, which keeps its running instance in a
 * static field and logs once started.
 */
package ae.galdetor.arena.server.devicegrouping;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class DeviceGroupingServerPlugin extends Plugin {
	private static DeviceGroupingServerPlugin plugin;
	public static Log log = DeviceGroupingLog.LOG;

	public DeviceGroupingServerPlugin() {
		plugin = this;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		log.info("Device Grouping Manager Server has started successfully");
	}

	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// Cleared on stop, so getInstance returns null until the plugin is constructed again.
		plugin = null;
	}

	public static Plugin getInstance() {
		return plugin;
	}
}
