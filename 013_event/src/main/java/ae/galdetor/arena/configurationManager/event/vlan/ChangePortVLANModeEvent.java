/*
 * Event that carries a set of InterfaceVlanPort entries together with the device's IP address and
 * sysOid. The address and sysOid have getters but no setters, so only the three-argument
 * constructor can set them.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;

import java.util.Set;

public class ChangePortVLANModeEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Set<InterfaceVlanPort> ifVlanPorts;
	/**
	 * Set only by the three-argument constructor; there is no setter.
	 */
	private String ipAddress;
	private String sysOid;

	/**
	 * Leaves all three fields null, and ipAddress and sysOid cannot be filled in afterwards.
	 */
	public ChangePortVLANModeEvent() {
	}

	public ChangePortVLANModeEvent(String ipAddress, String sysOid, Set<InterfaceVlanPort> ifVlanPorts) {
		this.ifVlanPorts = ifVlanPorts;
		this.ipAddress = ipAddress;
		this.sysOid = sysOid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @return the ifVlanPorts
	 */
	public Set<InterfaceVlanPort> getIfVlanPorts() {
		return ifVlanPorts;
	}

	/**
	 * @param ifVlanPorts
	 *            the ifVlanPorts to set
	 */
	public void setIfVlanPorts(Set<InterfaceVlanPort> ifVlanPorts) {
		this.ifVlanPorts = ifVlanPorts;
	}

	/**
	 * @return the sysOid
	 */
	public String getSysOid() {
		return sysOid;
	}

}
