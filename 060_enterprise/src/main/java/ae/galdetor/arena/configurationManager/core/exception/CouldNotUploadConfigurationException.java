package ae.galdetor.arena.configurationManager.core.exception;

import ae.galdetor.arena.configurationManager.core.ConfModelException;

public class CouldNotUploadConfigurationException extends ConfModelException {

	private static final long serialVersionUID = 1L;

	public CouldNotUploadConfigurationException(String message) {
		super(message);
	}

	public CouldNotUploadConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
