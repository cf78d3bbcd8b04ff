package ae.galdetor.arena.snmplib.core;

/**
 * Run by a trap listener for each accepted trap, after the trap (the library's own trap event) was
 * set on it.
 */
public abstract class TrapListenerCallback implements Runnable {

	private Object trap;

	public Object getTrap() {
		return trap;
	}

	public void setTrap(Object trap) {
		this.trap = trap;
	}
}
