package ae.galdetor.arena.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;

/**
 * Logs the name and version of the plug-ins as they start.
 */
public class PluginVersionIdentifier {

	private static final Log log = LogFactory.getLog("root." + PluginVersionIdentifier.class.getName());

	public static void loggedPluginsVersion(Plugin plugin) {
		if (plugin == null || plugin.getBundle() == null) {
			return;
		}
		Bundle bundle = plugin.getBundle();
		log.info("Started plug-in " + bundle.getSymbolicName() + " " + bundle.getVersion());
	}
}
