package ae.galdetor.arena.server.dde.command;

import ae.galdetor.arena.common.dde.DDEConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a Command.
 */
public class Command implements Cloneable {

	/**
	 * The command type: currently, SNMP and CLI are supported.
	 */
	private String type;

	/**
	 * This lists the subcommands.
	 */
	private List<SubCommands> subCommands = new ArrayList<SubCommands>();

	/**
	 * Gets type of the command
	 * 
	 * @return type currently, SNMP and CLI are supported.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets type of the command
	 * 
	 * @param type the command type: currently, SNMP and CLI are supported
	 */
	public void setType(String type) {
		this.type = type;
	}
	
	/**
	 * Gets list of subCommand 
	 * 
	 * @return list of SubCommands.
	 */
	public List<SubCommands> getSubCommands() {
		// Returns the live list, so callers that add or remove groups change this command
		// directly.
		return subCommands;
	}

	/**
	 * Adds a subcommands to subCommands.
	 * 
	 * @param subCommand
	 */
	public void addSubCommands(SubCommands subCommand) {
		this.subCommands.add(subCommand);
	}

	/**
	 * Validates if the current type of command is SNMP
	 * 
	 * @return if {@link #type} is SNMP
	 */
	public boolean isSNMPType() {
		// Throws NullPointerException if type was never set; the comparison ignores case.
		return this.type.equalsIgnoreCase(DDEConstants.COMMAND_TYPE_SNMP);
	}

	/**
	 * Validates if the current type of command is CLI
	 * 
	 * @return a boolean value if {@link #type} is CLI
	 */
	public boolean isCLIType() {
		return this.type.equalsIgnoreCase(DDEConstants.COMMAND_TYPE_CLI);
	}
	
	/**
	 * Deep copy: each SubCommands group is cloned, so edits to the copy leave this command
	 * unchanged.
	 */
	public Command clone(){
		Command result = new Command();
		result.type = this.type;
		for ( SubCommands sub : this.subCommands ){
			result.subCommands.add(sub.clone());
		}
		return result;
	}
}
