package ae.galdetor.arena.server.dde.commandhandler.strategy;

import ae.galdetor.arena.snmplib.core.ISnmpValue;

/**
 * this interface takes two parameters an IP and a value
 * used for setting the value on the device at that IP
 */
public interface ISnmpSetStrategy {
	/**
	 * Returning normally means the set is taken as done; any failure is thrown.
	 */
	public void doSet(String ipAddress, ISnmpValue value) throws Exception;

}
