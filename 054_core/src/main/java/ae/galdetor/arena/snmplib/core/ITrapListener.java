package ae.galdetor.arena.snmplib.core;

/**
 * Receives the traps of an ISnmpTrapReceiver and passes those it accepts to its callback: v1/v2c
 * traps with a known community, v3 traps of a known USM user.
 */
public interface ITrapListener {

	void addCredentials(ISnmpCredential credential);

	void removeCredentials(ISnmpCredential credential);
}
