/*
 * Serializable identity of a WMI instance: a display name plus a map from key property names to
 * string values. Equality and hash code depend only on that map, so two instances with the same
 * keys but different display names are equal. The display name also serves as the technical name
 * and the string form.
 */
package ae.galdetor.arena.wmi.model;

import ae.galdetor.arena.common.instance.IInstance;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class WMIInstance implements Serializable, IInstance {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * identifies the instance
	 */
	private String displayName;
	private Map<String, String> subKeys = new HashMap<String, String>();
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Map<String, String> getSubKeys() {
		return subKeys;
	}

	public void setSubKeys(Map<String, String> subKeys) {
		this.subKeys = subKeys;
	}
	
	@Override
	public boolean equals(Object obj) {
		
		if( !(obj instanceof WMIInstance ) ) {
			return false;
		}
		
		Map<String, String> innerSubKeys = ((WMIInstance)obj).getSubKeys();
		
		// Equal sizes, plus every entry of the other map found here with an equal value, means
		// both maps hold the same pairs. A null value in the other map never matches: a missing or
		// null value here returns false, and a non-null value fails equals(null).
		if( innerSubKeys.size() != subKeys.size() ) {
			return false;
		}
		
		Set<Entry<String, String>> entries = innerSubKeys.entrySet();
		
		for( Entry<String, String> entry : entries ) {
			
			Object objectValue = subKeys.get(entry.getKey());
			
			if ( (objectValue == null) || !objectValue.toString().equals(entry.getValue()) ) {
				return false;
			}
			
		}
		
		return true;
		
	}
	
	@Override
	public int hashCode() {
		// Delegates to the map's hash, which agrees with equals whenever equals returns true.
		return subKeys.hashCode();
	}
	
	@Override
	public String toString() {
		return displayName;
	}
	public String getTechnicalName() {
		return displayName;
	}

	public void setTechnicalName(String techName) {
		this.displayName = techName;
	}
	@Override
	public int compareTo(IInstance o) {
		// Ordering is not supported, so sorting these instances through IInstance throws.
		throw new UnsupportedOperationException("Shouldn't call this method");
	}
	/**
	 * Index is fixed at 0, and setIndex discards its argument.
	 */
	public int getIndex() {
		return 0;
	}
	public void setIndex(int index) {
		
	}
	
}
