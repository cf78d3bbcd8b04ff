package ae.galdetor.arena.common.event.dde;

import ae.galdetor.arena.common.util.SPair;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Generic SNMP requests on a device: snmpRequests maps an OID to its operation (1 get, 0 set,
 * 10 walk, 20 none); operationSettings gives value and type of each set; the results are put in
 * snmpResults by OID. vlans: the VLAN ids a Cisco device is also asked for.
 */
public class SnmpRequestEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private String sysObjId;
	private ISnmpCredential snmpSettings;
	private Map<String, Integer> snmpRequests = new LinkedHashMap<String, Integer>();
	private Map<String, SPair<String, Byte>> operationSettings;
	private Map<String, Object> snmpResults = new HashMap<String, Object>();
	private int[] vlans = new int[0];

	public SnmpRequestEvent() {
	}

	public SnmpRequestEvent(String ipAddress, String sysObjId, Map<String, Integer> snmpRequests) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.snmpRequests = snmpRequests;
	}

	public SnmpRequestEvent(String ipAddress, String sysObjId, ISnmpCredential snmpSettings, Map<String, Integer> snmpRequests) {
		this.ipAddress = ipAddress;
		this.sysObjId = sysObjId;
		this.snmpSettings = snmpSettings;
		this.snmpRequests = snmpRequests;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getSysObjId() {
		return sysObjId;
	}

	public void setSysObjId(String sysObjId) {
		this.sysObjId = sysObjId;
	}

	public ISnmpCredential getSnmpSettings() {
		return snmpSettings;
	}

	public void setSnmpSettings(ISnmpCredential snmpSettings) {
		this.snmpSettings = snmpSettings;
	}

	public Map<String, Integer> getSnmpRequests() {
		return snmpRequests;
	}

	public void setSnmpRequests(Map<String, Integer> snmpRequests) {
		this.snmpRequests = snmpRequests;
	}

	public Map<String, SPair<String, Byte>> getOperationSettings() {
		return operationSettings;
	}

	public void setOperationSettings(Map<String, SPair<String, Byte>> operationSettings) {
		this.operationSettings = operationSettings;
	}

	public Map<String, Object> getSnmpResults() {
		return snmpResults;
	}

	public void setSnmpResults(Map<String, Object> snmpResults) {
		this.snmpResults = snmpResults;
	}

	/** The result stored for the OID (a map of instance OIDs to values for a walk). */
	public Object getResult(String oid) {
		return snmpResults == null ? null : snmpResults.get(oid);
	}

	public int[] getVlans() {
		return vlans;
	}

	public void setVlans(int[] vlans) {
		this.vlans = vlans;
	}
}
