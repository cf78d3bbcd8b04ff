/*
 * Creates locators; each one returned is a new JInteropLocator, exposed only as IWMILocator.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.wmi.jinterop.JInteropLocator;

public final class WMILocatorFactory {
	
	private WMILocatorFactory() {
	}
	
	public static IWMILocator createSWbemLocator() {
		return new JInteropLocator();
	}

}
