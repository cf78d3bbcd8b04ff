package ae.galdetor.arena.server.dde.commandhandler;

import ae.galdetor.arena.common.SeriesMemberHandler;
import ae.galdetor.arena.common.dde.Action;
import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.common.util.StringUtil;
import ae.galdetor.arena.server.dde.DDELog;
import ae.galdetor.arena.server.dde.command.Command;
import ae.galdetor.arena.server.dde.command.ISnmpCommandFilter;
import ae.galdetor.arena.server.dde.command.SnmpSubCommand;
import ae.galdetor.arena.server.dde.command.SubCommands;
import ae.galdetor.arena.server.dde.snmpoperation.SnmpHandler;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.SnmpException;
import ae.galdetor.arena.snmplib.exception.SnmpTimedoutException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Handler for the snmp commands.
 * 
 * This class extracts the associated oids, types and values from the commands
 * and pass them to SnmpHandler class. And then SnmpHandler class will use 
 * snmp set request.  
 */
public class SNMPCommandHandler implements ICommandHandler2 {

	private static final Log log = DDELog.LOG;
	
	/**
	 * Instance field that is replaced for every group, so it ends up holding the last group's
	 * helper.
	 */
	private ISnmpHelper snmpHandler; 

	/**
	 * This class supports snmp commands only. The values of each 
	 * {@link Command#getSubCommands() subcommands} group are passed through its 
	 * command filter, if any, and then set in one request.
	 * 
	 * @param ipAddress IP address of the device
	 * @param sysObjId System Object Id
	 * @param action the action
	 * @param command the SnmpCommand
	 */
	public Object executeCommand(String ipAddress, String sysObjId, Action action, Command command) throws Exception {
		List<SnmpOid> oids = new ArrayList<SnmpOid>();
		List<Object> values = new ArrayList<Object>();
		
		byte [] types = null;
		try {
			for (Object subCommandsObj : command.getSubCommands()) {
				SubCommands subCommands = (SubCommands)subCommandsObj;
				ISnmpCommandFilter filter = subCommands.getCommandFilter();
				// Sized for every subcommand in the group, then trimmed below when some are
				// skipped.
				types = new byte[subCommands.getSubCommands().size()];
				int length = 0;
				// Each group becomes its own set request, so the lists are reset for every group.
				oids.clear();
				values.clear();
				
				for (Object subCommandObj : subCommands.getSubCommands()) {
					SnmpSubCommand subCommand = (SnmpSubCommand)subCommandObj;
					
					// Writes the prefixed OID back into the subcommand, so running the same
					// Command twice prefixes it twice. A clone avoids this.
					if (!action.getName().startsWith("standard")) {
						subCommand.setOid(sysObjId + subCommand.getOid());
					}

					// if it is a string starts with $, then it is arena proprietary
					// object so not valid to send in a snmp packet
					if (!String.valueOf(subCommand.getValue()).startsWith("$")) {
						// A null value also reaches here, because String.valueOf(null) gives
						// "null". Entries without a type are skipped.
						if ( StringUtil.isEmpty(subCommand.getType()) ) {
							log.warn("Oid '" + subCommand.getOid() + "' ignored: no assigned type!");
							continue;
						}

						SnmpOid oid = new SnmpOid(subCommand.getOid());
						Object value = subCommand.getValue();
						Byte type = SnmpHandler.convertType(subCommand.getType());
						if (filter != null) {
							// When the filter returns null, the variable is dropped. Nothing is
							// added until this point, so oids, types and values stay aligned.
							value = filter.filterValue(oid, type, value);
							if (value == null) {
								continue;
							}
						}
						
						oids.add(oid);
						types[length++] = type;
						values.add(value);
					}
				}
				
				// Example: 5 subcommands with 2 skipped gives length 3, so types is cut to 3
				// entries to match oids and values.
				if (types.length != length) {
					byte[] types2 = new byte[length];
					System.arraycopy(types, 0, types2, 0, types2.length);
					types = types2;
				}
				
				SnmpOid[] oidArray = oids.toArray(new SnmpOid[oids.size()]);
				Object[] valueArray = values.toArray(new Object[values.size()]);
				snmpHandler = SnmpHelper.createHelper(ipAddress);
				// This series gets 15000; a SnmpTimeout action argument overrides it, and a value
				// that does not parse is ignored.
				if (SeriesMemberHandler.isAlfaApSeries(sysObjId)) {
					snmpHandler.setTimeout(15000);					
				}
				if (action.getArg("SnmpTimeout") != null) {
					try{
						snmpHandler.setTimeout(Integer.parseInt(action.getArg("SnmpTimeout")));
					} catch (RuntimeException e) {}
				}
				// A group whose variables were all skipped still reaches this call, with empty
				// arrays.
				snmpHandler.set(SnmpHandler.buildValues(oidArray, types, valueArray));					
				
				log.info(action.getName() + " on " + ipAddress + " successfull");
			}
		} catch (SnmpException snmp) {
			if (SeriesMemberHandler.isAccessControllerSeries(sysObjId) && 
					"resetDeviceAction".equals(action.getName())) {
				// On an access controller, a reset action that times out is reported as success.
				if (snmp instanceof SnmpTimedoutException) {
					return true;
				}
			}
			
			log.error("Failed to set values in device: " + ipAddress + " - oids: " + oids + " - types: " + types + " - values: " + values, snmp);
			
			throw snmp;
		} catch (ArenaException ae) {
			log.error("Failed to set values in device: " + ipAddress + " - oids: " + oids + " - types: " + types + " - values: " + values);
			throw ae;
		} catch (Exception e) {
			log.error("SNMPCommandHandler", e);
			throw e;
		}
		
		// True once every group is set. Groups already set before a failure are not undone.
		return true;
	}

}
