package ae.galdetor.arena.networkManager.db;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the network-manager database layer (its hibernate.cfg.xml and mappings), and its
 * log.
 */
public class DbPlugin extends Plugin {

	public static final Log LOG = LogFactory.getLog(DbPlugin.class);

	private static DbPlugin plugin;

	public DbPlugin() {
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}

	public static DbPlugin getDefault() {
		if (plugin == null) {
			// Outside the OSGi framework (tests) no activator runs: the instance reads from the
			// class path.
			new DbPlugin();
		}
		return plugin;
	}
}
