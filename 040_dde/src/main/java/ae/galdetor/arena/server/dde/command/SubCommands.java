/*
 * Groups SubCommand instances with an int type and an optional SNMP value filter. Handlers walk
 * each group's list in insertion order, and SNMPCommandHandler sends each group as one set request
 * after passing its values through the filter.
 */
package ae.galdetor.arena.server.dde.command;

import java.util.ArrayList;
import java.util.Collection;

/**
 * This class represents a list of subcommands.
 */
public class SubCommands implements Cloneable{
	/**
	 * List of subcommands
	 */
	private Collection<SubCommand> subCommands;
	private ISnmpCommandFilter commandFilter;
	
	int type;
	
	/**
	 * Constructor
	 */
	public SubCommands(int type) {
		// Starts with room for four entries; the list still grows past that.
		this(4, type);
	}
	
	/**
	 * Constructor
	 */
	public SubCommands(int length, int type) {
		this.subCommands = new ArrayList<SubCommand>( length );
		this.type = type;
	}
	
	public SubCommands clone(){
		// Sizes the copy to the current count and clones each element, so editing a copied
		// SubCommand leaves this group untouched.
		SubCommands result = new SubCommands( this.subCommands.size(), this.type );
		for ( SubCommand command : this.subCommands ){
			result.subCommands.add(command.clone());
		}
		// The filter is shared by reference, not copied.
		result.commandFilter = this.commandFilter;
		return result;
	}
	
	/**
	 * Get subCommands
	 * 
	 * @return subCommands
	 */
	public Collection<SubCommand> getSubCommands() {
		return subCommands;
	}
	
	/**
	 * Add SubCommand to this subcommands.
	 * 
	 * @param subcommand SubCommand object
	 */
	public void addSubCommand(SubCommand subcommand){
		this.subCommands.add(subcommand);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public ISnmpCommandFilter getCommandFilter() {
		return commandFilter;
	}

	public void setCommandFilter(ISnmpCommandFilter commandFilter) {
		this.commandFilter = commandFilter;
	}
}
