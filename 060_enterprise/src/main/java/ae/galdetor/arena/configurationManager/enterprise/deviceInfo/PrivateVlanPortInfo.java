package ae.galdetor.arena.configurationManager.enterprise.deviceInfo;

import ae.galdetor.arena.configurationManager.enterprise.AbstractInstanceDeviceInfo;

public class PrivateVlanPortInfo extends AbstractInstanceDeviceInfo<PrivateVlanPortInfo> {

	private static final long serialVersionUID = 1L;

	private Integer port;
	private Integer vlanId;
	private int vlanPortPrivateVlanType;

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}

	public Integer getVlanId() {
		return vlanId;
	}

	public void setVlanId(Integer vlanId) {
		this.vlanId = vlanId;
	}

	public int getVlanPortPrivateVlanType() {
		return vlanPortPrivateVlanType;
	}

	public void setVlanPortPrivateVlanType(int vlanPortPrivateVlanType) {
		this.vlanPortPrivateVlanType = vlanPortPrivateVlanType;
	}
}
