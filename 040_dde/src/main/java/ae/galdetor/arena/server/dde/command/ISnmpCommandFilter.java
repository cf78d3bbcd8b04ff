/*
 * Rewrites an SNMP value per OID and type before sending.
 */
package ae.galdetor.arena.server.dde.command;

import ae.galdetor.arena.snmplib.core.SnmpOid;

public interface ISnmpCommandFilter {
	
	Object filterValue( SnmpOid oid, byte type, Object value );
	
}
