/*
 * Resolves a session provider for a data-domain id by scanning the extension point's elements and
 * instantiating the class named by the matching element's sessionProvider attribute. Results are
 * cached per id in a static map, so later calls skip the registry.
 */
package ae.galdetor.arena.oda.domain;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class DataDomainHelper {

	private static Map<String, ISessionProvider> sessionProviderCache = 
		new HashMap<String, ISessionProvider>();
	
	private DataDomainHelper()
	{
	}
	
	public static ISessionProvider getSessionProvider(String domainId)
		throws CoreException
	{
		if(domainId == null)
			throw new IllegalArgumentException("domainId cannot be null.");
		
		ISessionProvider sessionProvider = sessionProviderCache.get(domainId);
		// On a cache miss the registry is scanned. If no element matches, null is returned and
		// nothing is cached, so each later call rescans.
		if(sessionProvider == null)
		{
			// Retrieve the extension registry
			IExtensionRegistry registry = Platform.getExtensionRegistry();
 
			// Get all members of our extension point
			IConfigurationElement[] members = 
				registry.getConfigurationElementsFor("ae.galdetor.arena.oda.domain.dataDomain");
			for (int i = 0; i < members.length; i++) {
				IConfigurationElement member = members[i];
				String idAttrValue = member.getAttribute("id");
				// With no break, every matching element is instantiated and the last match wins.
				if (domainId.equals(idAttrValue)) {
					// Create the session provider from the class defined as an 
					// extension attribute.
					ISessionProvider provider = 
						(ISessionProvider)member.createExecutableExtension("sessionProvider");
					sessionProvider = provider;
				}
			}
		}
		
		if(sessionProvider != null)
			sessionProviderCache.put(domainId, sessionProvider);
		
		return sessionProvider;
	}
}
