package ae.galdetor.arena.cm.enterprise.accton.model.cfm;

import java.io.Serializable;

/**
 * One entry of a device's link trace cache.
 */
public class LinkTraceEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private int relay;

	private int egressAction;

	private int igressAction;

	private String egressMAC;

	private String ingressMAC;

	private boolean forwarded;

	private String targetAddress;

	private String host;

	private int sequence;

	private int hop;

	public int getHop() {
		return hop;
	}

	public void setHop(int hop) {
		this.hop = hop;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getTargetAddress() {
		return targetAddress;
	}

	public void setTargetAddress(String targetAddress) {
		this.targetAddress = targetAddress;
	}

	public boolean isForwarded() {
		return forwarded;
	}

	public void setForwarded(boolean forwarded) {
		this.forwarded = forwarded;
	}

	public String getIngressMAC() {
		return ingressMAC;
	}

	public void setIngressMAC(String ingressMAC) {
		this.ingressMAC = ingressMAC;
	}

	public String getEgressMAC() {
		return egressMAC;
	}

	public void setEgressMAC(String egressMAC) {
		this.egressMAC = egressMAC;
	}

	public int getIgressAction() {
		return igressAction;
	}

	public void setIgressAction(int igressAction) {
		this.igressAction = igressAction;
	}

	public int getEgressAction() {
		return egressAction;
	}

	public void setEgressAction(int egressAction) {
		this.egressAction = egressAction;
	}

	public int getRelay() {
		return relay;
	}

	public void setRelay(int relay) {
		this.relay = relay;
	}
}
