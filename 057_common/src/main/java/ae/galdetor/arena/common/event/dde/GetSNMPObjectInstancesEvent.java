package ae.galdetor.arena.common.event.dde;

import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Lists the instance suffixes present under an OID on a device.
 */
public class GetSNMPObjectInstancesEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String oid;
	private List<String> instances;

	public GetSNMPObjectInstancesEvent() {
	}

	public GetSNMPObjectInstancesEvent(String ipAddress, String oid) {
		this.ipAddress = ipAddress;
		this.oid = oid;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public List<String> getInstances() {
		return instances;
	}

	public void setInstances(List<String> instances) {
		this.instances = instances;
	}
}
