package ae.galdetor.arena.networkManager.common.event.discovery;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Progress of the WMI scanner.
 */
public class GetWmiDiscoveryAsynStatusEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	private boolean running;

	private boolean done;

	private String message;

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isDone() {
		return done;
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
