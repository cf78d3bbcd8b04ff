package ae.galdetor.arena.networkManager.common.event.heatmap;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

import java.util.List;

/**
 * A platform registers (action 1) or unregisters (action 2) access point MACs whose radio
 * channel and transmit power it wants published.
 */
public class RegisterForRadioInfoEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String platformID;

	private List<String> macs;

	private int action;

	public RegisterForRadioInfoEvent() {
	}

	public RegisterForRadioInfoEvent(String platformID, List<String> macs, int action) {
		this.platformID = platformID;
		this.macs = macs;
		this.action = action;
	}

	public String getPlatformID() {
		return platformID;
	}

	public void setPlatformID(String platformID) {
		this.platformID = platformID;
	}

	public List<String> getMacs() {
		return macs;
	}

	public void setMacs(List<String> macs) {
		this.macs = macs;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}
}
