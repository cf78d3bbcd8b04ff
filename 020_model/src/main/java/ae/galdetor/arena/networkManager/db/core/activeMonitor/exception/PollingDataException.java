package ae.galdetor.arena.networkManager.db.core.activeMonitor.exception;

import ae.galdetor.arena.common.exception.ArenaException;

/**
 * Raised when the data of a monitor (its values or instances) can't be polled from a device.
 */
public class PollingDataException extends ArenaException {

	private static final long serialVersionUID = 1L;

	public PollingDataException(String message) {
		super(message);
	}

	public PollingDataException(Throwable cause) {
		super(cause);
	}

	public PollingDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
