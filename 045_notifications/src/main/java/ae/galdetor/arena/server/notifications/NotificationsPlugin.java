/*
 * Plug-in class for the notifications bundle. Its constructor stores the instance that getDefault
 * returns, start logs the start and the plug-in version, and stop clears the instance.
 */
package ae.galdetor.arena.server.notifications;

import ae.galdetor.arena.common.PluginVersionIdentifier;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Notification plug-in
 */
public class NotificationsPlugin extends Plugin
{
  //The shared instance.
  private static NotificationsPlugin plugin;
  private static Log log = LogFactory.getLog(NotificationsPlugin.class);

  public NotificationsPlugin()
  {
    super();
    // Stored when the platform builds the plug-in, before start runs.
    plugin = this;
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
   */
  @Override
  public void start(BundleContext context) throws Exception
  {
    super.start(context);
    log.info("Notification Manager started...");
    // Passes the stored instance, which the constructor has already set.
    PluginVersionIdentifier.loggedPluginsVersion(plugin);
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
   */
  @Override
  public void stop(BundleContext context) throws Exception
  {
    super.stop(context);
    // After stop, getDefault returns null.
    plugin = null;
  }

  /**
   * Returns the shared instance.
   */
  public static NotificationsPlugin getDefault() {
    return plugin;
  }
}
