package ae.galdetor.arena.common.event;

/**
 * An event whose sender waits for the answer on the synchronous response topic.
 */
public class ArenaSynchronousEvent extends ArenaEvent {

	private static final long serialVersionUID = 1L;

	public ArenaSynchronousEvent() {
		super(true);
	}

	public ArenaSynchronousEvent(int timeout) {
		this();
		setTimeout(timeout);
	}
}
