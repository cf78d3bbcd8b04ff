package ae.galdetor.arena.configurationManager.enterprise.galreTra.snmp;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

public class SnmpSecurityIpInfo extends AbstractInstanceDeviceInfo<SnmpSecurityIpInfo> {

	private static final long serialVersionUID = 1L;

	private Integer indexId;
	private String securityIpAddress;

	public Integer getIndexId() {
		return indexId;
	}

	public void setIndexId(Integer indexId) {
		this.indexId = indexId;
	}

	public String getSecurityIpAddress() {
		return securityIpAddress;
	}

	public void setSecurityIpAddress(String securityIpAddress) {
		this.securityIpAddress = securityIpAddress;
	}
}
