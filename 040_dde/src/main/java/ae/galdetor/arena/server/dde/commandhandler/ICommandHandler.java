package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.server.dde.command.Command;

/**
 * Executes a particular command.
 */
public interface ICommandHandler {
	/**
	 * executes the commands.
	 * 
	 * @param ipAddress IP address of the device which command runs on
	 * @param sysObjId System Object Id
	 * @param action action name
	 * @param command Command object corresponding to the action
	 * @return for the SNMP commands, the result data false or true states whether
	 * the execution went successfully.
	 * 
	 * @throws Exception
	 */
	Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws Exception;
}
