package ae.galdetor.arena.common.event;

/**
 * An event that is handed to every manager that lists it; answers go out on the asynchronous
 * response topic.
 */
public class ArenaAsynchronousEvent extends ArenaEvent {

	private static final long serialVersionUID = 1L;

	public ArenaAsynchronousEvent() {
		super(false);
	}
}
