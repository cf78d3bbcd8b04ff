package ae.galdetor.arena.common.exception.connection;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * No connection to the device could be made.
 */
public class ConnectionFailedException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public ConnectionFailedException() {
		super(Messages.ConnectionFailedException_ErrorMessage);
	}

	public ConnectionFailedException(String message) {
		super(message);
	}
}
