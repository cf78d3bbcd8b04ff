/*
 * Chains response checks: inspect runs this link's processResponse, then passes the same response
 * to the next link, until a link throws ArenaException or the chain ends.
 */
package ae.galdetor.arena.server.dde.connectionhandler.cli.inspector;

import ae.galdetor.arena.common.exception.ArenaException;

public abstract class CLIResponseInspector {

	CLIResponseInspector next;
	
	public void setNext(CLIResponseInspector  next){
		this.next = next;
	}
	
	protected abstract void processResponse(String response) throws ArenaException;
	public void inspect(String response) throws ArenaException {
		processResponse(response);
		if (next != null)
			next.inspect(response);
		
	}

}
