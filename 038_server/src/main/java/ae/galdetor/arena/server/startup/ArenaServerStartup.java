package ae.galdetor.arena.server.startup;

/**
 * A member of the extension point ae.galdetor.arena.server.startup. The server creates every
 * member, starts those of priority 1 at once and the others (but 0) in ascending priority, then
 * calls postStart on all of them.
 */
public abstract class ArenaServerStartup implements Comparable<ArenaServerStartup> {

	private int priority;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public abstract void start() throws Exception;

	/**
	 * Called once every member has been started.
	 */
	public void postStart() throws Exception {
	}

	public int compareTo(ArenaServerStartup other) {
		return Integer.compare(priority, other.priority);
	}

	@Override
	public String toString() {
		return getClass().getName();
	}
}
