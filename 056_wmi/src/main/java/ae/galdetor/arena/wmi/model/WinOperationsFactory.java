/*
 * Lazily creates one shared factory. Its getWin32OperatingSystem builds a new
 * JinteropWin32OperatingSystem over a freshly created SWbemLocator on every call.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.wmi.jinterop.JinteropWin32OperatingSystem;

public class WinOperationsFactory {
	private static WinOperationsFactory INSTANCE;

	private WinOperationsFactory() {
	}

	public static WinOperationsFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new WinOperationsFactory();
		}
		return INSTANCE;
	}

	public IWin32OperatingSystem getWin32OperatingSystem() {
		return new JinteropWin32OperatingSystem(WMILocatorFactory.createSWbemLocator());
	}
}
