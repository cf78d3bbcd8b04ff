/*
 * Holds fixed success and error message strings as public constants for shared use.
 */
package ae.galdetor.arena.networkManager.server.dataManager.constants;

public class Messages
{
	public static final String SUCCESS_MSG = "successful";
	public static final String ERROR_MSG = "error";
	public static final String DB_ERROR_MSG = "It may caused by the incorrect value of the input.";
}
