/*
 * Event that names one Vlan, a target device by IP address and sysOid, and a map of port bindings.
 * Its answer is read back as a Vlan through getResult, which casts the inherited result field.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.EInterfaceVlanPortType;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.Map;

public class BindUnbindPortsEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -8009294511950719120L;

	private Vlan vlan;
	/**
	 * Map keys are integers, each paired with the EInterfaceVlanPortType that port should get.
	 */
	private Map<Integer, EInterfaceVlanPortType> binds;
	private String ipAddress;
	private String sysOid;

	public Vlan getVlan() {
		return vlan;
	}

	public void setVlan(Vlan vlan) {
		this.vlan = vlan;
	}

	public Map<Integer, EInterfaceVlanPortType> getBinds() {
		return binds;
	}

	public void setBinds(Map<Integer, EInterfaceVlanPortType> binds) {
		this.binds = binds;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	
	public Vlan getResult() {
		// Casts the inherited result field; a value of any other type throws ClassCastException
		// here, while null is returned as null.
		return (Vlan) this.result;
	}

	public void setSysOid(String sysOid) {
		this.sysOid = sysOid;
	}

	public String getSysOid() {
		return sysOid;
	}
	

}
