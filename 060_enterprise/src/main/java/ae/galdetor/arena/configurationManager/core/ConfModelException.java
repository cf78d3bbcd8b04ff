package ae.galdetor.arena.configurationManager.core;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * A configuration of a device could not be read or applied.
 */
public class ConfModelException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public ConfModelException(String message) {
		super(message);
	}

	public ConfModelException(String message, String errorCode) {
		super(message, errorCode);
	}

	public ConfModelException(String message, Throwable cause) {
		super(message, cause);
	}
}
