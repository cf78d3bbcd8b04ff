package ae.galdetor.arena.common.event.dde;

import java.util.Map;
import ae.galdetor.arena.snmplib.core.ISnmpCredential;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Reads columns of an SNMP table; the result maps each row index to {column position: value}.
 */
public class SNMPGetSubTableOperationEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ip;
	private ISnmpCredential snmpProfile;
	private String rootOid;
	private int[] columnIndexes;
	private int desiredSnmpTimeout;

	public SNMPGetSubTableOperationEvent() {
	}

	public SNMPGetSubTableOperationEvent(String ip, ISnmpCredential snmpProfile, String rootOid, int[] columnIndexes, int desiredSnmpTimeout) {
		this.ip = ip;
		this.snmpProfile = snmpProfile;
		this.rootOid = rootOid;
		this.columnIndexes = columnIndexes;
		this.desiredSnmpTimeout = desiredSnmpTimeout;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public ISnmpCredential getSnmpProfile() {
		return snmpProfile;
	}

	public void setSnmpProfile(ISnmpCredential snmpProfile) {
		this.snmpProfile = snmpProfile;
	}

	public String getRootOid() {
		return rootOid;
	}

	public void setRootOid(String rootOid) {
		this.rootOid = rootOid;
	}

	public int[] getColumnIndexes() {
		return columnIndexes;
	}

	public void setColumnIndexes(int[] columnIndexes) {
		this.columnIndexes = columnIndexes;
	}

	public int getDesiredSnmpTimeout() {
		return desiredSnmpTimeout;
	}

	public void setDesiredSnmpTimeout(int desiredSnmpTimeout) {
		this.desiredSnmpTimeout = desiredSnmpTimeout;
	}

	/** The rows read: per row index, the value of each column position. */
	@Override
	@SuppressWarnings("unchecked")
	public Map<String, Map<Integer, Object>> getResult() {
		return (Map<String, Map<Integer, Object>>) super.getResult();
	}

}
