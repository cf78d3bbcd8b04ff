/*
 * Lazily loads the feature discoveries and scanner filters contributed to two Eclipse extension
 * points. It creates each contribution's class and applies the name, the enabled flag and, for
 * filters, the priority from its attributes. The lists are cached in fields, so later calls return
 * the same list without reading the registry again. Filters are sorted by ascending priority,
 * while discoveries keep registry order. A contribution whose class cannot be created is logged
 * and skipped.
 */
package ae.galdetor.arena.anm.server.discovery.engine.protocol.wmi;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiFeatureDiscovery;
import ae.galdetor.arena.networkManager.common.discovery.wmi.IWmiScannerFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

public class WmiFeatureDiscoveryReader {

	private static WmiFeatureDiscoveryReader instance;

	private static final String nameProperty = "name";
	private static final String featureDiscoveryClass = "featureDiscoveryClass";
	private static final String wmiScannerFilterClass = "wmiScannerFilterClass";
	private static final String priorityProperty = "priority";
	private static final String enableProperty = "enabled";
	private static final String WMI_FEATURE_DISCOVERY_POINT_ID = "ae.galdetor.arena.anm.server.discovery.engine.WmiFeatureDiscovery";
	private static final String WMI_SCANNER_FILTER_POINT_ID = "ae.galdetor.arena.anm.server.discovery.engine.WmiScannerFilter";
	
	/**
	 * Orders filters by ascending priority using subtraction; for priorities 5 and 2 the result is
	 * 3, so the filter with priority 2 comes first.
	 */
	private class WmiFilterComparator implements Comparator<IWmiScannerFilter> {
		@Override
		public int compare(IWmiScannerFilter o1, IWmiScannerFilter o2) {
			return o1.getPriority()-o2.getPriority();
			
		}}
	/**
	 * Null means the registry has not been read yet; the first getter call fills it.
	 */
	private List<IWmiFeatureDiscovery> featureDiscoveries = null;
	private List<IWmiScannerFilter> filters = null;

	
	private WmiFeatureDiscoveryReader() {
	}

	public static WmiFeatureDiscoveryReader getInstance() {
		if (instance == null) {
			instance = new WmiFeatureDiscoveryReader();
		}
		return instance;
	}
	public List<IWmiFeatureDiscovery> getFeatureDiscoveries() {
		if(featureDiscoveries==null){
			featureDiscoveries = new ArrayList<IWmiFeatureDiscovery>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] members = registry
					.getConfigurationElementsFor(WMI_FEATURE_DISCOVERY_POINT_ID);
			// The field was already set to an empty list, so this call returns null but later
			// calls return that empty list.
			if (members == null) {
				return null;
			}
			for (IConfigurationElement confElement : members) {
				
					String name = confElement.getAttribute(nameProperty);
					String enabled = confElement.getAttribute(enableProperty);
					try {
						IWmiFeatureDiscovery discoveryMethod = (IWmiFeatureDiscovery) confElement
								.createExecutableExtension(featureDiscoveryClass);
						discoveryMethod.setName(name);
						// A missing attribute means enabled; any other value except exactly "true"
						// disables, so "TRUE" turns the discovery off.
						if(enabled==null){
							discoveryMethod.setEnabled(true);
						}else{
							discoveryMethod.setEnabled("true".equals(enabled));
						}
						featureDiscoveries.add(discoveryMethod);
					} catch (CoreException e) {
						DiscoveryLog.log.error("Unable  to create executable extention for :"+name,e);
					}

			}
		}
		return featureDiscoveries;
	}
	public List<IWmiScannerFilter> getWmiScannerFilters() {
		if(filters==null){
			filters = new ArrayList<IWmiScannerFilter>();
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IConfigurationElement[] members = registry
					.getConfigurationElementsFor(WMI_SCANNER_FILTER_POINT_ID);
			if (members == null) {
				return null;
			}
			for (IConfigurationElement confElement : members) {
				
					String name = confElement.getAttribute(nameProperty);
					String p = confElement.getAttribute(priorityProperty);
					// The default is used when the attribute is missing, since
					// Integer.valueOf(null) also throws NumberFormatException.
					int prio=0;
					try{
						prio = Integer.valueOf(p);
					}catch(NumberFormatException e){
						// missing or malformed priority keeps the default of 0
					}
					String enabled = confElement.getAttribute(enableProperty);
					try {
						IWmiScannerFilter scannerFilter = (IWmiScannerFilter) confElement
								.createExecutableExtension(wmiScannerFilterClass);
						scannerFilter.setName(name);
						scannerFilter.setPriority(prio);
						// Follows the same enabled rule as discoveries: missing or exactly "true"
						// means enabled.
						scannerFilter.setEnabled(enabled==null||"true".equals(enabled));
						filters.add(scannerFilter);
					} catch (CoreException e) {
						DiscoveryLog.log.error("Unable to create executable extention for wmi scanner filter :"+name,e);
					}

			}
			// Sorting runs once, after every filter is loaded; Collections.sort is stable, so
			// filters with equal priority keep registry order.
			Collections.sort(filters,new WmiFilterComparator());
		}
		return filters;
		
	}

}
