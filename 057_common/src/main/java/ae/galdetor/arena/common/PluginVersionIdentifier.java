package ae.galdetor.arena.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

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

	/** The version of the plug-in's bundle; the empty version when it has no bundle. */
	public static Version getVersion(Plugin plugin) {
		if (plugin == null || plugin.getBundle() == null) {
			return Version.emptyVersion;
		}
		return plugin.getBundle().getVersion();
	}
}
