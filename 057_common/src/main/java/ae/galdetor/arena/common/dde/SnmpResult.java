package ae.galdetor.arena.common.dde;

/**
 * One value read by the asynchronous SNMP monitor: the column OID, the row instance and the value.
 */
public class SnmpResult implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String oid;
	private String instance;
	private String value;

	public SnmpResult() {
	}

	public SnmpResult(String oid, String instance, String value) {
		this.oid = oid;
		this.instance = instance;
		this.value = value;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getInstance() {
		return instance;
	}

	public void setInstance(String instance) {
		this.instance = instance;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
