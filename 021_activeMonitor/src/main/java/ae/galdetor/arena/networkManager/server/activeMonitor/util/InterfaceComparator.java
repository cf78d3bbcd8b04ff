/*
 * Orders interface identifiers numerically rather than as text, so "9" comes before "10", through
 * one lazily created shared instance.
 */
package ae.galdetor.arena.networkManager.server.activeMonitor.util;

import java.util.Comparator;

public final class InterfaceComparator implements Comparator<String> {

	private static InterfaceComparator instance;
	
	private InterfaceComparator(){
		
	}
	
	public static InterfaceComparator getInstance(){
		if(instance == null){
			instance = new InterfaceComparator();
		}
		
		return instance;
	}
	
	
	public int compare(String iff1, String iff2) {
		// Both strings must parse as ints, or Integer.parseInt throws NumberFormatException.
		return Integer.parseInt(iff1) - Integer.parseInt(iff2);
	}

}
