package ae.galdetor.arena.snmplib.core.mib;

import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.exception.SnmpException;

/**
 * Syntax of a mib leaf, which turns text into a value of the leaf.
 */
public interface ILeafSyntax {

	ISnmpValue createVariable(String value, String oid) throws SnmpException;
}
