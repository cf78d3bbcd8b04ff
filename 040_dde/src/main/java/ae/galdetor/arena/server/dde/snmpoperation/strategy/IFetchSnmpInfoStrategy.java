package ae.galdetor.arena.server.dde.snmpoperation.strategy;

import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.exception.SnmpException;

public interface IFetchSnmpInfoStrategy {
	
	/**
	 * Performs an SNMP operation
	 * 
	 * @param oid
	 *            for which to perform the SNMP operation for.
	 * 
	 * @return {ISnmpValue[]} the snmp values.
	 * 
	 * @throws SnmpException the snmp exception
	 */
	public ISnmpValue[] performOperation(String oid)
			throws SnmpException;

	/**
	 * Rebinds the strategy to another device. In the base class a failed credential lookup leaves
	 * it with no helper and throws an IllegalStateException with the lookup's message.
	 */
	public void setTargetDeviceIPAddress(String ipAddress);
}
