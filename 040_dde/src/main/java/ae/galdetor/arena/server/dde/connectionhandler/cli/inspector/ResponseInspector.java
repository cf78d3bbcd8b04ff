/*
 * A single shared chain head whose private constructor attaches a TimeoutCLIResponseInspector as
 * its next link; its own processing step hands each response on to that link.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.inspector;

import ae.galdetor.arena.common.exception.ArenaException;

public class ResponseInspector extends CLIResponseInspector {

	private static final ResponseInspector instance = new ResponseInspector();
	
	public static ResponseInspector getInstance() {
		return instance;
	}
	
	private ResponseInspector(){
		final TimeoutCLIResponseInspector timeoutResponseInspector = new TimeoutCLIResponseInspector();
		next = timeoutResponseInspector;
	}
	
	protected void processResponse(String response) throws ArenaException {
		next.inspect(response);	
	}
	
}
