/*
 * Query event for all VLANs of the device named by IP address and sysOid. The VLAN list comes back
 * through getResult; the withPorts flag defaults to false.
 */
package ae.galdetor.arena.configurationManager.event.vlan;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;
import ae.galdetor.arena.networkManager.db.model.Vlan;

import java.util.List;

public class GetAllVlansEvent extends ArenaSynchronousEvent {

	private String ipAddress;
	private String sysOid;
	private boolean withPorts;

	private static final long serialVersionUID = 6720232481602135866L;

	public GetAllVlansEvent() {
	}

	/**
	 * The only way to set ipAddress and sysOid, since neither has a setter.
	 */
	public GetAllVlansEvent(String ipAddress, String sysOid) {
		this.ipAddress = ipAddress;
		this.sysOid = sysOid;
	}

	/**
	 * The unchecked cast of the inherited result is only reported as a warning by the compiler; a
	 * wrong element type fails later, when an element is used.
	 */
	@SuppressWarnings("unchecked")
	public List<Vlan> getResult() {
		return (List<Vlan>) this.result;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getSysOid() {
		return sysOid;
	}

	public void setWithPorts(boolean withPorts) {
		this.withPorts = withPorts;
	}

	public boolean isWithPorts() {
		return withPorts;
	}
}
