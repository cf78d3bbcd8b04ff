package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.SnmpSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;
import ae.galdetor.arena.server.dde.commandhandler.strategy.SnmpSetStrategyFactory;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.snmplib.core.SnmpElementFactory;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import org.apache.commons.logging.Log;

/**
 * Handler for the snmp commands.
 * 
 * This class extracts the associated oids, types and values from the commands
 * and pass them to SnmpHandler class. And then SnmpHandler class will use 
 * snmp set request.
 * 
 * When several variables need to be set, the set requests are sent 
 * one by one (that is one variable a time).
 */
public class SingleInstructionSnmpCommandHandler implements ICommandHandler2 {

	private static final Log log = DDELog.LOG;

	/**
	 * This class set variables one by one. 
	 * 
	 * @param ipAddress IP address of the device
	 * @param sysObjId System Object Id
	 * @param action the action
	 * @param command the SnmpCommand
	 */
	public Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws Exception {
		// Declared outside the loop so the error log shows the last variable that was attempted.
		SnmpOid oid = null;
		Object value = null;
		byte type = -1;
		try {
			for (Object subCommandsObj : command.getSubCommands()) {
				SubCommands subCommands = (SubCommands)subCommandsObj;
				
                for (Object subCommandObj : subCommands.getSubCommands()) {
					SnmpSubCommand subCommand = (SnmpSubCommand)subCommandObj;

					// if it is a string starts with $, then it is arena proprietary
					// object so not valid to send in a snmp packet
					if (!String.valueOf(subCommand.getValue()).startsWith("$")) {
						// A null value passes the check above as "null". Entries without a type
						// are skipped with a warning.
						if ( StringUtil.isEmpty(subCommand.getType()) ) {
							log.warn("Oid '" + subCommand.getOid() + "' ignored: no assigned type!");
							continue;
						}
						
						// The prefixed OID is built fresh here, so the subcommand itself is left
						// unchanged.
						if (!action.getName().startsWith("standard")) {
							oid = SnmpElementFactory.getInstance().createSnmpOid(sysObjId + subCommand.getOid());
						} else {
							oid = SnmpElementFactory.getInstance().createSnmpOid(subCommand.getOid());
						}
						type = SnmpHandler.convertTypes(new String[]{subCommand.getType()})[0];
						value = subCommand.getValue();
						// Each variable is a separate set using the strategy chosen for its
						// subcommand. A failure stops the loop, and earlier sets stay in place.
						SnmpSetStrategyFactory.getInstance().getStrategy(subCommand).doSet( ipAddress, SnmpElementFactory.getInstance().createSnmpValue(oid, type, value) );
					}
				}
				
				log.info(action.getName() + " on " + ipAddress + " successfull");
			}
		} catch (ArenaException ae) {
			log.error("Failed to set values in device: " + ipAddress + " - oids: " + oid + " - types: " + type + " - values: " + value);
			
			throw ae;
		} catch (Exception e) {
			log.error("SingleInstructionSnmpCommandHandler", e);
			throw e;
		}
		
		// True once every variable is set; an empty command also returns true.
		return true;
	}

}
