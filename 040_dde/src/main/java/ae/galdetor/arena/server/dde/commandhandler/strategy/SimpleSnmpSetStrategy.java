/*
 * Stateless singleton strategy that sends one SNMP set to the device and returns without reading
 * the value back or waiting on a future.
 */
package ae.galdetor.arena.server.dde.commandhandler.strategy;

import ae.galdetor.arena.server.dde.snmpoperation.util.SnmpHelper;
import ae.galdetor.arena.snmplib.core.ISnmpValue;

public class SimpleSnmpSetStrategy implements ISnmpSetStrategy {

	private static final SimpleSnmpSetStrategy instance = new SimpleSnmpSetStrategy();
	
	private SimpleSnmpSetStrategy(){
		
	}
	
	public static SimpleSnmpSetStrategy getInstance(){
		return instance;
	}
	
	public void doSet(String ipAddress, ISnmpValue value) throws Exception {
		SnmpHelper.createHelper(ipAddress).set(value);

	}

}
