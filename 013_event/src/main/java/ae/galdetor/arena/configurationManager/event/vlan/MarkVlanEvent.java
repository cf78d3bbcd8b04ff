/*
 * Event that carries InterfaceVlanPort entries to mark. They are given either through the
 * constructor or through the setter.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.InterfaceVlanPort;

import java.util.List;

public class MarkVlanEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the sets used by other events, this list keeps order and allows duplicate entries.
	 */
	private List<InterfaceVlanPort> ifVlanPorts;
	
	
	public MarkVlanEvent() {
	}

	/**
	 * @param ifVlanPorts
	 */
	public MarkVlanEvent(List<InterfaceVlanPort> ifVlanPorts) {
		this.ifVlanPorts = ifVlanPorts;
	}

	/**
	 * @return the ifVlanPorts
	 */
	public List<InterfaceVlanPort> getIfVlanPorts() {
		return ifVlanPorts;
	}

	/**
	 * @param ifVlanPorts
	 *            the ifVlanPorts to set
	 */
	public void setIfVlanPorts(List<InterfaceVlanPort> ifVlanPorts) {
		this.ifVlanPorts = ifVlanPorts;
	}

}
