package ae.galdetor.arena.snmplib.core.mib;

/**
 * Mib look-ups of an snmp library. The snmp4j library has none (Snmp4jSnmpUtil#getMibOperations).
 */
public interface IMibOperations {
}
