package ae.galdetor.arena.networkManager.server.graphing;

import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.networkManager.db.model.IDevice;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Eclipse plugin that holds the shared instance and the device parent-child map used while walking
 * the graph.
 */
public class GraphingPlugin extends Plugin {

	/**
	 * Plugin instance.
	 */
	private static GraphingPlugin plugin;

	/**
	 * Logging access.
	 */
	public static final Log LOG = LogFactory.getLog(GraphingPlugin.class);

	/**
	 * Models the parent-child relationships of the network.
	 */
	private Map<IDevice, IDevice> parenthood;

	/**
	 * Limits the depth of the ancestor recursion.
	 */
	private int recursionCount = 0;

	/**
	 * Constructor
	 */
	public GraphingPlugin() {
		super();
		// The instance is published in the constructor, so getDefault() works before start().
		// The GraphingManager loads from the database when it is first asked for, after the
		// database is up.
		plugin = this;
		parenthood = new HashMap<IDevice, IDevice>();
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault() returns null.
		plugin = null;
	}

	/**
	 * Returns the plugin instance.
	 * 
	 * @return the plugin's singleton instance
	 */
	public static GraphingPlugin getDefault() {
		return plugin;
	}

	/**
	 * Ensure that the graphing manager exists.
	 */
	public void startupGraphing() {
		GraphingManager.getInstance();
	}

	/**
	 * Maps the input node as the parent of the child node.
	 * 
	 * @param child
	 *            The child node to map the parent to.
	 * @param parent
	 *            The parent node to point to.
	 */
	public void setParent(IDevice child, IDevice parent) {
		// This is refused when the child is already an ancestor of the parent, which keeps
		// parenthood free of cycles. Otherwise any earlier parent is replaced.
		if (parent == null || child == null || child.equals(parent) || isAncestor(parent, child))
			return;
		parenthood.put(child, parent);
	}

	/**
	 * Determine if the given supposed ancestor node is actually an ancestor of this node.
	 * 
	 * @param device
	 *            Potential descendant of the eventual ancestor.
	 * @param eventualAncestor
	 *            Possible ancestor to the potential descendant.
	 * @return True if the supposed ancestor is indeed an ancestor of the potential descendant.
	 */
	public boolean isAncestor(IDevice device, IDevice eventualAncestor) {
		// The counter is a shared field. It is reset to zero on every exit.
		recursionCount++;
		if (device == null || eventualAncestor == null || device.equals(eventualAncestor)) {
			recursionCount = 0;
			return false;
		}

		if (!parenthood.containsKey(device)) {
			recursionCount = 0;
			return false;
		} else if (parenthood.get(device).equals(eventualAncestor)) {
			recursionCount = 0;
			return true;
		} else if (recursionCount > 10) {
			recursionCount = 0;
			return true;
		}
		return isAncestor(parenthood.get(device), eventualAncestor);
	}

	/**
	 * Determine if there is a parent for the given device.
	 * 
	 * @param device
	 *            Device to check on.
	 * @return True if a mapping exists to this device's parent.
	 */
	public boolean hasParent(IDevice device) {
		return parenthood.containsKey(device);
	}

	/**
	 * Provides the underlying IDevice that is the parent of the given device.
	 * 
	 * @return The parent device; null otherwise.
	 */
	public IDevice getParent(IDevice device) {
		if (hasParent(device))
			return parenthood.get(device);
		return null;
	}

	/**
	 * Determines if it permissible to set this device as the parent of the child.
	 * 
	 * @param parent
	 *            Parent to possibly add the child to.
	 * @param child
	 *            Child node.
	 * @return True if can be child.
	 */
	public boolean canBeChild(IDevice parent, IDevice child) {
		// A child already tied to a different parent is refused, and so is an ancestor of the
		// parent. Re-adding a child under its current parent is allowed.
		if (child == null || parent == null || (hasParent(child) && !getParent(child).equals(parent)) || isAncestor(parent, child))
			return false;
		return true;
	}
}
