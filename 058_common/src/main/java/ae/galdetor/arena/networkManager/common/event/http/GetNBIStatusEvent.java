package ae.galdetor.arena.networkManager.common.event.http;

import ae.galdetor.arena.common.event.ArenaSynchronousEvent;

/**
 * Asks whether the northbound web server is running.
 */
public class GetNBIStatusEvent extends ArenaSynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean running;

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}
}
