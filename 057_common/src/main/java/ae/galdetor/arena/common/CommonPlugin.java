package ae.galdetor.arena.common;

import ae.galdetor.arena.common.event.ArenaEvent;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the common library.
 */
public class CommonPlugin extends Plugin {

	private static CommonPlugin plugin;

	public CommonPlugin() {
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

	public static CommonPlugin getDefault() {
		return plugin;
	}

	/**
	 * An instance of the event class with this id, or null when no such event class can be
	 * loaded; its class loader is the one that can read the event.
	 */
	public ArenaEvent getEvent(String eventID) {
		if (eventID == null) {
			return null;
		}
		try {
			Class<?> c = Class.forName(eventID, false, CommonPlugin.class.getClassLoader());
			if (ArenaEvent.class.isAssignableFrom(c)) {
				return (ArenaEvent) c.getDeclaredConstructor().newInstance();
			}
		} catch (Exception e) {
			// not an event class of this server
		} catch (LinkageError e) {
			// not loadable here
		}
		return null;
	}
}
