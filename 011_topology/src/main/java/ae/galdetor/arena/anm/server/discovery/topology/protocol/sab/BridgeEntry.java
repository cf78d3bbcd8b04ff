package ae.galdetor.arena.anm.server.discovery.topology.protocol.sab;

import ae.galdetor.arena.anm.server.discovery.engine.DiscoveryLog;
import ae.galdetor.arena.common.util.IPUtil;
import ae.galdetor.arena.networkManager.db.dao.DeviceDAO;
import ae.galdetor.arena.networkManager.db.dao.SnmpInterfaceDAO;
import ae.galdetor.arena.networkManager.db.model.Device;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Represents one row from a bridge table - a mapping between a port number and the set of known mac addresses, located behind that port. <br/>
 * Each {@link BridgeEntry} stores a port number, which might correspond to an actual device interface port number, or 
 * to a certain VLAN number. Instances of this class are the elements of a {@link Bridge} table.
 */
public class BridgeEntry implements Observer, Iterable<String> {
	/**
	 * IP address of the local device where this bridge entry was discovered
	 */
	private String localIp;
	
	/**
	 * The port number, to which this bridge table row corresponds
	 */
	private int port;
	
	/** If this bridge entry is conclusively matched to a unique target*/
	private boolean matched;
	
	/**
	 * Mac-address set for this bridge table row. Implements {@link Iterable} for mac address iteration
	 */
	private MacSet macs;
	
	/**
	 * Indicates whether this bridge entry was discovered using IPv6 interrogation
	 */
	private boolean isIpv6;
	
	/**
	 * Device loaded, based on the match address
	 */
	private Device remoteDevice;
	
	private static final Log log = DiscoveryLog.log;
	

	/**
	 * Creates a bridge entry row for the given port number and mac set.
	 * @param localIp - the IP address belonging to the device that generated this bridge entry
	 * @param port - the port number corresponding to the interface, from which the mac addresses were discovered
	 * @param macs - the set of mac addresses, discovered from the given port number
	 */
	public BridgeEntry(String localIp, int port, Set<String> macs) {
		this.localIp = localIp;
		this.port = port;
		// The given set is wrapped, not copied. The MacSet constructor notifies before this entry
		// is registered, so that first notification reaches no one.
		this.macs = new MacSet(macs);
		// Register this entry as observer for its macs set
		this.macs.addObserver(this);
		// Any address that is not a valid IPv4 address, not only an IPv6 one, is treated as IPv6
		// in the device lookups.
		isIpv6 = !IPUtil.isValidIPv4(localIp);
		// The flag is set directly here, so no remote device is loaded at construction.
		setMatched(size() == 1);
	}

	// ---- API methods ----
	
	/**
	 * Checks whether the bridge entry is officially matched to a target mac.
	 * @return true if the bridge entry is either shown as matched, or its state was set to matched
	 */
	public boolean isMatched() {
		return matched;
	}
	
	/**
	 * Sets this entry to be matched or not
	 * @param matched - true if the entry is to be conclusively matched, false otherwise
	 */
	private void setMatched(boolean matched) {
		this.matched = matched;
	}
	
	/**
	 * Sets this bridge entry's matched status, based on current set composition,
	 * and loads its matched device from the database
	 */
	private void setMatched() {
		// Every change of the mac set recomputes the flag from the size, which overrides an
		// earlier makeMatch or reset.
		setMatched(size() == 1);
		if(matched) {
			loadRemoteDevice();
		}
	}

	/**
	 * Removes from this entry's mac set all the mac addresses contained in the given bridge entry
	 * @param bridgeEntry - the bridge entry whose mac addresses are to be removed
	 */
	public void clear(BridgeEntry bridgeEntry) {
		// Matching addresses are collected first and removed in one call, so the set is not
		// changed while it is iterated and only one notification is sent.
		Set<String> matched = new HashSet<String>();
		for(String macAddress: macs) {
			if(bridgeEntry.contains(macAddress)) {
				matched.add(macAddress);
			}
		}
		macs.remove(matched);
	}

	/**
	 * Removes the given mac addresses from this entry's mac set
	 * @param macAddresses - a single mac address, a set of mac addresses or a {@link MacSet}
	 */
	public void clear(Object macAddresses) {
		// Every call notifies this entry, even when nothing was removed.
		macs.remove(macAddresses);
	}

	/**
	 * Removes from this entry's mac set the mac addresses of all the entries of the given bridge
	 * @param bridge - the bridge whose entries' mac addresses are to be removed
	 */
	public void clear(Bridge bridge) {
		for(BridgeEntry entry: bridge) {
			// Each entry of the bridge causes a separate removal and notification.
			clear(entry);
		}
	}

	/**
	 * If this bridge entry is matched, its single mac address is returned by this method. 
	 * Otherwise the method returns a null value.
	 * @return a mac address, covered by this bridge entry
	 */
	public String getMatch() {
		if(!matched) {
			return null;
		}
		// Every path that sets the flag leaves exactly one mac address in the set, so singleton
		// returns that one.
		return macs.singleton();
	}

	/**
	 * Makes the indicated mac address the sole match for this bridge entry, and sets the flag for conclusive matching.
	 * @param macAddress - the mac address that has to be made this entry's match
	 */
	public void makeMatch(String macAddress) {
		setMatched(true);
		// overwrite sends no notification, so the flag set above is not recomputed until the next
		// change of the set.
		macs.overwrite(macAddress);
		loadRemoteDevice();
		if(log.isTraceEnabled()) {
			log.trace("Port " + port + " on device " + getLocalIp() + " explicitly matched to " + macAddress);
		}
	}

	/**
	 * Checks whether this bridge entry contains the indicated mac address.
	 * @param macAddress - the mac address to be searched for
	 * @return true if the indicated mac address was found in this entry's list
	 */
	public boolean contains(Object macAddress) {
		return macs.contains(macAddress);
	}

	/**
	 * A bridge entry equals a string contained in its mac set. Two bridge entries are equal if they have 
	 * the same local IP address and the same mac addresses
	 * @param obj - the object whose equality with this object is to be tested
	 * @return true if the two compared bridge entries are equal; false otherwise
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof String) {
			// A String argument means membership in the mac set, not string equality.
			return contains(obj);
		}
		if(obj instanceof BridgeEntry) {
			BridgeEntry entry = (BridgeEntry) obj;
			// The equal sizes together with the containment check below make the two mac sets
			// equal.
			if(!getLocalIp().equals(entry.getLocalIp()) || size() != entry.size()) {
				return false;
			}
			for(String macAddress: macs) {
				if(!entry.contains(macAddress)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * The mac set counts the mac addresses loaded into this object
	 * @return the mac-address set's counter value
	 */
	public int size() {
		return macs.size();
	}

	/**
	 * Adds the given mac address to this bridge entry's mac set.
	 * @param macAddress - the mac address to be added to this  mac set
	 */
	public void add(String macAddress) {
		macs.add(macAddress);
	}
	
	/**
	 * Removes mac-addresses which are registered as interface mac addresses of known devices. 
	 * The last device found to own one of the mac-addresses is kept as remote device.
	 * @return true if no mac-address was removed
	 */
	public boolean clearIfAddresses() {
		Device ifDevice = null;
		remoteDevice = null;
		Set<String> ifAddresses = new HashSet<String>();
		for(String mac: macs) {
			Device device = DeviceDAO.getInstance().getDeviceByMac(mac, isIpv6);
			if(device != null) {
				// Addresses of known devices stay in the set; the last one found sets the remote
				// device.
				this.remoteDevice = device;
				continue;
			}
			ifDevice = SnmpInterfaceDAO.getInstance().getDeviceByMac(mac);
			if(ifDevice != null) {
				ifAddresses.add(mac);
			} else {
				if(log.isDebugEnabled()) {
					log.debug("No known device owns address '"+mac+"'.");
				}
			}
		}
		// Clear the interface addresses from the bridge entry
		macs.remove(ifAddresses);
		return ifAddresses.isEmpty();
	}

	/**
	 * Just checks whether the mac address set contains only one entry.
	 */
	@Override
	public void update(Observable observable, Object object) {
		// Runs on every notification from this entry's own mac set.
		setMatched();
	}
	
	/**
	 * Returns the device object that corresponds to the matched mac address, or null if none was loaded.
	 * @return the loaded remote device
	 */
	public Device getRemoteDevice() {
		return this.remoteDevice;
	}
	
	/**
	 * Loads a remote device object for this bridge entry from the database, if no device is loaded yet
	 * or the loaded device does not correspond to the current match
	 */
	public void loadRemoteDevice() {
		// Device unloaded
		if(remoteDevice == null) {
			// Callers reach this with one mac address in the set; on an empty set, next() throws.
			remoteDevice = DeviceDAO.getInstance().getDeviceByMac(macs.iterator().next(), isIpv6);
		}
		// Device loaded
		else {
			// There is a new match registered
			if(getMatch() != null && !getMatch().equals(remoteDevice.getMacaddress())) {
				remoteDevice = DeviceDAO.getInstance().getDeviceByMac(macs.iterator().next(), isIpv6);
			}
		}
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "Port " + port + ": " + macs;
	}
	
	/**
	 * Returns the port number corresponding to this bridge entry <br/>
	 * <b>CAUTION:</b> Port number is not necessarily a real port number: some devices use the one to represent a VLAN
	 * @return this bridge entry's port number
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Returns the local IP address of the device where this bridge entry was discovered from
	 * @return the local IP address of this bridge entry's owner
	 */
	public String getLocalIp() {
		return localIp;
	}

	@Override
	/**
	 * Simply iterates over the bridge entries' mac address set iterator
	 */
	public Iterator<String> iterator() {
		return macs.iterator();
	}

	/**
	 * Compares this bridge entry's mac set against an external address set
	 * @param macAddresses - the set of mac addresses to compare the local set to
	 * @return how many mac addresses match the externally submitted list
	 */
	public int compare(Set<String> macAddresses) {
		// The mac addresses are copied so that retainAll does not shrink this entry's set.
		Set<String> localMacs = new HashSet<String>(macs.getMacAddresses());
		localMacs.retainAll(macAddresses);
		return localMacs.size();
	}
	
	/**
	 * Looks for an Access Point, Switch, Access Controller or Router in the list of available MAC addresses on a particular port
	 * If there is one and only one such device in the list, this is a connected device
	 */
	public void connectAP() {
		// The remote device is cleared first; when no qualifying device is found, or several are,
		// it stays null and the set is left unchanged.
		remoteDevice = null;
		Set<String> deviceMac = new HashSet<String>();
		
		for(String mac: macs) {
			Device device = DeviceDAO.getInstance().getDeviceByMac(mac, isIpv6);
			if(device != null && (Device.ACCESS_POINT.equals(device.getType()) || Device.SWITCH.equals(device.getType()) || Device.ACCESS_CONTROLLER.equals(device.getType()) || Device.ROUTER.equals(device.getType()))) {
				// The device's own mac address is collected, so several addresses on the port that
				// belong to one device count once.
				deviceMac.add(device.getMacaddress());
			}
		}
		//If there is only one such device on this port, consider it as connected
		if(deviceMac.size() == 1){
			String mac = deviceMac.iterator().next();
			// makeMatch replaces the whole mac set with this single address.
			makeMatch(mac);
		}
	}
}
