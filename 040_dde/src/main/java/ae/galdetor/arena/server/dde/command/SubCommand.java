package ae.galdetor.arena.server.dde.command;

/**
 * An action may consist of one or more MIB variables (used for SNMP), 
 * this class represents a sub SnmpCommand for one MIB variable. 
 * 
 * Here a SubCommand is regarded as an instruction, for snmp, the instruction 
 * is to set or get one mib variable. While for cli, the instruction is the line 
 * to be executed.
 * 
 * In runTime, instances of this class should not be used directly. Concrete 
 * sub-classes include SnmpSubCommand and CliSubCommand.
 *
 */

public abstract class SubCommand implements Cloneable{
	/**
	 * Narrows Object.clone to return SubCommand, so every subclass must build its own copy.
	 * SubCommands.clone relies on this.
	 */
	protected abstract SubCommand clone();
}
