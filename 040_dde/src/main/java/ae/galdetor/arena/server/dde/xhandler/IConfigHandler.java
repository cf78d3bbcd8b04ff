package ae.galdetor.arena.server.dde.xhandler;

import ae.galdetor.arena.common.exception.ArenaException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import org.eclipse.emf.ecore.EObject;

/**
 * Data Driven Engine
 *    Handles the Configuration parameters of a config-elem.
 */
public interface IConfigHandler {
	/**
	 * Process the config-elem.
	 * @param configElem
	 * @param configData 
	 * @param sysObjId 
	 * @param option
	 * @param operation
	 * @return element data to be returned to the client...
	 * @throws ArenaException
	 * @throws SnmpException
	 */
	public Object handle(ConfigElement configElem, EObject configData, String sysObjId,
			String option, int operation) throws ArenaException, SnmpException;
	
}
