/*
 * Event that carries a list of Vlans to delete and a flag, and reports a fixed timeout.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

public class DeleteVlansEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -6839274016943496610L;
	private List<Vlan> vlans;
	private boolean nativeToDefault;

	public List<Vlan> getVlans() {
		return vlans;
	}

	public void setVlans(List<Vlan> vlans) {
		this.vlans = vlans;
	}

	public boolean isNativeToDefault() {
		return nativeToDefault;
	}

	public void setNativeToDefault(boolean nativeToDefault) {
		this.nativeToDefault = nativeToDefault;
	}
	
	/**
	 * Always returns 60000; nothing in this class can change it.
	 */
	public int getTimeout() {
		return 60000;
	}
}
