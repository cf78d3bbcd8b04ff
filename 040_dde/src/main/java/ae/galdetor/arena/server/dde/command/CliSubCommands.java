package ae.galdetor.arena.server.dde.command;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a list of SubCommands
 * 
 * @deprecated this class is no longer supported
 */
@Deprecated
public class CliSubCommands {

	/**
	 * Raw list that getSubCommand returns as is, so changes made through that list show up here
	 * too.
	 */
	private List subCommand = new ArrayList();

	/**
	 * Gets list of SubCommand objects
	 * 
	 * @return list of Command objects
	 */
	public List getSubCommand() {
		return subCommand;
	}

	/**
	 * Adds a CLISubCommand to subCommand list
	 * 
	 * @param subcommand
	 */
	public void addSubCommand(CliSubCommand subcommand) {
		this.subCommand.add(subcommand);
	}
}
