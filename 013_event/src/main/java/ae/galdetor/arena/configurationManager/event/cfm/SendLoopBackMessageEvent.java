/*
 * Carries a CFM loopback request and its outcome in one synchronous event. The sender fills in the
 * local and remote Mep, the message count, the IP and MAC addresses and the check-only flag
 * through setters. Whoever handles the event stores an LBMResult through setResult for the sender
 * to read back. No setter checks its input, so an unset reference stays null and an unset count
 * stays zero.
 */
package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LBMResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class SendLoopBackMessageEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -6750790375022966926L;
	private Mep localMep;
	private Mep remoteMep;
	private int numberOfMessages;
	private String ipAddress;
	private LBMResult result;
	/**
	 * The flag is only stored here, and what it changes is decided by whoever handles the event.
	 */
	private boolean checkResultOnly;
	private String macAddress;

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	/**
	 * Overrides the base-class getter with the declared type LBMResult, so callers holding this
	 * class read the result without a cast.
	 */
	@Override
	public LBMResult getResult() {
		return result;
	}

	public void setResult(LBMResult result) {
		this.result = result;
	}

	public Mep getLocalMep() {
		return localMep;
	}

	public void setLocalMep(Mep localMep) {
		this.localMep = localMep;
	}

	public Mep getRemoteMep() {
		return remoteMep;
	}

	public void setRemoteMep(Mep remoteMep) {
		this.remoteMep = remoteMep;
	}

	public int getNumberOfMessages() {
		return numberOfMessages;
	}

	public void setNumberOfMessages(int numOfMsg) {
		this.numberOfMessages = numOfMsg;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setCheckResultOnly(boolean checkResultOnly) {
		this.checkResultOnly = checkResultOnly;
	}

	public boolean isCheckResultOnly() {
		return checkResultOnly;
	}

}
