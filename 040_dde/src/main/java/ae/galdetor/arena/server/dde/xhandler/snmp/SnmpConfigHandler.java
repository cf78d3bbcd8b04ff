package ae.galdetor.arena.server.dde.xhandler.snmp;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.server.dde.xhandler.ConfigElement;
import ae.galdetor.arena.server.dde.xhandler.IConfigHandler;
import ae.galdetor.arena.server.dde.xhandler.SnmpOperation;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.util.Set;

import org.eclipse.emf.ecore.EObject;

/**
 * SnmpConfigHandler class looks up the snmp operation of the config element
 * that matches the requested operation and executes it.
 * If no matching operation is found, a default set or get operation
 * on subtable "all" is executed.
 *
 */
public class SnmpConfigHandler implements IConfigHandler {

	/**
	 * Executes the snmp operation matching the requested operation and
	 * returns its execution results.
	 *  
	 */
	@Override
	public Object handle(ConfigElement configElem, EObject configData,
			String deviceIpAddress, String sysObjId, int operation)
			throws ArenaException, SnmpException {

		// A null set means there are no configured operations, so the default is used.
		Set<SnmpOperation> snmpOperations = configElem.getSnmpOperations();

		SnmpOperation snmpOperation = null;

		//find the snmp operation which equal the needed operation
		if (snmpOperations != null) {
			for (SnmpOperation snmpOp : snmpOperations) {
				// The code maps to a name as SET to "set", RETRIEVE to "retrieve", and any other
				// value to "custom". The first match in set iteration order wins.
				if (snmpOp.getName().equals(
						(operation == SnmpOperation.SET) ? SnmpOperation.SET_NAME
								: (operation == SnmpOperation.RETRIEVE) ? SnmpOperation.RETRIEVE_NAME
										: SnmpOperation.CUSTOM_NAME)) {
					snmpOperation = snmpOp;
					break;
				}
			}
		}
		/*no snmp operation found for the needed operation then use the default one*/
		if (snmpOperation == null) {
			// Every operation other than SET falls back to the get handler, including a custom
			// operation with no match.
			snmpOperation = (operation == SnmpOperation.SET) ? new DefaultSetHandler(
					configData)
					: new DefaultGetHandler(configData);
		}

		return snmpOperation.execute(deviceIpAddress, configElem, configData,
				sysObjId);
	}

}
