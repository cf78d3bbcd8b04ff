package ae.galdetor.arena.common.exception.persistence;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * The data asked for could not be read from (or written to) its store.
 */
public class UnavailableDataException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public UnavailableDataException(String message) {
		super(message);
	}

	public UnavailableDataException(Throwable cause) {
		super(cause);
	}

	public UnavailableDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
