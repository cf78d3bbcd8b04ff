package ae.galdetor.arena.server.dde.xhandler.snmp;

import ae.galdetor.arena.server.dde.xhandler.SnmpCommand;
import ae.galdetor.arena.server.dde.xhandler.SnmpOperation;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * Default config handler. It does a set operation using
 * subtable GO "all".
 *
 */
public class DefaultSetHandler extends SnmpOperation {

	public DefaultSetHandler(EObject configData) {
		// The list is sized for the one command added next.
		super(SET_NAME, new ArrayList<SnmpCommand>(1));
		getCommands().add(
				new SnmpCommand(SnmpCommand.COMMAND_SET, SnmpCommand.MEMBER_ALL, configData));

	}

}
