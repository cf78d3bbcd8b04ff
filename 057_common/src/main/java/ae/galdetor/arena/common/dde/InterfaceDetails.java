package ae.galdetor.arena.common.dde;

/**
 * Operational status of one interface of a device.
 */
public class InterfaceDetails implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private String ifIndex;
	private String operationalStatus;

	public InterfaceDetails() {
	}

	public String getIfIndex() {
		return ifIndex;
	}

	public void setIfIndex(String ifIndex) {
		this.ifIndex = ifIndex;
	}

	public String getOperationalStatus() {
		return operationalStatus;
	}

	public void setOperationalStatus(String operationalStatus) {
		this.operationalStatus = operationalStatus;
	}
}
