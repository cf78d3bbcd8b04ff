/*
 * An asynchronous event that reports the outcome of a firmware transfer for one device address,
 * with a flag for whether anything changed and any exception raised.
 */
package ae.galdetor.arena.configurationManager.event.element;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

public class FirmwareDownUpStatusEvent extends ArenaAsynchronousEvent{
	private static final long serialVersionUID = 1467777777777L;
	
	private boolean unchanged;
	private String ipAddress;
	
	public FirmwareDownUpStatusEvent(){}
	
	public FirmwareDownUpStatusEvent(String action, boolean unchanged, Exception exception, String deviceIp){
		setUnchanged(unchanged);
		// Writes the inherited eventAction field directly.
		eventAction = action;
		setException(exception);
		ipAddress = deviceIp;
	}	
	
	public boolean isUnchanged() {
		return unchanged;
	}
	public void setUnchanged(boolean unchanged) {
		this.unchanged = unchanged;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

}
