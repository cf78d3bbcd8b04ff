/*
 * Event that names one Vlan to delete, a map of port bindings and a flag. The flag is named
 * nativeToDefault and is exposed through isNativeToDefault.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.Map;

public class DeleteVlanEvent extends ArenaSynchronousEvent {
	
	private Vlan vlan;
	private Map<Integer, EInterfaceVlanPortType> bindings;
	/**
	 * Defaults to false unless setNativeToDefault is called.
	 */
	private boolean nativeToDefault;

	private static final long serialVersionUID = 8869141389397364740L;

	public Vlan getVlan() {
		return vlan;
	}

	public void setVlan(Vlan vlan) {
		this.vlan = vlan;
	}

	public Map<Integer, EInterfaceVlanPortType> getBindings() {
		return bindings;
	}

	public void setBindings(Map<Integer, EInterfaceVlanPortType> bindings) {
		this.bindings = bindings;
	}

	public boolean isNativeToDefault() {
		return nativeToDefault;
	}

	public void setNativeToDefault(boolean nativeToDefault) {
		this.nativeToDefault = nativeToDefault;
	}
	
}
