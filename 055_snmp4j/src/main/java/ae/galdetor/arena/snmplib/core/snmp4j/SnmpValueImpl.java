package ae.galdetor.arena.snmplib.core.snmp4j;

import ae.galdetor.arena.core.IpAddressV4;
import ae.galdetor.arena.internal.snmplib.util.SnmpFullDebugLog;
import ae.galdetor.arena.snmplib.core.ISnmpValue;
import ae.galdetor.arena.snmplib.core.SnmpLog;
import ae.galdetor.arena.snmplib.core.SnmpOid;
import ae.galdetor.arena.snmplib.exception.CannotCovertStringToSnmpValueException;
import ae.galdetor.arena.snmplib.exception.SnmpException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.eclipse.core.resources.IFile;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Opaque;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * to support a single SNMP Value in a MIB Tree.
 */
public class SnmpValueImpl implements ISnmpValue {

    /** SNMP Logger. */
    protected static final Log log = SnmpFullDebugLog.LOG;
    /** SNMP Logger. */
    protected static final Log LOG = SnmpLog.LOG;
    private static final long serialVersionUID = 21312312321L;
    /** the instance oid of the item. */
    private SnmpOid oid;
    /** the SNMP value contained in the item. */
    private VariableBinding vb;
    /** the error code associated with the variable. */
    private byte errorCode;
    /** good status. */
    private static final int GOODSTAUS = 0;

    /**
     * Creates a SNMP value with the given instance oid and variable binding.
     * 
     * @param oid
     *            The snmp instance for this Item.
     * @param var
     *            the snmpValue.
     */
    public SnmpValueImpl(SnmpOid oid, VariableBinding var) {
        this.oid = oid;
        this.vb = var;
    }

    /**
     * Creates a SNMP value with the given details.
     * 
     * @param snmpOid
     *            the instance oid of the value.
     * @param variable
     *            the variable itself.
     * @param errCode
     *            the error code.
     */
    public SnmpValueImpl(SnmpOid snmpOid, VariableBinding variable, int errCode) {
        this(snmpOid, variable);
        // The narrowing can wrap: 256 becomes 0 and is then treated as a good status.
        this.errorCode = (byte) errCode;
    }

    /** {@inheritDoc} */
    public SnmpOid getOid() {
        return this.oid;
    }

    /**
     * Return the value as an object based on the type.
     * 
     * @return the value.
     */
    public Object getValue() {
        // The error check runs before the null check, so an error value throws even when it has no
        // binding.
        checkState();
        if (vb == null) {
            return null;
        }
        // Cases are SNMP4J SMI syntax tags. 128 to 130 appear as -128 to -126 because getValueType
        // narrows to a byte.
        switch (getValueType()) {
        case SMIConstants.SYNTAX_INTEGER:
        case SMIConstants.SYNTAX_COUNTER32:
        case SMIConstants.SYNTAX_GAUGE32:
            // Counter32 and Gauge32 come back as signed ints, so 4294967295 returns -1.
            return vb.getVariable().toInt();

        case SMIConstants.SYNTAX_COUNTER64:
        case SMIConstants.SYNTAX_TIMETICKS:
            return vb.getVariable().toLong();

        case SMIConstants.SYNTAX_OBJECT_IDENTIFIER:
            // The OID string has no leading dot, so one is added, giving for example ".1.3.6.1".
            return "." + vb.getVariable().toString();

        case -128:
            return "No Such Object";
        case -126:
            return "End of MIB View";
        case -127:
            return "No Data Available";
        case SMIConstants.SYNTAX_IPADDRESS:
            return new IpAddressV4(vb.getVariable().toString());
        case SMIConstants.SYNTAX_OCTET_STRING:
            // OCTET STRING is returned as raw bytes, not as text.
            return ((OctetString) vb.getVariable()).toByteArray();
        case SMIConstants.SYNTAX_NULL:
            return null;
        default:
            return vb.getVariable().toString();
        }
    }

    /** {@inheritDoc} */
    public byte getValueType() {
        // The int syntax is narrowed to a byte, so exception tags 128 to 130 become negative.
        return (byte) vb.getSyntax();
    }

    /** {@inheritDoc} */
    public void setValue(final Object value) {
        // Only a byte[] on an OCTET STRING is written directly. Every other case, including a
        // byte[] on any other syntax, falls through to the string path. A null value throws
        // NullPointerException.
        switch (getValueType()) {
        case SMIConstants.SYNTAX_OCTET_STRING:
            if (value instanceof byte[]) {
                ((OctetString) vb.getVariable()).setValue((byte[]) value);
                break;
            }
        default:
            this.setValue(value.toString());
        }

    }

    /** {@inheritDoc} */
    public void setValue(final String value) {
        checkState();
        // Replaces the variable with a new one of the same syntax. Parse errors from the string
        // propagate to the caller.
        vb.setVariable(createVariable(getValueType(), value));
    }

    /** {@inheritDoc} */
    public String translate() {
        checkState();
        return ae.galdetor.arena.snmplib.core.SnmpUtil.getInstance().translateSnmpValue(this);
    }

    /** {@inheritDoc} */
    public String translate(IFile mib) throws FileNotFoundException, IOException {
        checkState();
        return ae.galdetor.arena.snmplib.core.SnmpUtil.getInstance().translateSnmpValue(this, mib);
    }

    /**
     * Get an object which can be assigned to the specified adapter type.
     * 
     * @param adapter
     *            The adapter type.
     * 
     * @return always <code>null</code>.
     */
    public Object getAdapter(Class adapter) {
        return null;
    }

    /** {@inheritDoc} */
    public String toString() {
        checkState();
        return String.valueOf(this.getValueAsString());
    }

    /** {@inheritDoc} */
    public int hashCode() {
        // The hash depends only on the binding, and equals is not overridden.
        return this.vb.hashCode();
    }

    /** {@inheritDoc} */
    public byte getErrorCode() {
        return this.errorCode;
    }

    /**
     * Creates the SNMP variable of the given syntax and value.
     * 
     * @param smiSyntax
     *            the syntax of the variable to create.
     * @param value
     *            the String value of the variable to create.
     * @return correctly-typed representation of value.
     */
    public static Variable createVariable(final int smiSyntax, final String value) {

        // Cases are SNMP4J SMI syntax tags. Setters parse the string themselves and throw on
        // malformed input.
        switch (smiSyntax) {
        case SMIConstants.SYNTAX_INTEGER: {
            Integer32 integer32 = new Integer32();
            integer32.setValue(value);
            return integer32;
        }
        case SMIConstants.SYNTAX_COUNTER32: {
            Counter32 counter32 = new Counter32();
            counter32.setValue(value);
            return counter32;
        }
        case SMIConstants.SYNTAX_GAUGE32: {
            Gauge32 gauge32 = new Gauge32();
            gauge32.setValue(value);
            return gauge32;
        }
        case SMIConstants.SYNTAX_COUNTER64: {
            Counter64 counter64 = new Counter64();
            counter64.setValue(value);
            return counter64;
        }
        case SMIConstants.SYNTAX_TIMETICKS: {
            TimeTicks timeTicks = new TimeTicks();
            timeTicks.setValue(value);
            return timeTicks;
        }
        case SMIConstants.SYNTAX_OBJECT_IDENTIFIER: {
            OID oid = new OID();
            oid.setValue(value);
            return oid;
        }
        case SMIConstants.SYNTAX_IPADDRESS: {
            IpAddress ipAddress = new IpAddress();
            ipAddress.setValue(value);
            return ipAddress;
        }
        case SMIConstants.SYNTAX_OCTET_STRING: {
            OctetString octetString = new OctetString();

            // Only a whole quoted, colon-separated hex string such as "'0A:FF'" takes the hex
            // path. An unquoted "0A:FF" is converted character by character.
            if (checkHexExp(value)) {
                octetString.setValue(ae.galdetor.arena.snmplib.core.SnmpUtil.getInstance().parseHexValue(value, ':'));
            } else {
                octetString.setValue(ae.galdetor.arena.snmplib.core.SnmpUtil.getInstance()
                        .convertToBytes(value.toCharArray()));
            }
            return octetString;
        }
        case SMIConstants.SYNTAX_OPAQUE: {
            Opaque opaque = new Opaque();
            opaque.setValue(value);
            return opaque;
        }
        // Null and the exception syntaxes carry no value, so the string is ignored.
        case SMIConstants.SYNTAX_NULL:
            return new Null();
        case SMIConstants.EXCEPTION_END_OF_MIB_VIEW:
            return new Null(SMIConstants.EXCEPTION_END_OF_MIB_VIEW);
        case SMIConstants.EXCEPTION_NO_SUCH_OBJECT:
            return new Null(SMIConstants.EXCEPTION_NO_SUCH_OBJECT);
        case SMIConstants.EXCEPTION_NO_SUCH_INSTANCE:
            return new Null(SMIConstants.EXCEPTION_NO_SUCH_INSTANCE);
        default:
            // Any tag not listed above, including negative byte forms, is rejected.
            throw new IllegalArgumentException("Unsupported variable syntax: " + smiSyntax);
        }

    }

    /** HEX_EXP for checking if string contains hex numbers. */
    final static Pattern HEX_EXP = Pattern.compile("'\\b([0-9a-fA-F]{2}(:[0-9a-fA-F]{2})*)\\b'");

    /**
     * Is hex value check.
     * 
     * @param value
     *            to be checked
     * @return true if value is hex.
     */
    private static boolean checkHexExp(String value) {
        // matches() must cover the whole string, including both quotes.
        return HEX_EXP.matcher(value).matches();
    }

    /**
     * @return the Variable Binding.
     */
    public VariableBinding getVariableBinding() {
        return vb;
    }

    /** {@inheritDoc} */
    public ISnmpValue createValue(Object o) throws SnmpException {
        return null;
    }

    /** {@inheritDoc} */
    public ISnmpValue createValue(String o) throws CannotCovertStringToSnmpValueException {
        return null;
    }

    /** {@inheritDoc} */
    public ISnmpValue createValue(String index, Object o) throws SnmpException {
        return null;
    }

    /** {@inheritDoc} */
    public ISnmpValue createValue(String index, String o) throws CannotCovertStringToSnmpValueException {
        return null;
    }

    /** {@inheritDoc} */
    public String getValueAsString() {
        checkState();
        if (vb == null) {
            return null;
        }
        switch (getValueType()) {
        case SMIConstants.SYNTAX_INTEGER:
            return String.valueOf(vb.getVariable().toInt());
        case SMIConstants.SYNTAX_COUNTER32:
        case SMIConstants.SYNTAX_GAUGE32:
            return String.valueOf(vb.getVariable().toInt() & 0XffffffffL);
        case SMIConstants.SYNTAX_COUNTER64:
        case SMIConstants.SYNTAX_TIMETICKS:
            return String.valueOf(vb.getVariable().toLong());
        case SMIConstants.SYNTAX_OBJECT_IDENTIFIER:
            return "." + vb.getVariable().toString();
        case SMIConstants.SYNTAX_IPADDRESS:
            return vb.getVariable().toString();
        case SMIConstants.SYNTAX_NULL:
            return null;
        default:
            return vb.getVariable().toString();
        }
    }

    /**
     * check the state of the variable binding
     * 
     * @throws IllegalStateException
     *             if there is a problem.
     */
    private void checkState() throws IllegalStateException {
        // Every nonzero error code blocks reads and translation of this value.
        if (errorCode != GOODSTAUS) {
            throw new IllegalStateException();
        }
    }

    /** @return the bytes that make up the this value. */
    public byte[] toBytes() {
        checkState();
        if (vb == null) {
            return null;
        }
        switch (getValueType()) {
        case SMIConstants.SYNTAX_INTEGER:
        case SMIConstants.SYNTAX_COUNTER32:
        case SMIConstants.SYNTAX_GAUGE32:
        case SMIConstants.SYNTAX_COUNTER64:
        case SMIConstants.SYNTAX_TIMETICKS:
            // Counter64 is read as a long; the others read an int widened to a long, so the result
            // is always 8 bytes. A negative int sign-extends, and -1 gives eight 0xFF bytes.
            long value = getValueType() == SMIConstants.SYNTAX_COUNTER64 ? vb.getVariable().toLong() : vb.getVariable().toInt();
            // converts to big-endian
            return new byte[] { (byte) (value >>> 56), (byte) (value >>> 48), (byte) (value >>> 40),
                    (byte) (value >>> 32), (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8),
                    (byte) (value) };

        case SMIConstants.SYNTAX_OBJECT_IDENTIFIER:
            return ((OID) vb.getVariable()).toByteArray();
        case SMIConstants.SYNTAX_IPADDRESS:
            // Returns the raw address bytes, 4 for IPv4.
            return ((IpAddress) vb.getVariable()).getInetAddress().getAddress();
        case SMIConstants.SYNTAX_OCTET_STRING:
            return ((OctetString) vb.getVariable()).toByteArray();
        case SMIConstants.SYNTAX_NULL:
            return null;
        default:
            // Other syntaxes fall back to their string form in the platform default charset.
            return vb.getVariable().toString().getBytes();
        }
    }

    /** {@inheritDoc} */
    public ISnmpValue createValue(int index, Object o) throws SnmpException {
        if (this.getValueType() == SMIConstants.SYNTAX_OCTET_STRING && o instanceof byte[]) {
            OctetString octetString = new OctetString();
            octetString.append((byte[]) o);
            return null;
        }
        return createValue(String.valueOf(index), o.toString());
    }

    /** {@inheritDoc} */
    public String getInstance() {
        return ae.galdetor.arena.snmplib.core.SnmpUtil.getInstance().translateOid(this.oid);
    }
}
