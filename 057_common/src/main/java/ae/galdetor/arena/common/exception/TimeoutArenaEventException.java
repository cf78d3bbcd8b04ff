package ae.galdetor.arena.common.exception;

/**
 * No answer came within the event's timeout.
 */
public class TimeoutArenaEventException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public TimeoutArenaEventException(String message) {
		super(message);
	}
}
