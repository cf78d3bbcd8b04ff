package ae.galdetor.arena.wmi.activator;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 * 
 */
public class WMICorePlugin extends Plugin {

    public static Log LOG = LogFactory.getLog(WMICorePlugin.class);
    // The plug-in ID
    public static final String PLUGIN_ID = "ae.galdetor.arena.common.wmiLib";



    // The shared instance
    private static WMICorePlugin plugin;

    /**
     * The constructor
     */
    public WMICorePlugin() {
        // The shared instance is set when the framework builds the activator, so getDefault works
        // before start runs.
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        // Must run before reading the shared instance's bundle data; the shared instance is
        // already set by the constructor.
        super.start(context);
        PluginVersionIdentifier.loggedPluginsVersion(plugin);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // Cleared before the superclass stop, so getDefault returns null from this point on.
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static WMICorePlugin getDefault() {
        // Null before construction and after stop.
        return plugin;
    }

}
