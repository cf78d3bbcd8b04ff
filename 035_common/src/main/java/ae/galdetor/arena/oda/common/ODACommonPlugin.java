/*
 * Eclipse plug-in activator that keeps a static reference to its most recently constructed
 * instance and reads data domains from the extension registry on demand. Each public domain getter
 * first calls computeDomainNames, which builds an id-to-name map on the first call and reuses it
 * afterwards. Domains registered after that first call are not picked up.
 */
package ae.galdetor.arena.oda.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public class ODACommonPlugin extends Plugin {

	/**
	 * Null until the first lookup, then the cached id-to-name map, which is never rebuilt.
	 */
	private Map<String, String> domainNamesById;
	
	/**
	 * Set by the constructor and cleared in stop, so getDefault returns null once the bundle has
	 * stopped.
	 */
	private static ODACommonPlugin plugin;
	public ODACommonPlugin() {
		plugin = this;
	}
	
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		plugin = null;
	}
	
	public static ODACommonPlugin getDefault() {
        return plugin;
    }
	
	/**
	 * Returns a new list, so callers can change it without touching the cache; its order follows
	 * the HashMap.
	 */
	public List<String> getDomainNames() {
		computeDomainNames();
		return new ArrayList<String>(domainNamesById.values());
	}
	
	public List<String> getDomainIds() {
		computeDomainNames();
		return new ArrayList<String>(domainNamesById.keySet());
	}
	
	public String getDomainName(String domainId) {
		computeDomainNames();
		return domainNamesById.get(domainId);
	}
	
	/**
	 * Keeps only elements whose id and name are both non-blank; if two elements share an id, the
	 * one read last wins.
	 */
	private void computeDomainNames() {
		if (domainNamesById != null) {
			return;
		}
		
		domainNamesById = new HashMap<String, String>();

		IExtensionRegistry registry = Platform.getExtensionRegistry();
		IConfigurationElement[] members = registry.getConfigurationElementsFor("ae.galdetor.arena.oda.domain.dataDomain");
		for (int i = 0; i < members.length; i++) {
			IConfigurationElement member = members[i];
			String nameAttrValue = member.getAttribute("name");
			String idAttrValue = member.getAttribute("id");

			if (isSet(idAttrValue) && isSet(nameAttrValue)) {
				domainNamesById.put(idAttrValue, nameAttrValue);
			}
		}
	}
	
	/**
	 * Blank means null or whitespace only, such as "  ".
	 */
	private boolean isSet(String s) {
		if (s == null || s.trim().isEmpty()) {
			return false;
		} else {
			return true;
		}
	}
}
