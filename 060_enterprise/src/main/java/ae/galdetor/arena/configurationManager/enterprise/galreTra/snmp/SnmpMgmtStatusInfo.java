package ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp;

import java.io.Serializable;

public class SnmpMgmtStatusInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer snmpRmonStatus;
	private Integer snmpSecurityIpStatus;
	private Integer snmpTrapHostStatus;

	public Integer getSnmpRmonStatus() {
		return snmpRmonStatus;
	}

	public void setSnmpRmonStatus(Integer snmpRmonStatus) {
		this.snmpRmonStatus = snmpRmonStatus;
	}

	public Integer getSnmpSecurityIpStatus() {
		return snmpSecurityIpStatus;
	}

	public void setSnmpSecurityIpStatus(Integer snmpSecurityIpStatus) {
		this.snmpSecurityIpStatus = snmpSecurityIpStatus;
	}

	public Integer getSnmpTrapHostStatus() {
		return snmpTrapHostStatus;
	}

	public void setSnmpTrapHostStatus(Integer snmpTrapHostStatus) {
		this.snmpTrapHostStatus = snmpTrapHostStatus;
	}
}
