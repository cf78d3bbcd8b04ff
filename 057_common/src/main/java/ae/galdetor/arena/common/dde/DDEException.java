package ae.galdetor.arena.common.dde;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * A device refused or cannot do what a driver class asked (unsupported feature, value out of
 * range, failed copy).
 */
public class DDEException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public DDEException(String message) {
		super(message);
	}

	public DDEException(String message, String errorCode) {
		super(message, errorCode);
	}

	public DDEException(Throwable cause) {
		super(cause);
	}
}
