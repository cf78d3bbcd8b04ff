/*
 * Bundle activator for the preference manager plugin. The constructor records the instance in a
 * static field, and start logs the plugin version after the framework start. stop clears the
 * field, so getDefault returns null afterwards.
 */
package ae.galdetor.arena.server.preferenceManager;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class PreferenceManagerPlugin extends Plugin {

    private static PreferenceManagerPlugin     plugin;

    public PreferenceManagerPlugin() {
        plugin = this;
    }

    @Override
    public void start( BundleContext context ) throws Exception {
        super.start( context );
        PluginVersionIdentifier.loggedPluginsVersion( plugin );
    }

    @Override
    public void stop( BundleContext context ) throws Exception {
        super.stop( context );
        plugin = null;
    }

    /**
     * @return the singleton plugin instance
     */
    public static PreferenceManagerPlugin getDefault() {
        return plugin;
    }

}
