package ae.galdetor.arena.networkManager.common.event.http;

import ae.galdetor.arena.common.event.ArenaAsynchronousEvent;

/**
 * Starts or stops the northbound web server.
 */
public class StartStopNBIEvent extends ArenaAsynchronousEvent {

	private static final long serialVersionUID = 1L;

	public enum Operation {
		start, stop
	}

	private Operation oper;

	public StartStopNBIEvent(Operation oper) {
		this.oper = oper;
	}

	public Operation getOper() {
		return oper;
	}
}
