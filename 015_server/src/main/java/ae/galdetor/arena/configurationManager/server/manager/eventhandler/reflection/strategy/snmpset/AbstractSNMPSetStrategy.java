/*
 * Holds the configuration object, device address and system OID that every set strategy needs.
 * Subclasses implement setConfig using these fields.
 */
package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.snmpset;

public abstract class AbstractSNMPSetStrategy implements IConfigSnmpSetStrategy{


	protected Object config;
	
	protected String ipAddress;
	
	protected String sysOid;
	
	public AbstractSNMPSetStrategy(Object config, String ipAddress, String sysOid) {
		this.config = config;
		this.ipAddress = ipAddress;
		this.sysOid = sysOid;
	}
}
