package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.snmplib.core.ISnmpRow;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.core.internal.SnmpRowImpl;

import org.snmp4j.smi.VariableBinding;

/**
 * Creates the snmp elements for the SNMP plugin.
 * 
 */
public class SnmpElementFactory {
    /**
     * Create snmp value with given parameter.
     * 
     * @param oid
     *            the instance snmp oid attached to the value.
     * @param var
     *            the given object snmp variable binding.
     * @return {@link ISnmpValue}
     */
    public static ISnmpValue createSnmpValue(SnmpOid oid, VariableBinding var) {
        // The instance oid is taken as given, and it may differ from the OID inside the binding.
        return new SnmpValueImpl(oid, var);
    }

    /**
     * Create snmp row with given parameter.
     * 
     * @param rootOid
     *            the row root oid.
     * @param columnIndexes
     *            the row columns indexes.
     * @return {@link ISnmpRow}
     */
    public static ISnmpRow createSnmpRow(String rootOid, int[] columnIndexes) {
        return new SnmpRowImpl(rootOid, columnIndexes);
    }

    /**
     * Create snmp value with given parameter.
     * 
     * @param var
     *            the given object snmp variable binding.
     * @return {@link ISnmpValue}
     */
    public static ISnmpValue createSnmpValue(VariableBinding var) {
        // The instance oid is derived from the binding's own OID.
        return new SnmpValueImpl(new SnmpOid(var.getOid().toIntArray()), var);
    }

    /**
     * create snmp value with the given parameter.
     * 
     * @param snmpOid
     *            the instance oid of this value.
     * @param variable
     *            the value itself.
     * @param errCode
     *            error code.
     * @return {@link ISnmpValue}
     */
    public static ISnmpValue createSnmpValue(SnmpOid snmpOid, VariableBinding variable, int errCode) {
        // errCode is narrowed to a byte. Any nonzero result makes most value accessors throw
        // IllegalStateException.
        return new SnmpValueImpl(snmpOid, variable, errCode);
    }

}
