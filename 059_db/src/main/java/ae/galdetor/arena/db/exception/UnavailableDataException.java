package ae.galdetor.arena.db.exception;

/**
 * A DAO operation failed: the data could not be read from or written to the database. Unchecked,
 * as the DAOs throw it from methods that declare nothing.
 */
public class UnavailableDataException extends RuntimeException {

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
