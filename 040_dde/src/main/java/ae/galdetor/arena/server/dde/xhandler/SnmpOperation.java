package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpHelper;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * 
 * SnmpOperation class defines one snmp operation.
 *
 */
public class SnmpOperation {
	/**
	 * Operation codes passed to SnmpConfigHandler.handle; any value other than SET or RETRIEVE is
	 * looked up by CUSTOM_NAME.
	 */
	public static final int RETRIEVE = 0;
	public static final int SET = 1;
	public static final int CUSTOM = 2;

	/**
	 * Matched exactly against getName() when choosing an operation for a config element.
	 */
	public static final String RETRIEVE_NAME = "retrieve";
	public static final String SET_NAME = "set";
	public static final String CUSTOM_NAME = "custom";

	private String name;
	private List<SnmpCommand> commands;

	public SnmpOperation() {
	}

	public SnmpOperation(String name, List<SnmpCommand> commands) {
		this.name = name;
		this.commands = commands;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<SnmpCommand> getCommands() {
		return commands;
	}

	public void setCommands(List<SnmpCommand> commands) {
		this.commands = commands;
	}

	/**
	 * Run for each command in the operation using the passed
	 * deviceIpAddress,
	 * configElem and configData.
	 * 
	 * @param deviceIpAddress ip address of the device
	 * @param configElem configuration element
	 * @param configData configuration data
	 * @param sysObjId sysObjId of the device
	 * @return array of object each of which represents execute of the 
	 * command in the same position
	 * @throws ArenaException
	 * @throws SnmpException
	 */
	public Object execute(String deviceIpAddress, ConfigElement configElem,
			EObject configData, String sysObjId) throws ArenaException,
			SnmpException {
		// One helper for the device is shared by every command in this operation.
		ISnmpHelper snmpHelper = SnmpHelper.createHelper(deviceIpAddress);
		// The array is sized to the command list, so each result sits at its command's index. An
		// empty list gives a zero-length array.
		Object[] results = new Object[commands.size()];
		int i = 0;
		for (SnmpCommand command : commands) {
			results[i++] = command.execute(snmpHelper, configElem, configData,
					sysObjId);
		}
		// Returned as Object, but it is always an Object[].
		return results;

	}
}
