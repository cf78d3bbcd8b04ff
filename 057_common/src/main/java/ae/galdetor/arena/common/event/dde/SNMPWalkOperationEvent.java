package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import java.util.List;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Walks an OID on a device; values maps each full instance OID to its value.
 */
public class SNMPWalkOperationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private ISnmpCredential snmpProfile;
	private String oid;
	private String sysObjId;
	private List<String> instances;
	private int maxIteration = -1;
	private Map<String, String> values;

	public SNMPWalkOperationEvent() {
	}

	public SNMPWalkOperationEvent(String ipAddress, ISnmpCredential snmpProfile, String oid) {
		this.ipAddress = ipAddress;
		this.snmpProfile = snmpProfile;
		this.oid = oid;
	}

	/** A walk of the device's own credentials; sysObjId names the device. */
	public SNMPWalkOperationEvent(String ipAddress, String sysObjId, String oid) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.oid = oid;
	}

	public SNMPWalkOperationEvent(String ipAddress, String sysObjId, String oid, ISnmpCredential snmpProfile) {
		this(ipAddress, sysObjId, oid);
		this.snmpProfile = snmpProfile;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}

	public SNMPWalkOperationEvent(String ipAddress, ISnmpCredential snmpProfile, String oid, List<String> instances, int maxIteration) {
		this.ipAddress = ipAddress;
		this.snmpProfile = snmpProfile;
		this.oid = oid;
		this.instances = instances;
		this.maxIteration = maxIteration;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public ISnmpCredential getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(ISnmpCredential snmpProfile) {
		this.snmpProfile = snmpProfile;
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

	public int getMaxIteration() {
		return maxIteration;
	}

	public void setMaxIteration(int maxIteration) {
		this.maxIteration = maxIteration;
	}

	public Map<String, String> getValues() {
		return values;
	}

	public void setValues(Map<String, String> values) {
		this.values = values;
	}
}
