package ae.galdetor.arena.configurationManager.core.exception;

import ae.galdetor.arena.configurationManager.core.ConfModelException;

public class MemoryUnavailableException extends ConfModelException {

	private static final long serialVersionUID = 1L;

	public MemoryUnavailableException(String message) {
		super(message);
	}
}
