package ae.galdetor.arena.configurationManager.server.manager.eventhandler.reflection.strategy.snmpset;

/**
 * The Interface IConfigSnmpSetStrategy.
 */
public interface IConfigSnmpSetStrategy {

	/**
	 * Sets the configuration on the device.
	 *
	 * @throws Exception the exception
	 */
	public void setConfig() throws Exception;
}
