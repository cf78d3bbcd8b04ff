package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.mib.ILeafSyntax;
import ae.galdetor.arena.snmplib.exception.SnmpException;

/**
 * Represents a snmp syntax on an oid.
 * 
 */
public class SNMP4JLeafSyntax implements ILeafSyntax {

    /**
     * Holds the raw SMI syntax tag for this leaf. It is passed on unchanged and never validated
     * here.
     */
    private byte syntax;

    /**
     * Creates a new leaf syntax holding the given snmp syntax.
     * 
     * @param syntax
     *            the snmp syntax.
     */
    public SNMP4JLeafSyntax(byte syntax) {
        this.syntax = syntax;
    }

    /**
     * {@inheritDoc}
     */
    public ISnmpValue createVariable(String value, String oid) throws SnmpException {
        // Uses the core package's element factory, not the static SnmpElementFactory in this
        // package. A new SnmpOid is built from the string on every call.
        return ae.galdetor.arena.snmplib.core.SnmpElementFactory.getInstance()
                .createSnmpValue(new SnmpOid(oid), syntax, value);
    }

}
