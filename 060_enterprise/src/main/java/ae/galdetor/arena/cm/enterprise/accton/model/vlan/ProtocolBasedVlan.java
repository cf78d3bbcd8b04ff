package ae.galdetor.arena.cm.enterprise.accton.model.vlan;

import java.io.Serializable;

/**
 * A port bridge of a protocol-based VLAN: the port, the protocol group it matches, the VLAN and priority.
 */
public class ProtocolBasedVlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private int portId;
	private ProtocolGroup protocolGroup;
	private int vlanId;
	private byte priority;

	public int getPortId() {
		return portId;
	}

	public void setPortId(int portId) {
		this.portId = portId;
	}

	public ProtocolGroup getProtocolGroup() {
		return protocolGroup;
	}

	public void setProtocolGroup(ProtocolGroup protocolGroup) {
		this.protocolGroup = protocolGroup;
	}

	public int getVlanId() {
		return vlanId;
	}

	public void setVlanId(int vlanId) {
		this.vlanId = vlanId;
	}

	public byte getPriority() {
		return priority;
	}

	public void setPriority(byte priority) {
		this.priority = priority;
	}
}
