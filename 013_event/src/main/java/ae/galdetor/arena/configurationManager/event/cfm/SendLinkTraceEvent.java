package ae.galdetor.arena.configurationManager.event.cfm;

import ae.galdetor.arena.cm.enterprise.accton.model.cfm.LTRResult;
import ae.galdetor.arena.cm.enterprise.accton.model.cfm.Mep;
import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

public class SendLinkTraceEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = -6750790375022966926L;
	private Mep localMep;
	/**
	 * Hides the inherited result field. getResult reads only this one, so a value written to the
	 * inherited field is never returned from this event.
	 */
	private LTRResult result;
	private String macAddress;
	/**
	 * False unless set.
	 */
	private boolean checkResultOnly;

	/**
	 * @return the result
	 */
	@Override
	public LTRResult getResult() {
		return result;
	}

	/**
	 * @param result the result to set
	 */
	public void setResult(LTRResult result) {
		this.result = result;
	}

	/**
	 * @return the localMep
	 */
	public Mep getLocalMep() {
		return localMep;
	}

	/**
	 * @param localMep the localMep to set
	 */
	public void setLocalMep(Mep localMep) {
		this.localMep = localMep;
	}

	/**
	 * @return the remoteMep
	 */

	public Mep getRemoteMep() {
		return remoteMep;
	}

	/**
	 * @param remoteMep the remoteMep to set
	 */
	public void setRemoteMep(Mep remoteMep) {
		this.remoteMep = remoteMep;
	}

	private Mep remoteMep;
	/**
	 * 0 unless set; no range is checked here.
	 */
	private int TTL;
	private String ipAddress;

	/**
	 * @return the TTL
	 */
	public int getTTL() {
		return TTL;
	}

	/**
	 * @param TTL the TTL to set
	 */
	public void setTTL(int TTL) {
		this.TTL = TTL;
	}

	/**
	 * @return the ipAddress
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * @param ipAddress the ipAddress to set
	 */
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public void setCheckResultOnly(boolean checkResultOnly) {
		this.checkResultOnly = checkResultOnly;
	}

	public boolean isCheckResultOnly() {
		return checkResultOnly;
	}

}
