package ae.galdetor.arena.snmplib.core;

/**
 * Defaults of new snmp helpers.
 */
public class SnmpSettings {

	/** milliseconds */
	public static final int DEFAULT_TIMEOUT = 2000;
	/** values or rows per page of the walk and table iterators */
	public static final int DEFAULT_PAGE_SIZE = 80;
	/** max-repetitions of GetBulk requests */
	public static final int DEFAULT_MAX_REPETITION = 50;
	/** the system group: a GetNext on it answers sysDescr.0 on every agent */
	public static final String TEST_OID = ".1.3.6.1.2.1.1";

	private SnmpSettings() {
	}
}
