package ae.galdetor.arena.snmplib.core;

/**
 * Community credentials of SNMPv1/v2c. Without a version it serves both (ISnmpHelper.V1V2C), which
 * the helper runs as v2c.
 */
public class SnmpCredentialV1V2c implements ISnmpCredential {

	private static final long serialVersionUID = 1L;

	private String readOnlyCommunity;
	private String readWriteCommunity;
	private int snmpVersion;

	public SnmpCredentialV1V2c(String readOnlyCommunity, String readWriteCommunity) {
		this(readOnlyCommunity, readWriteCommunity, ISnmpHelper.V1V2C);
	}

	/**
	 * @param snmpVersion ISnmpHelper.V1, V2 or V1V2C
	 */
	public SnmpCredentialV1V2c(String readOnlyCommunity, String readWriteCommunity, int snmpVersion) {
		this.readOnlyCommunity = readOnlyCommunity;
		this.readWriteCommunity = readWriteCommunity;
		this.snmpVersion = snmpVersion;
	}

	public int getSnmpVersion() {
		return snmpVersion;
	}

	public String getReadOnlyCommunity() {
		return readOnlyCommunity;
	}

	public void setReadOnlyCommunity(String readOnlyCommunity) {
		this.readOnlyCommunity = readOnlyCommunity;
	}

	public String getReadWriteCommunity() {
		return readWriteCommunity;
	}

	public void setReadWriteCommunity(String readWriteCommunity) {
		this.readWriteCommunity = readWriteCommunity;
	}

	public String toString() {
		return "SNMP v1/v2c credential, version " + snmpVersion;
	}
}
