package ae.galdetor.arena.networkManager.server.syslog;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.networkManager.server.syslog.processor.SyslogReciever;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class SyslogPlugin extends Plugin {

	// The shared instance
	private static SyslogPlugin plugin;

	/**
	 * Shared logger that SyslogManager also writes to.
	 */
	public final static Log log = LogFactory.getLog(SyslogPlugin.class);

	/**
	 * Stays null until setReciever() is called.
	 */
	private SyslogReciever reciever = null;

	/**
	 * The constructor
	 */
	public SyslogPlugin() {
		// The static instance is set on construction and cleared in stop(), so getDefault() is
		// null outside that span.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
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
		
		// The receiver is only told to stop if setReciever() has been called.
		if (reciever != null) {
			reciever.shouldRun(false);
		}
		super.stop(context);
		plugin = null;
	}

	/**
	 * Returns the shared instance
	 * 
	 * @return the shared instance
	 */
	public static SyslogPlugin getDefault() {
		return plugin;
	}

	public SyslogReciever getReciever() {
		return reciever;
	}

	public void setReciever(SyslogReciever reciever) {
		this.reciever = reciever;
	}

}
