package ae.galdetor.arena.common.exception;

/**
 * Data could not be written to (or removed from) its store.
 */
public class PersistDataException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public PersistDataException(String message) {
		super(message);
	}

	public PersistDataException(Throwable cause) {
		super(cause);
	}

	public PersistDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
