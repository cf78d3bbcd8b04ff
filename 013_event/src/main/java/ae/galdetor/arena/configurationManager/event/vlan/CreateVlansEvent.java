/*
 * Event that carries a device IP address, a list of booleans and a tag flag. The VLAN list travels
 * in the inherited result field: setVlans stores it there and getResult reads it back.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

public class CreateVlansEvent extends ArenaSynchronousEvent {
	
	private String ipAddress;
	private List<Boolean> modifies;
	private boolean tagFlag;
	
	private static final long serialVersionUID = 2610458700218482533L;

	public List<Vlan> getResult() {
		// Unchecked cast of the inherited result field; the list returned is whatever setVlans or
		// the handler put there.
		return (List<Vlan>) this.result;
	}
	/**
	 * Writes into result rather than a field of its own, so getResult returns exactly this list.
	 */
	public void setVlans(List<Vlan> vlans) {
		this.result = vlans;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public List<Boolean> getModifies() {
		return modifies;
	}
	
	public void setModifies(List<Boolean> modifies) {
		this.modifies = modifies;
	}
	
	public boolean isTagFlag() {
		return tagFlag;
	}
	
	public void setTagFlag(boolean tagFlag) {
		this.tagFlag = tagFlag;
	}

}
