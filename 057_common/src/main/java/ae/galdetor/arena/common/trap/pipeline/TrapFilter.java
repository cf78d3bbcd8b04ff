package ae.galdetor.arena.common.trap.pipeline;

import ae.galdetor.arena.db.model.alerts.ArenaAlert;

import java.util.Collection;

/**
 * A step of the trap pipeline (registered on the point "ae.galdetor.arena.common.trapFilter" with
 * class and priority): it gets each batch of alerts and returns the batch for the next step. Lower
 * priorities run first.
 */
public abstract class TrapFilter implements Comparable<TrapFilter> {

	private int priority;

	public abstract Collection<ArenaAlert> doFilter(Collection<ArenaAlert> batch);

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int compareTo(TrapFilter other) {
		return Integer.compare(priority, other.priority);
	}
}
