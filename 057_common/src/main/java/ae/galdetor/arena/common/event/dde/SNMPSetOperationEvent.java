package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import java.util.List;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * SNMP set of several variables on a device (oids, types and values by position); status tells
 * whether the set went through.
 */
public class SNMPSetOperationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private ISnmpCredential profile;
	private List<String> oids;
	private List<Byte> types;
	private List<String> values;
	private boolean status;

	public SNMPSetOperationEvent() {
	}

	public SNMPSetOperationEvent(String ipAddress, List<String> oids, List<Byte> types, List<String> values) {
		this.ipAddress = ipAddress;
		this.oids = oids;
		this.types = types;
		this.values = values;
	}

	public SNMPSetOperationEvent(String ipAddress, ISnmpCredential profile, List<String> oids, List<Byte> types, List<String> values) {
		this.ipAddress = ipAddress;
		this.profile = profile;
		this.oids = oids;
		this.types = types;
		this.values = values;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public ISnmpCredential getProfile() {
		return profile;
	}

	public void setProfile(ISnmpCredential profile) {
		this.profile = profile;
	}

	public List<String> getOids() {
		return oids;
	}

	public void setOids(List<String> oids) {
		this.oids = oids;
	}

	public List<Byte> getTypes() {
		return types;
	}

	public void setTypes(List<Byte> types) {
		this.types = types;
	}

	public List<String> getValues() {
		return values;
	}

	public void setValues(List<String> values) {
		this.values = values;
	}

	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
