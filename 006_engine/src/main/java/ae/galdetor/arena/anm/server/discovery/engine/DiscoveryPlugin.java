/*
 * Runs the discovery engine's bundle lifecycle, keeps a static shared instance, and lazily builds
 * its pluggable parts from Eclipse extension points. Those parts are the protocols, device
 * filters, one manager, explorers and one identifier, and each extension point is named as the
 * bundle's symbolic name plus a suffix. Each getter loads its part on first use while the field is
 * null. Loading protocols also loads the manager, because the manager can switch protocols off by
 * id. startDiscovery starts a run: it waits, initializes automatic discovery, then polls. The
 * class also reads the excluded-device preference and resolves files inside the bundle.
 */
package ae.galdetor.arena.anm.server.discovery.engine;

import ae.galdetor.arena.anm.server.discovery.engine.auto.AutoDiscoveryManager;
import ae.galdetor.arena.anm.server.discovery.engine.element.device.IDeviceDiscoveryProtocol;
import ae.galdetor.arena.anm.server.discovery.engine.filter.IDeviceFilter;
import ae.galdetor.arena.anm.server.discovery.engine.protocol.IDiscoveryProtocol;
import ae.galdetor.arena.common.PluginVersionIdentifier;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.networkManager.db.dao.NetworkmanagerPreferenceKeyDAO;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

public class DiscoveryPlugin extends Plugin {
	//The shared instance.
	private static DiscoveryPlugin plugin;
	
	//Resource bundle.
	private ResourceBundle resourceBundle;
	
	private static final Log log = DiscoveryLog.log	;
	
	public static final String ID = "ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPlugin";
	
	/**
	 * Each of these parts stays null until its getter first runs; protocolMap is keyed by the
	 * integer parsed from each extension's id attribute.
	 */
	private Map<Integer, IDiscoveryProtocol> protocolMap;
	private List<IDeviceFilter> deviceFilters;
	private DiscoveryManager manager;
	private List<IDiscoveryExplorer> explorers;
	private IDiscoveryIdentifier identifier;
	
	/**
	 * Called by the server startup hook through getDefault(); the steps run in order on the
	 * caller's thread, including the pause.
	 */
	public void startDiscovery() {
		if (log.isInfoEnabled()) {log.info("Starting discovery...");}

		try {
			// Fixed five-second pause before initialization; an interrupt only logs a warning and
			// the run carries on.
			Thread.sleep(5000);
		} catch (InterruptedException e) {
			if (log.isWarnEnabled()) { log.warn("Error occured while waiting for db to initialize", e); }
		}
		
		AutoDiscoveryManager.getInstance().initializeDiscovery();
		
		if(DiscoveryManager.isRun()){
		}
		// Polls the static DiscoveryManager instance, not the manager field built from extensions.
		DiscoveryManager.getInstance().poll();
	}
	
	public DiscoveryPlugin() {
		super();
		// The framework constructs the plugin, and this publishes it as the shared instance that
		// getDefault returns.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		PluginVersionIdentifier.loggedPluginsVersion(plugin);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// After stop, getDefault returns null, and the resource bundle is looked up again on the
		// next request.
		plugin = null;
		resourceBundle = null;
	}

	/**
	 * Returns the shared instance.
	 */
	public static DiscoveryPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the string from the plugin's resource bundle,
	 * or 'key' if not found.
	 */
	public static String getResourceString(String key) {
		// Falls back to the key itself when no bundle could be loaded or the key is missing, so a
		// missing "title" yields "title".
		ResourceBundle bundle = getDefault().getResourceBundle();
		try {
			return (bundle != null) ? bundle.getString(key) : key;
		} catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin's resource bundle,
	 */
	public ResourceBundle getResourceBundle() {
		try {
			// Loaded once and cached; a failed lookup leaves it null, so each later call tries
			// again.
			if (resourceBundle == null)
				resourceBundle = ResourceBundle.getBundle("ae.galdetor.arena.anm.server.discovery.engine.DiscoveryPluginResources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
		return resourceBundle;
	}

	public static Collection<String> getExcludedDevices() {
		try {
			final String excludeDevicesConf = NetworkmanagerPreferenceKeyDAO.getInstance().getNetworkmanagerPreference("ae.galdetor.arena.networkManager.mapping.preferences.excludeDevices");
			final SPair<Boolean, String> excludedDevicesConf = DiscoveryUtil.parseExcludedDevicesConf(excludeDevicesConf);
			
			final boolean excludeDevicesEnabled = excludedDevicesConf.first;
			
			Collection<String> ipList = new ArrayList<String>();
			if (!excludeDevicesEnabled) {
				return ipList;				
			}
			
			final String ips = excludedDevicesConf.second;
			if (StringUtil.isEmpty(ips))
				return ipList;
			// A value with no comma is taken as one address, added as it stands.
			if (ips.contains(",")) 
				ipList = IPUtil.extractIPs(ips, ",");
			else
				ipList.add(ips);
					
			return ipList;
		} catch (final RuntimeException re) {
			if (log.isDebugEnabled())
				log.debug("Failed to retrieve excluded devices from preferences!",re);
		}
		return new ArrayList<String>();
	}

	/**
	 * Resolves a file inside this bundle to a local file-system path; any exception along the way
	 * is logged and null is returned.
	 */
	public String getFilePath(String filename) {
		String iPath = null;
		try {
			Bundle bundle = Platform.getBundle("ae.galdetor.arena.anm.server.discovery.engine");
			Path path = new Path(filename);
			URL fileURL = (FileLocator.find(bundle, path, null));
			iPath = FileLocator.resolve(fileURL).getPath();
		} catch (Exception e) {
			log.error("Could not get " + filename + " path!");
		}
		return iPath;
	}

	/**
	 * Instantiates each protocol's "class" attribute and keys it by its "id" attribute; an element
	 * whose instantiation throws CoreException is logged and skipped while the rest still load.
	 */
	private void loadProtocols() {
		this.protocolMap = new HashMap<Integer, IDiscoveryProtocol>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] protocols = registry.getConfigurationElementsFor(this.getBundle().getSymbolicName() + ".protocols");
		for (int i = 0; i < protocols.length; i++) {
			IConfigurationElement protocol = protocols[i];
			try {
				IDiscoveryProtocol discoveryProtocol = (IDiscoveryProtocol) protocol.createExecutableExtension("class");
				int id = Integer.parseInt(protocol.getAttribute("id"));
				// Asks the manager, loading it here if needed, whether this id is switched off;
				// such protocols never enter the map, so the is*Protocol checks report false for
				// them. A repeated id replaces the earlier entry.
				if(!getDiscoveryManager().turnOffProtocol(id)){
					this.protocolMap.put(Integer.valueOf(id), discoveryProtocol);
				}
			} catch (CoreException e) {
				if (log.isErrorEnabled()) {log.error("Could not load protocol {" + i + "} properly!", e);}
			}			
		}
	}
	
	private void loadFilters() {
		// The list exists before loading, so getFilters returns an empty list, not null, when no
		// filter loads.
		this.deviceFilters = new ArrayList<IDeviceFilter>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] filters = registry.getConfigurationElementsFor(this.getBundle().getSymbolicName() + ".filters");
		for (int i = 0; i < filters.length; i++) {
			IConfigurationElement filter = filters[i];
			try {
				this.deviceFilters.add((IDeviceFilter)filter.createExecutableExtension("class"));
			} catch (CoreException e) {
				if (log.isErrorEnabled()) {log.error("Could not load filter {" + i + "} properly!", e);}
			}			
		}		
	}
	
	/**
	 * Chooses the single manager with the highest "priority" attribute; ties keep the earliest
	 * element, so priorities 5, 9, 9 select index 1.
	 */
	private void loadDiscoveryManager() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] managers = registry.getConfigurationElementsFor(this.getBundle().getSymbolicName() + ".managers");
		int managerIndex = 0;
		// Starting at 0 means that when every priority is 0 or below, no element beats it and
		// index 0 is used.
		int highestPriority = 0;
		int priority = 0;
		for (int i = 0; i < managers.length; i++) {
			IConfigurationElement manager = managers[i];
			priority = Integer.parseInt(manager.getAttribute("priority"));
			if (priority > highestPriority) {
				highestPriority = priority;
				managerIndex = i;
			}
		}
		
		try {
			this.manager = (DiscoveryManager)managers[managerIndex].createExecutableExtension("class");
		} catch (CoreException e) {
			// On failure the field stays null, so the next getDiscoveryManager call repeats the
			// whole selection.
			if (log.isErrorEnabled()) {log.error("Could not load manager {" + managerIndex + "} properly!", e);}
		}
	}
	
	private void loadExplorers() {
		this.explorers = new ArrayList<IDiscoveryExplorer>();
		
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] explorerElements = registry.getConfigurationElementsFor(this.getBundle().getSymbolicName() + ".explorers");
		for (int i = 0; i < explorerElements.length; i++) {
			IConfigurationElement explorer = explorerElements[i];
			try {
				this.explorers.add((IDiscoveryExplorer)explorer.createExecutableExtension("class"));
			} catch (CoreException e) {
				if (log.isErrorEnabled()) {log.error("Could not load explorer {" + i + "} properly!", e);}
			}			
		}			
	}
	
	/**
	 * Keeps only the first identifier that instantiates; if the first throws, the next element is
	 * tried because the field is still null, and later ones are only traced.
	 */
	private void loadIdentifier() {
		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] identifiers = registry.getConfigurationElementsFor(this.getBundle().getSymbolicName() + ".identifiers");
		for (int i = 0; i < identifiers.length; i++) {
			IConfigurationElement element = identifiers[i];
			if (this.identifier == null) {			
				try {
					this.identifier = (IDiscoveryIdentifier) element.createExecutableExtension("class");
				} catch (CoreException ce) {
					if (log.isErrorEnabled()) {log.error("Could not load identifier {" + i + "} properly!", ce);}
				}
			} else 
				log.trace("Identifier '"+element.getAttribute("class")+"' ignored: only one identifier allowed.");
		}	
	}

	/**
	 * Returns null while no identifier has loaded, and each such call retries the extension
	 * lookup.
	 */
	public IDiscoveryIdentifier getIdentifier() {
		if (identifier == null) 
			loadIdentifier();
		
		return identifier;
	}
	
	public List<IDiscoveryExplorer> getExplorers() {
		if (explorers == null)
			loadExplorers();
		return explorers;
	}
	
	public Map<Integer, IDiscoveryProtocol> getProtocols() {
		if (protocolMap == null)
			loadProtocols();
		
		return protocolMap;
	}
	
	public List<IDeviceFilter> getFilters() {
		if (deviceFilters == null)
			loadFilters();
		return deviceFilters;	
	}
	
	public DiscoveryManager getDiscoveryManager() {
		if (manager == null)
			loadDiscoveryManager();
		
		return manager;
	}

	/**
	 * Checks whether a protocol is a device discovery protocol or not.
	 * @param protocolId The protocol id.
	 * @return whether the protocol is a device discovery protocol or not.
	 */
	public boolean isDeviceDiscoveryProtocol(int protocolId) {
		// Reads the map through getProtocols(). Unknown or switched-off ids
		// give false.
		IDiscoveryProtocol protocol = getProtocols().get(Integer.valueOf(protocolId));
		
		return protocol == null ? false : (protocol instanceof IDeviceDiscoveryProtocol);
	}
	
	public boolean isDeviceIdentificationDiscoveryProtocol(int protocolId) {
		IDiscoveryProtocol protocol = getProtocols().get(Integer.valueOf(protocolId));	
		
		// Category 1 marks device identification; unknown or switched-off ids give false.
		return protocol == null ? false : protocol.getCategory() == 1;
	}
	
	public boolean isLinkDiscoveryProtocol(int protocolId) {
		IDiscoveryProtocol protocol = getProtocols().get(Integer.valueOf(protocolId));
		
		// Category 2 marks link discovery, using the same null handling as the checks above.
		return protocol == null ? false : protocol.getCategory() == 2;
	}
	
	
	
}
