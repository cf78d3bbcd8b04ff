package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Encapsulates a set of mac addresses
 */
public class MacSet extends Observable implements Iterable<String> {
	/** The mac address set, encapsulated*/
	private Set<String> macAddresses;
	
	/**
	 * Last added mac address, passed to the observers on state changes. 
	 * Null when no mac address has been added yet.
	 */
	private String macAddress = null;
	
	/**
	 * An advertisement map for registered source bridge entries before they are actually added.
	 */
	private Map<String, Observer> advertisement;
	
	/**
	 * Creates an encapsulated mac address set from a list, given as {@link Set}
	 * @param macAddresses - the list of mac addresses, given as {@link Set}
	 */
	public MacSet(Set<String> macAddresses) {
		// The given set is used as it is, not copied, so changes made by its owner show up here
		// without any notification.
		this.macAddresses = macAddresses;
		this.advertisement = new HashMap<String, Observer>();
		stateChanged();
	}
	
	/**
	 * Creates a new empty mac set
	 */
	public MacSet() {
		this(new HashSet<String>());
	}
	
	// ---- API methods
	
	/**
	 * Changes the state of the {@link Observable} object to "changed", which forces the observers to update themselves
	 * When this happens, the targeted methods retrieves as argument the last added mac address, 
	 * or null, if none was added. 
	 */
	private void stateChanged() {
		setChanged();
		// Observers always receive the last added mac address, even after a removal, so the
		// argument cannot tell an addition from a removal.
		notifyObservers(macAddress);
	}

	/**
	 * Adds a mac address to the mac set
	 * @param macAddress - the mac address to be added to the set
	 */
	public void add(String macAddress) {
		macAddresses.add(macAddress);
		// This value is kept after the address is removed, so later notifications may pass an
		// address that is no longer in the set.
		this.macAddress = macAddress;
		stateChanged();
	}
	
	/**
	 * Mac address advertisement as a service offered to scope. This service offers two major functionalities:<br/>
	 * <ul>
	 * 		<li>A single mac address is registered with its advertiser in the advertisement list and added to this set,
	 * 		if not already present. When the state changes for this {@link MacSet}'s observers, the advertised records are looked up 
	 * 		in the advertisement list and matched accordingly.</li>
	 * 		<li>A notification service for external matches. If the advertised mac addresses form a set, 
	 * 		the observers are notified with that set.</li> 
	 * </ul>
	 * @param macAddresses - either a single mac address, or a set of mac addresses, as generic object
	 * @param observer - the {@link Observer} object to which the advertisement is bound to
	 */
	@SuppressWarnings("unchecked")
	public void advertise(Object macAddresses, Observer observer) {
		if(macAddresses instanceof String) {
			// The advertiser is registered before add notifies, so observers can look it up during
			// that notification. A later advertisement of the same address replaces the
			// advertiser.
			this.advertisement.put((String) macAddresses, observer);
			// An address that is already present is not added again, and no notification is sent.
			if(!contains(macAddresses)) {
				add((String) macAddresses);
			}
		}
		else if(macAddresses instanceof Set<?>) {
			// notifyObservers does nothing unless the changed flag is set first.
			setChanged();
			// The set object itself is passed to the observers, not a copy.
			notifyObservers((Set<String>) macAddresses);
		}
	}
	
	/**
	 * Advertises the whole mac set to the observers, which then clear the advertised mac addresses 
	 * from their bridge entries. If the set is empty, a plain state change notification is issued instead. 
	 */
	public void uncover() {
		if(size() > 0) {
			// The internal set itself is advertised, with no advertiser registered.
			advertise(macAddresses, null);
		}
		else {
			// With nothing added, observers receive null, which Bridge handles as the first
			// propagation.
			stateChanged();
		}
	}
	
	/**
	 * Checks the advertisement list to see if the target advertised mac address has an associated advertiser,
	 * or none. 
	 * @param macAddress - the advertised mac address whose origin is being verified
	 * @return the object playing the role of an advertiser, or null 
	 * 		(latter case also means that it was not a targeted advertisement)
	 */
	public Observer getAdvertiser(String macAddress) {
		return advertisement.get(macAddress);
	}
	
	/**
	 * Non-static service implementation of the {@link Collection#size()} for this set
	 * @return the number of elements from this set
	 */
	public int size() {
		return macAddresses.size();
	}
	
	/**
	 * Checks whether the mac address is loaded in the set's member elements
	 * @param macAddress - the mac address to be checked for belonging to this algebraic set
	 * @return true if the mac address was found; false otherwise
	 */
	public boolean contains(Object macAddress) {
		return macAddresses.contains(macAddress);
	}

	/**
	 * Removes the given mac address from the set. A mac address is removed by one of the following conditions:<br/> 
	 * <ul> 
	 * 		<li>The mac address is to be explicitly removed from this object's set - the mac address is passed as a plain string</li>
	 * 		<li>A set of mac addresses has to be eliminated</li>
	 * 		<li>A set of mac addresses which belongs to exterior memories has to be subtracted from this match - 
	 * 		this is a possible case in {@link BridgeMemory#externalMatch(NetworkSegment)}</li>
	 * </ul>
	 * @param macs - the mac addresses to be removed. Can be one of the three formats described above, or another {@link MacSet} object.
	 */
	public void remove(Object macs) {
		if(macs instanceof String) {
			macAddresses.remove(macs);
		} else if(macs instanceof Set<?>) {
			macAddresses.removeAll((Set<?>) macs);
		} else if(macs instanceof MacSet) {
			macAddresses.removeAll(((MacSet) macs).getMacAddresses());
		} else {
			// A null argument throws here on getClass.
			DiscoveryLog.log.warn("Cannot remove object from set of mac addresses: unknown type '" + macs.getClass() +"'");
		}
		// Observers are notified even when nothing was removed or the type was not recognised.
		stateChanged();
	}

	/**
	 * Just returns the first element in the iterator. Can be used in case the set contains only one element
	 * @return the first element in the mac address set
	 */
	public String singleton() {
		// Throws NoSuchElementException on an empty set; with several elements, the one returned
		// is arbitrary.
		return macAddresses.iterator().next();
	}
	
	/**
	 * Returns the internal mac address list
	 * @return the set of mac addresses represented by this object
	 */
	public Set<String> getMacAddresses() {
		// This is the live internal set; changing it bypasses the notifications.
		return macAddresses;
	}

	/**
	 * Replaces the current mac address set content: all elements are removed, and the given mac address 
	 * is loaded as the only element of the mac set.
	 * @param macAddress - the mac address to overwrite the current mac set with
	 */
	public void overwrite(String macAddress) {
		// No notification is sent, so observing entries do not recompute their matched flag.
		macAddresses.clear();
		macAddresses.add(macAddress);
	}
	
	@Override
	/**
	 * Simply calls for this set's internal iteration method
	 */
	public Iterator<String> iterator() {
		return macAddresses.iterator();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return macAddresses.toString();
	}
}
