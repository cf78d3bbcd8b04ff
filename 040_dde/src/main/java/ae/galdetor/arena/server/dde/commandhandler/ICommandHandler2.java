package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.server.dde.command.Command;

/**
 * A marker interface to indicate the new operation, the commands execution 
 * performed by the actual handler.
 */
public interface ICommandHandler2 extends ICommandHandler {

	/**
	 * Redeclared only to mark the interface; it adds nothing beyond ICommandHandler.
	 */
	@Override
    public abstract Object executeCommand(String ipAddress, String sysObjId, Action action, Command command)
			throws Exception;

}
