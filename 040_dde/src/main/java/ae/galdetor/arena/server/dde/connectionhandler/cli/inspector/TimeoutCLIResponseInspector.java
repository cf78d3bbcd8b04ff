/*
 * Rejects a device response containing the acknowledgement-timeout marker anywhere in its text by
 * throwing an ArenaException with the telnet timeout message and error code.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.inspector;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.exception.connection.Messages;

public class TimeoutCLIResponseInspector extends CLIResponseInspector {

	private static final String Timeout = "RECV ACK TIMEOUT";
	
	TimeoutCLIResponseInspector() {}
	
	/**
	 * The marker may appear at any position, and a null response fails before the check is made.
	 */
	protected void processResponse(String response) throws ArenaException {
		// A response carrying the timeout marker means the device did not acknowledge
		if (response.indexOf(Timeout) >= 0) 
			throw new ArenaException(Messages.TelnetTimeoutExceptionMessage,Messages.TelnetTimeoutExceptionMessage_ErrorCode);
	}

}
