package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.snmplib.core.SnmpLog;
import ae.galdetor.arena.snmplib.core.SnmpOid;

import java.util.regex.Pattern;

import org.apache.commons.logging.Log;

/**
 * Utility functions used in the core layer of the SNMP plugin.
 */
public class SnmpUtil {
    /** Pattern for validating a dotted form OID. */
    public static final Pattern OidPattern = Pattern.compile("(.\\d)((.\\d+))*");
    /** Pattern for spliting an OID string into its parts. */
    public static final Pattern DottedPattern = Pattern.compile(".", Pattern.LITERAL);
    /** Log. */
    protected static final Log log = SnmpLog.LOG;

    /** Private Constructor to ensure only a single instance. */
    private SnmpUtil() {
    }

    /** Singleton instance. */
    public static final SnmpUtil instance = new SnmpUtil();

    /**
     * Return true if the first oid is the parent for the second.
     * e.g if the first is 3.6.1.1 and the second is 3.6.1.1.5
     * 
     * @param parent
     *            the given snmp oid as the parent.
     * @param child
     *            the given snmp oid as the child.
     * @return if the first is the parent for the second.
     */
    public boolean isChildNode(SnmpOid parent, SnmpOid child) {
        return parent.isChildNode(child);
    }

    /**
     * Return true if the given oids are siblings, i.e same parent.
     * e.g if the first is 3.6.1.1.1.5 and the second is 3.6.1.1.1.2
     * 
     * @param child1
     *            the first snmp oid.
     * @param child2
     *            the second snmp oid.
     * @return if the given oids are siblings, i.e same parent.
     */
    public boolean isSibling(SnmpOid child1, SnmpOid child2) {

        String first = child1.getOidString();
        String second = child2.getOidString();

        // Compares everything before the last dot. For example, 1.3.6.1.2 and 1.3.6.1.7 both give
        // 1.3.6.1. A string with no dot makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        String firstSub = first.substring(0, first.lastIndexOf('.'));
        String secondSub = second.substring(0, second.lastIndexOf('.'));
        return firstSub.equals(secondSub);
    }

    /**
     * Return true if no part of the first oid is greater than the matching part of the second,
     * starting at the second part and comparing up to the length of the shorter oid.
     * e.g if the first is 3.6.1.1 and the second is 3.6.1.1.5, or if the first is 3.6.1.1 and the second is 3.6.1.2
     * 
     * @param beforeOid
     *            the given snmp oid.
     * @param afterOid
     *            the given snmp oid.
     * @return if the first oid is before the second.
     */
    public boolean isBeforeNode(SnmpOid beforeOid, SnmpOid afterOid) {
        // Splits on a literal dot. If the string starts with a dot, element 0 is empty.
        String[] before = DottedPattern.split(beforeOid.getOidString());
        String[] after = DottedPattern.split(afterOid.getOidString());
        int iterationMax = Math.min(before.length, after.length);
        for (int i = 1; i < iterationMax; i++) {
            if (Integer.parseInt(before[i]) > Integer.parseInt(after[i])) {
                return false;
            }
        }
        return true;
    }
}
