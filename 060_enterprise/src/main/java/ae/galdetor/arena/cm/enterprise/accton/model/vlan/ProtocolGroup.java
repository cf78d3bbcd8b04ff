package ae.galdetor.arena.cm.enterprise.accton.model.vlan;

import java.io.Serializable;

/**
 * A protocol group of a device (dot1v): the frame type and protocol it matches, or a source subnet.
 */
public class ProtocolGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private long groupId;
	private int frameType;
	private int protocolType;
	private boolean protocolBased;
	private String srcIpAddress;
	private String subnetMask;
	private int egressPort;

	public long getGroupId() {
		return groupId;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}

	public int getFrameType() {
		return frameType;
	}

	public void setFrameType(int frameType) {
		this.frameType = frameType;
	}

	public int getProtocolType() {
		return protocolType;
	}

	public void setProtocolType(int protocolType) {
		this.protocolType = protocolType;
	}

	public boolean isProtocolBased() {
		return protocolBased;
	}

	public void setProtocolBased(boolean protocolBased) {
		this.protocolBased = protocolBased;
	}

	public String getSrcIpAddress() {
		return srcIpAddress;
	}

	public void setSrcIpAddress(String srcIpAddress) {
		this.srcIpAddress = srcIpAddress;
	}

	public String getSubnetMask() {
		return subnetMask;
	}

	public void setSubnetMask(String subnetMask) {
		this.subnetMask = subnetMask;
	}

	public int getEgressPort() {
		return egressPort;
	}

	public void setEgressPort(int egressPort) {
		this.egressPort = egressPort;
	}
}
