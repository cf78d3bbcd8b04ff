package ae.galdetor.arena.snmplib.core;

import java.io.Serializable;

/**
 * Access credentials of an snmp agent. getSnmpVersion() gives one of ISnmpHelper's V1, V2, V1V2C
 * (community credentials) or V3 (USM credentials).
 */
public interface ISnmpCredential extends Serializable {

	int getSnmpVersion();
}
