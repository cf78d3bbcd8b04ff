/*
 * Query event for one VLAN, given by numeric id, and an optional device IP address. The vlan field
 * can be set so that getVlan returns it.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Vlan;

public class GetVlanEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	/**
	 * Stays 0 when the no-argument constructor is used, since there is no setter.
	 */
	private int vlanId;
	/**
	 * Null until setVlan is called.
	 */
	private Vlan vlan;

	public GetVlanEvent() {
	}
	/**
	 * @param vlanId
	 */
	public GetVlanEvent(int vlanId) {
		this.vlanId = vlanId;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	/**
	 * @return the vlan
	 */
	public Vlan getVlan() {
		return vlan;
	}

	/**
	 * @param vlan
	 *            the vlan to set
	 */
	public void setVlan(Vlan vlan) {
		this.vlan = vlan;
	}

	public int getVlanId() {
		return vlanId;
	}
}
