/*
 * Marker type with no members, returned by the SNMP context factory.
 */
package ae.galdetor.arena.am.server.runtime;

public interface ISnmpContext {
}
