package ae.galdetor.arena.networkManager.db.model;

/** Creates the SNMP interface model used by the discovery and monitoring code. */
public class SnmpInterfaceFactory {

	public static ISnmpInterface newInstance() {
		return new SnmpInterface();
	}
}
