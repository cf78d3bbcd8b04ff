package ae.galdetor.arena.server.dde.xhandler.snmp;

import ae.galdetor.arena.server.dde.xhandler.SnmpCommand;
import ae.galdetor.arena.server.dde.xhandler.SnmpOperation;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Default config handler. It does a get operation using
 * subtable GO "all".
 *
 */
public class DefaultGetHandler extends SnmpOperation {

	public DefaultGetHandler(EObject configData) {
		// The list must stay mutable because the single command is added right after.
		super(RETRIEVE_NAME, new ArrayList<SnmpCommand>(1));
		getCommands().add(
				new SnmpCommand(SnmpCommand.COMMAND_GET_SUB_TABLE, SnmpCommand.MEMBER_ALL, configData
						));

	}

}
