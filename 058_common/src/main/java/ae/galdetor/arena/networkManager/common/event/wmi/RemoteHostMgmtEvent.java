package ae.galdetor.arena.networkManager.common.event.wmi;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks to shut down or restart a remote Windows computer; the result is true when done.
 */
public class RemoteHostMgmtEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private String ipAddress;
	private int actionType;

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
	}

}
