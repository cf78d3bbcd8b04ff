/*
 * Event that carries a set of InterfaceVlanPort entries for ports to be assigned to VLANs. The set
 * is given either through the constructor or through the setter.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;

import java.util.Set;

public class AssignVlanPortsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private Set<InterfaceVlanPort> ifVlanPorts;

	/**
	 * Leaves ifVlanPorts null until setIfVlanPorts is called.
	 */
	public AssignVlanPortsEvent() {
	}
	/**
	 * @param ifVlanPorts
	 */
	public AssignVlanPortsEvent(Set<InterfaceVlanPort> ifVlanPorts) {
		// Keeps the caller's set itself, so later changes made by the caller show through.
		this.ifVlanPorts = ifVlanPorts;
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

}
