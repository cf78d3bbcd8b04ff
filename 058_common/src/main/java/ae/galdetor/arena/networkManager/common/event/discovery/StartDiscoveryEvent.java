package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Starts auto discovery after miliSecond milliseconds.
 */
public class StartDiscoveryEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private long miliSecond;

	public StartDiscoveryEvent() {
	}

	public StartDiscoveryEvent(long miliSecond) {
		this.miliSecond = miliSecond;
	}

	public long getMiliSecond() {
		return miliSecond;
	}

	public void setMiliSecond(long miliSecond) {
		this.miliSecond = miliSecond;
	}
}
