package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.server.dde.command.Command;

/**
 * Handler for the CLI commands.
 * 
 * This class is not implemented: the constructor always throws.
 */
public class CLICommandHandler implements ICommandHandler {

	/**
	 * Always throws IllegalAccessError, so no instance can be created and executeCommand below is
	 * never reached.
	 */
	public CLICommandHandler() {
		throw new IllegalAccessError("need new implementation first");
	}
	
	/**
	 * Implementation of the abstract method defined in ICommandHandler
	 */
	public Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws Exception {
		return null;
	}
	
}
