package ae.galdetor.arena.common.exception;

/**
 * Raised when a value given to a computation is out of what it accepts.
 */
public class InvalidValueException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public InvalidValueException(String message) {
		super(message);
	}
}
