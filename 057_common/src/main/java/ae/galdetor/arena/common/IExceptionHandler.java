package ae.galdetor.arena.common;

/**
 * Told of an exception that a background job could not handle itself.
 */
public interface IExceptionHandler {

	void handleException(Exception e);
}
